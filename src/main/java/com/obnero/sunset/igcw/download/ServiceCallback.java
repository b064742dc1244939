/*
 * DownloadCallback for DownloadService that logs the pre-download and error events and ignores
 * progress. On completion it posts message 5 to the service's handler; MessageHandler maps code 5
 * to the finish toast.
 */
package com.obnero.sunset.igcw.download;

import android.util.Log;

/**
 * 下载状态监听器实现类
 */
class ServiceCallback implements DownloadCallback {
	final DownloadService service;

	ServiceCallback(DownloadService service) {
		this.service = service;
	}

	@Override
	public void preDownload() {
		Log.d("DownloadService", "downloadTaskListener preDownload");
	}

	@Override
	public void updateProgress(DownloadTask task) {
	}

	@Override
	public void finishDownload(DownloadTask task) {
		Log.d("DownloadService", "downloadTaskListener finishDownload");
		// 5: 显示下载完成提示
		service.handler.sendEmptyMessage(5);
	}

	@Override
	public void errorDownload(int errorCode) {
		Log.d("DownloadService", "downloadTaskListener errorDownload");
	}
}
