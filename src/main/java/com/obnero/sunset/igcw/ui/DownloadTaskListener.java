package com.obnero.sunset.igcw.ui;

import com.obnero.sunset.igcw.download.MediaInfo;

/**
 * Told by the download-task screen when the user starts a task.
 */
interface DownloadTaskListener
{
	/**
	 * DownloadUpdateThread implements this. A started task also ends its wait.
	 */
	void onTaskStarted(MediaInfo task);
}
