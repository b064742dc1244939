/*
 * Writes info messages under the IGCW tag and ignores any exception thrown while logging.
 */
package com.obnero.sunset.igcw.common;

import android.util.Log;

public class IgcwLog {
	public static void info(String message) {
		try {
			Log.i("IGCW", message);
		} catch(Exception ignored) {
		}
	}

}
