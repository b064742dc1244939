/*
 * Handles message what 2, of the kind RemoveFilesThread sends, on the thread it was created on. It
 * removes that MediaInfo from the activity's taskList and refreshes the adapter, so the list only
 * changes on the handler's thread. Other codes are ignored.
 */
package com.obnero.sunset.igcw.ui;

import android.os.Handler;
import android.os.Message;

import com.obnero.sunset.igcw.download.MediaInfo;

class DownloadTaskHandler extends Handler
{
	final PadDownloadTaskActivity activity;
	
	DownloadTaskHandler(PadDownloadTaskActivity padDownloadTaskActivity)
	{
		super();
		activity = padDownloadTaskActivity;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 2:
			MediaInfo mInfo = (MediaInfo) msg.obj;
			activity.taskList.remove(mInfo);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
