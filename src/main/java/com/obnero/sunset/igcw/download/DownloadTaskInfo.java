/*
 * Holds the fields of one download task, from its hash and lengths to its rates, status, peer
 * count, file count and file name, with no logic beyond toString.
 */
package com.obnero.sunset.igcw.download;

public class DownloadTaskInfo
{
	public byte[]  hash; //文件hash值
	public long    fileLength; //文件长度
	public long	   totalDownload; //已下载长度
	public int	   uploadLen; //当次上传长度
	public int	   downloadLen; //当次下载长度
	public int	   uploadRate; //当前上传速率
	public int	   downloadRate; //当前下载速率
	public byte	   uploadLimit; //上传速率限制
	public byte	   status; //下载状态
	public byte	   peerCount; //当前发现节点数
	public byte	   taskType; //任务类型
	public long	   createTime; //创建时间
	public short   fileCount; // 文件个数
	public byte	   checkKey; // 校验结果
	public byte[]  reserved; // 保留字段
	public String  fileName; //文件名字

	@Override
	public String toString() {
		// hash and reserved are turned into text with the platform default charset, so their bytes
		// show as decoded characters rather than hex.
		return "hash="+new String(hash)
				+" filelen="+fileLength
				+" totaldownload="+totalDownload
				+" uploadlen="+uploadLen
				+" downloadlen="+downloadLen
				+" uploadrate="+uploadRate
				+" downloadrate="+downloadRate
				+" uploadlimit="+uploadLimit
				+" status="+status
				+" npeers="+peerCount
				+" tasktype="+taskType
				+" createTime="+createTime
				+" files="+fileCount
				+" bCheckKey="+checkKey
				+" szReserved="+new String(reserved)
				+" szfileName="+fileName;
	}
}
