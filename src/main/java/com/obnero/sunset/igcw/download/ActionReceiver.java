/*
 * Receives a broadcast with the start-download action, reads a file name and URL from its extras
 * into a TaskInfo, and posts it as message 1 to the owning DownloadService's handler, which starts
 * the download.
 */
package com.obnero.sunset.igcw.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.File;

/**
 * 接收广播Action，添加下载任务
 */
class ActionReceiver extends BroadcastReceiver {
	final DownloadService service;

	ActionReceiver(DownloadService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("DownloadService", "mCommandReceiver->onReceive");
		if (intent.getAction().equals("com.ikan.xiqu.download.start")) {
			Bundle b = intent.getExtras();
			String fileName = b.getString("downloadtask_file_name");
			if (fileName != null) {
				// Keeps only the last path segment, so "a/b/c.mp4" becomes "c.mp4".
				fileName = new File(fileName).getName();
			}
			String url = b.getString("downloadtask_url");
			Message m = new Message();
			TaskInfo taskInfo = new TaskInfo();
			taskInfo.fileName = fileName;
			taskInfo.url = url;
			m.what = 1;
			m.obj = taskInfo;
			service.handler.sendMessage(m);
		}
	}
}
