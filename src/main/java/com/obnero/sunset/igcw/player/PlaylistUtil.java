/*
 * Static helpers for playback: duration text, a screen-size bucket, and a log of played file paths
 * kept on external storage. On first use, appendLine creates the shared writtenLines map and
 * starts PlaylistLoader to fill it from the log file. After that it appends only paths not yet in
 * the map. reset clears the playback state fields active, currentPath and position.
 */
package com.obnero.sunset.igcw.player;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.obnero.sunset.igcw.R;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PlaylistUtil {
	private static String currentPath = "";
	
	public static boolean active = false;
	public static long position = 0;
	/**
	 * One builder and formatter serve every formatDuration call.
	 */
	private static StringBuilder formatBuilder = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private static final Object[] formatArgs = new Object[5];
	
	public static int mode = 1;
	
	
	static Map writtenLines = null;	
    static String logFileName = "playlist.log";
	
	/**
	 * Truncates to whole seconds, so 999 ms counts as 0. Uses time_format_a under one hour and
	 * time_format_b otherwise. Both formats receive the same five values: hours, total minutes,
	 * minutes within the hour, total seconds, and seconds within the minute. For 3725000 ms that
	 * is 3725 s, giving 1, 62, 2, 3725 and 5 with format b.
	 */
	public static String formatDuration(Context context, int durationms) {
        int duration = durationms / 1000;
        int h = duration / 3600;
        String durationValue;
        if (duration < 3600) {
            durationValue = context.getString(R.string.time_format_a);
        } else {
            durationValue = context.getString(R.string.time_format_b);
        }
        // Emptying the builder first keeps the previous result out of this one.
        formatBuilder.setLength(0);
        formatArgs[0] = Integer.valueOf(h);
        formatArgs[1] = Integer.valueOf(duration / 60);
        formatArgs[2] = Integer.valueOf(duration / 60 % 60);
        formatArgs[3] = Integer.valueOf(duration);
        formatArgs[4] = Integer.valueOf(duration % 60);
        return formatter.format(durationValue, formatArgs).toString();
    }
	
	public static void reset() {
		active = false;
		currentPath = null;
		position = 0;
	}
	
	public static void loadLog(String newPath) {
		// load existing log asynchronously
		Thread t = new Thread(new PlaylistLoader());
		t.start();
	}
	
	public static int[] getScreenSize(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int[] dimension = new int[2];
		// Index 0 holds the width and index 1 the height. A height of 800 gives 1920x1080, while
		// exactly 720 or less gives 1280x720.
		if (dm.heightPixels > 720) {
			dimension[0] = 1920; dimension[1] = 1080;
		} else {
			dimension[0] = 1280; dimension[1] = 720;
		}
		return dimension;
	}
	
	public static void logScreenSize(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int[] dimension = {dm.widthPixels, dm.heightPixels};
	}
	
	public static void appendLine(String filePath) {
		// append each path to the log file only once
		FileWriter fw = null;
		try {
			// The map is created lazily and synchronized because PlaylistLoader fills it from
			// another thread.
			if (writtenLines == null) {
				writtenLines = Collections.synchronizedMap(new HashMap());
				loadLog(filePath);
			}
			// A path already in the map is neither written again nor re-added, so each path is
			// appended once per map.
			if (writtenLines.get(filePath) == null) {
				// The true argument opens the log in append mode, keeping earlier lines.
				fw = new FileWriter(Environment.getExternalStorageDirectory().getPath()+"/"+logFileName,
		                true);
				fw.write(filePath + "\n");
				writtenLines.put(filePath, filePath);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file even when the write throws.
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
