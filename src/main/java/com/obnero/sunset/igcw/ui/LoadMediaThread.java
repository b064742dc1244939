/*
 * Starts itself from its constructor, so creating one is enough to reload the local files' first
 * page off the UI thread. Handler message 260 is sent before the reload and 261 after it.
 */
package com.obnero.sunset.igcw.ui;

import android.util.Log;

class LoadMediaThread extends Thread
{
	final LocalFilesActivity activity;
	
	public LoadMediaThread(LocalFilesActivity localFilesActivity)
	{
		activity = localFilesActivity;
		// Every new instance runs another reload.
		start();
	}
	public void run()
	{
		Log.i("LocalFilesActivity", "--------------LoadMediaDataService----start------------");
		activity.handler.sendEmptyMessage(260);
		activity.reloadFirstPage();
		activity.handler.sendEmptyMessage(261);
		Log.i("LocalFilesActivity", "--------------LoadMediaDataService----end--------------");
	}
}
