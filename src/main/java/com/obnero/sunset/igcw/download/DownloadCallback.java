/*
 * Listener that a download reports to before it starts, during progress, on completion, and with
 * an error code.
 */
package com.obnero.sunset.igcw.download;

/**
 * 指定下载状态监听器接口
 */
public interface DownloadCallback {
	public void preDownload();// 下载执行前的回调

	public void updateProgress(DownloadTask task);// 更新进度栏的回调

	public void finishDownload(DownloadTask task);// 下载完成后的回调

	public void errorDownload(int errinfo);// 下载出错时的回调
}
