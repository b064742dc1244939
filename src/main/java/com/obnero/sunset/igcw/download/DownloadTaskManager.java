/*
 * Wraps the native qnet download engine. runTask, pauseTask and deleteTask pass a task URI as
 * bytes and return the engine's integer result unchanged. queryTask and listTasks read task
 * records into DownloadTaskInfo objects and convert them to MediaInfo through fillMediaInfo. init
 * must load the library first; until it succeeds, the two query methods return null.
 */
package com.obnero.sunset.igcw.download;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务管理类,发送命令的包装
 */
public class DownloadTaskManager {
	/**
	 * True until init loads the engine's library; until then queryTask and listTasks return null.
	 */
	private static boolean nativeUnavailable = true;
	
    /** 运行一个任务 */
    public static int runTask(String uri) {
        Log.d("DownloadTaskManager", "runTask..");
        // getBytes uses the platform default charset, so the engine receives the URI in that
        // encoding.
        return qnet_runTask(uri.getBytes());
    }

    /** 暂停一个任务 */
    public static int pauseTask(String uri) {
        Log.d("DownloadTaskManager", "pauseTask..");
        return qnet_pauseTask(uri.getBytes());
    }

    /** 删除一个任务 */
    public static int deleteTask(String uri) {
        Log.d("DownloadTaskManager", "deleteTask..");
        return qnet_deleteTask(uri.getBytes());
    }

	public static native int qnet_deleteTask(byte[] uri);

	public static native int qnet_pauseTask(byte[] uri);

	public static native int qnet_runTask(byte[] uri);

	/**查询下载任务的信息*/
	public static native int qnet_queryTaskInfo(DownloadTaskInfo[] ptask,int num[]);

	public static native int qnet_queryTaskByHash(byte[] hash,DownloadTaskInfo info);
	
	public static void init() {
		try {
			System.loadLibrary("qnet");
			// The flag is cleared only when loading succeeds; a failed load is logged and leaves
			// the query methods returning null.
			nativeUnavailable = false;
		} catch (UnsatisfiedLinkError e) {
			Log.w("DownloadTaskManager", "download engine unavailable: " + e.getMessage());
		}
	}
	public static int states[] = new int[4];

	public static MediaInfo queryTask(MediaInfo info){
		if (nativeUnavailable) {
			return null;
		}
	    DownloadTaskInfo ti = new DownloadTaskInfo();
	    // The lookup key is the info's cover URL as bytes, because fillMediaInfo stores each
	    // task's hash in that field. The result is written back into the same info object.
	    qnet_queryTaskByHash(info.getCoverUrl().getBytes(),ti); 
	    return fillMediaInfo(ti, info);
	}
	
	public static MediaInfo toMediaInfo(DownloadTaskInfo ti) {
		return fillMediaInfo(ti, null);
	}
	
	/**
	 * Copies native task fields into a MediaInfo, creating one when info is null. The hash becomes
	 * coverUrl, the file length becomes duration, the downloaded total becomes timestamp, and the
	 * task status becomes category; rank is fixed at 1. The name is the text after the last
	 * backslash, cut at the first pipe: dir\song.mp4|x gives song.mp4.
	 */
	public static MediaInfo fillMediaInfo(DownloadTaskInfo ti, MediaInfo info) {
		if (info == null) {
			info = new MediaInfo();
		}
		info.setCoverUrl(new String(ti.hash));
		info.setName((ti.fileName.substring(ti.fileName.lastIndexOf("\\")+1).split("\\|"))[0]);
		info.setDuration(ti.fileLength);
		info.setTimestamp(ti.totalDownload);
		info.setRank(1);
		info.setCategory(ti.status);

		return info;
	}

	public static List listTasks(){
		if (nativeUnavailable) {
			return null;
		}
		// Starts with room for ten tasks, each slot holding a fresh DownloadTaskInfo for the
		// native call to fill.
		DownloadTaskInfo ti[]=new DownloadTaskInfo[10];
		for(int tti=0;tti<10;tti++){
			ti[tti]=new DownloadTaskInfo();
		}
		int num[]=new int[1];
		int error_code=qnet_queryTaskInfo(ti,num);
		
		Log.d("DownloadTaskManager","err="+error_code);
		// retry with a larger buffer when the native side reports too many tasks
		if(error_code==-15&&num[0]>0){
			Log.d("DownloadTaskManager","buffer not enough!!! num[0]="+num[0]);
			// The retry makes room for the reported count plus four, so num[0] = 13 gives 17
			// slots; only one retry is made.
			ti=new DownloadTaskInfo[num[0]+4];
			for(int tti=0;tti<num[0]+4;tti++){
				ti[tti]=new DownloadTaskInfo();
			}
			error_code=qnet_queryTaskInfo(ti,num);
		}
		
		List list=new ArrayList();
		// Any non-zero final code yields an empty list rather than null. On success, slots whose
		// hash stayed null are skipped, so spare slots drop out.
		if(error_code==0)
			for(DownloadTaskInfo t:ti){
			  
				if(t.hash!=null){
				list.add(toMediaInfo(t));
				Log.d("DownloadTaskManager","info: "+t.toString());
				}
				
			}
		
		return list;
	}
}
