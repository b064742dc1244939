/*
 * Holds references to the views of one download-task row, so a recycled row can be filled without
 * looking each view up again.
 */
package com.obnero.sunset.igcw.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnero.sunset.igcw.view.AlwaysMarqueeTextView;

/**
 * The views of one download-task row, kept in the row's tag.
 */
class TaskViewHolder
{
	/**
	 * Only the adapter is set on construction; every view field starts null until the holder is
	 * filled.
	 */
	final DownloadTaskAdapter adapter;
	ImageView thumbnail;
	AlwaysMarqueeTextView titleText;
	TextView infoText;
	ImageView statusIcon;
	ImageView actionIcon;
	RelativeLayout itemLayout;
	View progressLayout;
	TextView timeText;
	ProgressBar progressBar;

	TaskViewHolder(DownloadTaskAdapter downloadTaskAdapter)
	{
		adapter = downloadTaskAdapter;
	}
}
