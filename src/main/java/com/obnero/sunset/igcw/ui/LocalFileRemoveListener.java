package com.obnero.sunset.igcw.ui;

import android.content.DialogInterface;

/**
 * The positive button of dialog 259: the missing file's row is already gone, so the list is
 * redrawn and the dialog closed.
 */
class LocalFileRemoveListener implements DialogInterface.OnClickListener
{
	final LocalFilesActivity activity;

	LocalFileRemoveListener(LocalFilesActivity localFilesActivity)
	{
		activity = localFilesActivity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// Message 17 makes LocalFilesHandler redraw the list and set the empty text.
		activity.handler.sendEmptyMessage(17);
		dialog.dismiss();
	}
}
