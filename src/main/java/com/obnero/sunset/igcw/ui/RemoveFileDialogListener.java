/*
 * For any button, logs, refreshes the download task list and dismisses the dialog.
 */
package com.obnero.sunset.igcw.ui;

import android.content.DialogInterface;
import android.util.Log;

class RemoveFileDialogListener implements DialogInterface.OnClickListener
{
	final PadDownloadTaskActivity activity;
	
	RemoveFileDialogListener(PadDownloadTaskActivity padDownloadTaskActivity)
	{
		super();
		activity = padDownloadTaskActivity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		Log.i("PadDownloadTaskActivity", "Begin remove file");
		activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
