package com.obnero.sunset.igcw.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Reloads the local file list from the database whenever the card watcher's broadcast arrives.
 */
class SdCardRefreshReceiver extends BroadcastReceiver
{
	final LocalFilesActivity activity;
	
	SdCardRefreshReceiver(LocalFilesActivity localFilesActivity)
	{
		activity = localFilesActivity;
	}

	public void onReceive(Context context, Intent intent)
	{
		Log.d("LocalFilesActivity", "SD_CARD_LISTENER received");
		// The watcher has changed the database; the list is reloaded from it as a scan does.
		new LoadMediaThread(activity);
	}
}
