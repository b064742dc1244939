/*
 * Keeps the media table in step with a directory tree. startWatching creates the observer list and
 * starts a ScanThread, which walks the tree, inserts rows for files not yet stored and registers
 * one DirectoryObserver per directory; finishScan then starts those observers. Each observer
 * forwards events with full paths to onEvent, which updates, deletes or inserts rows, watches new
 * directories and announces changes by broadcast. The list is guarded by this object's lock, and
 * stopWatching or setStopped(true) ends watching or scanning.
 */
package com.obnero.sunset.igcw.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obnero.sunset.igcw.ui.LocalFilesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

public class SdCardListener extends FileObserver implements Runnable
{
	String rootPath;//监听的根目录
	/**
	 * Checked once for each directory popped in scanDirectory, so setting it ends the scan after
	 * the current directory's entries.
	 */
	private volatile boolean stopped;
	private AtomicInteger counter = new AtomicInteger(0);
	private Context context;
	private Handler handler;
	private MediaInfoDao mediaDao;
	/**
	 * Static, so a MOVED_FROM seen by any listener pairs with the next MOVED_TO seen by any of
	 * them; it is cleared once that MOVED_TO is applied.
	 */
	private static MediaInfo movedFrom;

	/**
	 * Null until startWatching and again after stopWatching; every read and write runs under this
	 * object's lock.
	 */
	List<DirectoryObserver> subObservers;

	public SdCardListener(Context context, String aPath, Handler handler1)
	{
		// The base observer gets an empty path and its startWatching is overridden, so events
		// arrive only through the DirectoryObserver list.
		super("");
		this.context=  context;
		this.rootPath = aPath;
		this.handler = handler1;
		initDao();
	}

	/**
	 * Type 9 gets no row and null back; any other type gets a row whose id is kept with
	 * setFileSize so a later update can find it.
	 */
	private MediaInfo buildMediaInfo(File file, int fType){
		if(fType!=9){
			MediaInfo localFile = new MediaInfo();
			localFile.setPath(file.getPath());
			localFile.setName(file.getName());
			localFile.setYear(file.getParentFile().getPath());
			localFile.setLastModified(file.lastModified());
			localFile.setRank(fType);
			long id = mediaDao.insert(localFile);
			localFile.setFileSize(id);
			return localFile;
		}
		return null;
	}

	private void initDao(){
        final DatabaseManager dbHelper = DatabaseManager.getInstance(context);
        mediaDao = new MediaInfoDao(dbHelper);
	}

	/**
	 * Only type 1 entries are posted to the handler, as message 1 carrying the MediaInfo.
	 */
	private void sendMediaInfo(int fType, MediaInfo info){
		if(fType==1){
			sendMessage(1, info);
		}
	}

	private void sendMessage(int what, Object obj){
		if(handler!=null){
			Message message = handler.obtainMessage(what, obj);
			handler.sendMessage(message);
		}
	}

	private void sendBroadcast(Bundle bundle){
		Log.d("SDCardListener","sendBroadcast");
		Intent intent = new Intent("SD_CARD_LISTENER");
		if(bundle!=null)
			intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	/**
	 * Walks depth first with a stack rather than recursion. Each entry is posted as message 21
	 * with its path and followed by a 30 ms sleep, so a directory of 100 entries takes at least 3
	 * seconds.
	 */
	void scanDirectory(String aPath)
	{
		Stack<String> dirStack = new Stack<String>();

		dirStack.push(aPath);
		Log.d("SDCardListener","start startWatching.....");
		while (!dirStack.isEmpty()&&!stopped)
		{
			String dPath = dirStack.pop();
			synchronized (this) {
				// stopWatching may have dropped the list since the loop checked stopped
				if (subObservers != null)
					subObservers.add(new DirectoryObserver(SdCardListener.this, dPath));//当dPath所在文件夹中文件等有改变时，就会执行onEvent(int event,String path)方法
			}
			File[] files = new File(dPath).listFiles(LocalFilesActivity.mediaFilter);
			if(files!=null){
				for (File file : files)
				{
					sendMessage(21, file.getPath());
					int fType = FileTypeUtils.getFileType(file.getName());

					if (file.isDirectory() && !file.getName().equals(".")&& !file.getName().equals(".."))//file是一个目录
					{
						dirStack.push(file.getPath());//把该目录的完整路径添加到栈中去。
					}else{
						MediaInfo info = null;
						// findOneByPath also drops a stored row whose file is gone, so that entry
						// is inserted again.
						if(mediaDao.findOneByPath(file.getPath())==null){
							info = buildMediaInfo(file, fType);
							if(handler!=null&&info!=null)
								sendMediaInfo(fType, info);
						}
					}
					try {
						Thread.sleep(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * Posts message 22 with value 0, then starts the observers created during the scan, which
	 * receive no events until this point.
	 */
	final synchronized void finishScan(){
		sendMessage(22, 0);
		Log.d("SDCardListener","end scanFile.....");
		// A stop during the scan has already dropped the list, and nothing is to be watched.
		if (subObservers == null)
			return;

		for (DirectoryObserver fob : subObservers)
		{
			fob.startWatching();//开始监听，有改变时调用onEvent(int event,String path)方法
		}
		Log.d("SDCardListener","end startWatching....."+">"+subObservers.size());
	}

	private void sendRefreshBroadcast(){
		Bundle bundle = null;
		sendBroadcast(bundle);
	}

	public void setStopped(boolean stopped){
		this.stopped = stopped;
	}

	@Override
	public void onEvent(int event, String path) {
		File file = new File(path);
		int fType = FileTypeUtils.getFileType(file.getName());
		switch (event)
		{
			case FileObserver.MOVED_FROM://	0x00000040
				Log.d("SDCardListener","MOVED_FROM,path:"+path);
				// checkExists is false because the file is no longer at this path, and an
				// existence check could delete the row instead of returning it.
				movedFrom = mediaDao.findByPath(path, false);
				break;
			case FileObserver.MOVED_TO://	0x00000080
				Log.d("SDCardListener","MOVED_TO,path:"+path);
				// A MOVED_TO with no stored MOVED_FROM row, such as a file moved in from outside
				// the watched tree, changes nothing.
				if(movedFrom!=null){
					movedFrom.setPath(path);
					String name = path.substring(path.lastIndexOf("/")+1);
					movedFrom.setName(name);
					movedFrom.setYear(file.getParentFile().getPath());
					mediaDao.update(movedFrom);
					movedFrom = null;
					sendRefreshBroadcast();
				}
				break;
			case FileObserver.DELETE://	0x00000200
				Log.d("SDCardListener","DELETE,path:"+path);
				if(fType!=9){
					mediaDao.deleteByPath(path);
					sendRefreshBroadcast();
				}
				break;
			case FileObserver.CREATE://	0x00000100	//有新文件或目录创建时触发事件
				Log.d("SDCardListener","CREATE,path:"+path);
				// An existing row for the path is updated in place, otherwise a new row is
				// inserted; both happen only for types other than 9.
				if(fType!=9){
					boolean isUpdate = false;
					MediaInfo info = mediaDao.findOneByPath(path);
					if(info==null){
						info = new MediaInfo();
					}else{
						isUpdate = true;
					}
					info.setPath(file.getPath());
					info.setName(file.getName());
					info.setYear(file.getParentFile().getPath());
					info.setLastModified(file.lastModified());
					info.setRank(FileTypeUtils.getFileType(file.getName()));
					if(isUpdate){
						mediaDao.update(info);
					}else{
						mediaDao.insert(info);
					}
					sendRefreshBroadcast();
				}
				break;
			// These values are MOVED_TO and CREATE with an extra high bit set, so the switch
			// routes directory events here and not to the plain cases.
			case 1073741952://	MOVED_TO on a directory
			case 1073742080://	CREATE on a directory
				Log.d("SDCardListener","CREATE_FOLDER,path:"+path);
				DirectoryObserver directoryObserver = new DirectoryObserver(SdCardListener.this, path);
				synchronized (this) {
					// Nothing is watched any more once stopWatching has dropped the list.
					if (subObservers != null) {
						directoryObserver.startWatching();
						subObservers.add(directoryObserver);
					}
				}
				break;
		}
	}

	@Override
	public void run()
	{
		// Lets the listener be handed to a Thread; the scan itself still runs on its own
		// ScanThread.
		startWatching();
	}

	@Override
	public synchronized void startWatching()
	{
		// A second call while watching does nothing; after stopWatching, a call starts a fresh
		// scan.
		if (subObservers == null)
		{
			subObservers = new ArrayList<DirectoryObserver>();
			new ScanThread(SdCardListener.this, rootPath);
		}
	}

	/**关闭姐听所有的子文件
	 *
	 */
	@Override
	public synchronized void stopWatching()
	{
		// Once the list is null, scanDirectory and onEvent register no further observers.
		if (subObservers != null)
		{
			for (DirectoryObserver aSubOB : subObservers)
			{
				aSubOB.stopWatching();
			}
			subObservers.clear();
			subObservers = null;
		}
	}
}
