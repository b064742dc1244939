/*
 * Builds the media and cache folder paths under the external storage root and creates both folders
 * when they are missing.
 */
package com.obnero.sunset.igcw.common;

import android.os.Environment;

import java.io.File;

public class MediaStorage {

    /**
     * Both paths are computed once, when the class loads, and each ends with a slash.
     */
    public static final String mediaDir = Environment.getExternalStorageDirectory().getPath()+"/igcwmedia/";
    public static final String cacheDir = Environment.getExternalStorageDirectory().getPath()+"/igcwmedia/cache/";
    
    
    public static void createDirectories() {
    	// create media and cache directories
    	File d = new File(MediaStorage.mediaDir);
    	if (!d.exists()) {
    		d.mkdir();
    	}
    	// The cache folder sits inside the media folder, and mkdir creates no parent folders, so
    	// the media folder must be created first.
    	File dc = new File(MediaStorage.cacheDir);
    	if (!dc.exists()) {
    		dc.mkdir();
    	}
    }
    
}
