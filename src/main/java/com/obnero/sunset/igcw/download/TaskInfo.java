package com.obnero.sunset.igcw.download;

/**
 * 封装的下载任务信息对象
 */
public class TaskInfo {
	/** 下载地址 */
	public String url;
	/** 下载文件名 */
	public String fileName;
}
