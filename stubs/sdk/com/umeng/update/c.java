// Stand-in for the update SDK (its entry point under its shrunk name): this build has no update
// server, so a check finds no update and shows nothing.
package com.umeng.update;

import android.content.Context;

public class c {

	/** Checks for a newer version of the app; none is ever found here. */
	public static void a(Context context) {
	}
}
