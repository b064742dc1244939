// Stand-in for the analytics SDK (its agent under its shrunk name): it records nothing and sends
// nothing.
package com.umeng.a;

import android.content.Context;

public class f {

	/** A screen is paused. */
	public static void a(Context context) {
	}

	/** A screen is resumed. */
	public static void b(Context context) {
	}

	/** The app reports its start. */
	public static void c(Context context) {
	}
}
