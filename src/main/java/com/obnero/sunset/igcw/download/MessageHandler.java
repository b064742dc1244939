/*
 * Dispatches DownloadService messages. Code 1 unpacks a TaskInfo and starts a download of that
 * file name and URL, code 5 shows the finish toast, and other codes are ignored. ActionReceiver
 * posts code 1 and ServiceCallback posts code 5.
 */
package com.obnero.sunset.igcw.download;

import android.os.Handler;
import android.os.Message;

/**
 * 处理下载服务的消息：启动下载任务、显示下载完成提示
 */
class MessageHandler extends Handler {
	final DownloadService service;

	MessageHandler(DownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		service.log("handleMessage msg.what=" + msg.what);
		switch (msg.what) {
		case 1: // 开始下载任务
			TaskInfo taskInfo = (TaskInfo) msg.obj;
			String fileName = taskInfo.fileName;
			String url = taskInfo.url;
			service.log("handleMessage START_DOWNLOADTASK filename=" + fileName);
			service.startDownload(fileName, url);
			break;
		case 5: // 显示下载完成提示
			service.showFinishToast();
			break;
		default:
			break;
		}
	}
}
