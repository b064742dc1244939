/*
 * Reads the playlist log from the external storage root on a background thread and records each
 * line in PlaylistUtil.writtenLines as both key and value, so later appends can skip paths already
 * logged.
 */
package com.obnero.sunset.igcw.player;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

class PlaylistLoader implements Runnable {
	@Override
	public void run() {
    	try {
        	FileInputStream fis = new FileInputStream(
        			Environment.getExternalStorageDirectory().getPath()+"/"+PlaylistUtil.logFileName);        	
        	
   	    	InputStreamReader isr = new InputStreamReader(fis);
   	    	BufferedReader br = new BufferedReader(isr);
   	    	String line = null;

   	    	// Reading stops at end of file or at the first exception; lines added before an
   	    	// exception stay in the map.
   	    	while ((line = br.readLine()) != null) {
   	    		// writtenLines must already exist; appendLine creates it before starting this
   	    		// loader.
   	    		PlaylistUtil.writtenLines.put(line, line);
   	    	}
   	    	br.close();
    	} catch (Exception e) {
        	// a missing or unreadable log is ignored
    	}
	}
}
