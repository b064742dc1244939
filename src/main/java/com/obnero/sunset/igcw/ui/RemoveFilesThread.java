/*
 * Deletes each selected task through DownloadTaskManager by its cover URL. For each one it posts
 * message 2 so the handler removes it from taskList on the handler's thread. It then clears the
 * selection and dismisses the progress dialog.
 */
package com.obnero.sunset.igcw.ui;

import android.app.ProgressDialog;
import android.os.Message;

import com.obnero.sunset.igcw.download.DownloadTaskManager;
import com.obnero.sunset.igcw.download.MediaInfo;

import java.util.Iterator;

class RemoveFilesThread extends Thread
{
	final PadDownloadTaskActivity activity;
	private final ProgressDialog progressDialog;
	
	RemoveFilesThread(PadDownloadTaskActivity padDownloadTaskActivity, ProgressDialog progRemoving)
	{
		activity = padDownloadTaskActivity;
		progressDialog = progRemoving;
	}

	public void run()
	{
		for (Iterator iterator = activity.selectedItems.iterator(); iterator.hasNext();)
		{
			MediaInfo task = (MediaInfo) iterator.next();
			DownloadTaskManager.deleteTask(task.getCoverUrl());
			// taskList backs the adapter, so it is changed through the handler rather than from
			// this thread.
			Message msg = activity.handler.obtainMessage(2, task);
			activity.handler.sendMessage(msg);
		}
		activity.selectedItems.clear();
		progressDialog.dismiss();
	}
}
