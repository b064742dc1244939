/*
 * Toggles one download between running and paused on each click of its button. It switches the
 * button image, the status text colour, the media item's category and the task in
 * DownloadTaskManager, keyed by the item's cover URL. Category 1 is read as running and paused is
 * stored as 3, so any category other than 1 takes the run branch.
 */
package com.obnero.sunset.igcw.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.download.DownloadTaskManager;
import com.obnero.sunset.igcw.download.MediaInfo;

class DownloadToggleListener implements View.OnClickListener {

	private final TextView statusView;

	private final MediaInfo mediaInfo;

	final DownloadTaskAdapter adapter;

	DownloadToggleListener(DownloadTaskAdapter adapter, MediaInfo mediaInfo,
			TextView statusView) {
		this.adapter = adapter;
		this.mediaInfo = mediaInfo;
		this.statusView = statusView;
	}

	@Override
	public void onClick(View v) {
		ImageView iv = (ImageView) v;
		if (1 == mediaInfo.getCategory()) {
			iv.setImageResource(R.drawable.btn_toggle_pause);
			statusView.setTextColor(adapter.activity.getResources().getColor(
					R.color.progress_paused));
			mediaInfo.setCategory(3);
			DownloadTaskManager.pauseTask(mediaInfo.getCoverUrl());
		} else {
			iv.setImageResource(R.drawable.btn_toggle_play);
			statusView.setTextColor(adapter.activity.getResources().getColor(
					R.color.progress_runing));
			mediaInfo.setCategory(1);
			DownloadTaskManager.runTask(mediaInfo.getCoverUrl());
			// The activity's static listener is told only when a task starts, never when it
			// pauses.
			if (PadDownloadTaskActivity.taskListener != null)
				PadDownloadTaskActivity.taskListener.onTaskStarted(mediaInfo);
		}
	}
}
