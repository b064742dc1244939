/*
 * Runs file downloads into a folder on external storage. onCreate works out that folder, creating
 * it if needed, and registers a receiver for start, pause, stop and delete broadcasts; onDestroy
 * unregisters it. startDownload checks the storage state, refuses titles that would resolve
 * outside the folder, and removes any file with the same name. It then creates a DownloadTask with
 * the shared callback, records it in downloadTasks and runs it asynchronously. onBind returns
 * null, so clients cannot bind to this service.
 */
package com.obnero.sunset.igcw.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.obnero.sunset.igcw.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.LinkedList;

public class DownloadService extends Service {

    /** 根目录 */
    private File rootDir;
    /** 下载路径 */
    private File downloadDir;
    private final String tag = "DownloadService";
    private String pendingUrl = null;

    public BroadcastReceiver stateReceiver = null;

    private Context serviceContext = null;

    /** 下载信息列表 */
    public LinkedList downloadTasks = new LinkedList();

    public DownloadService() {
    }

    public DownloadService(String name) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        log("onBind");
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        log("onCreate");

        serviceContext = this;

        // 初始化根目录
        rootDir = Environment.getExternalStorageDirectory();
        try {
            Log.d("DownloadService", "rootpath abs="+rootDir.getAbsolutePath()
                    +" canonical="+rootDir.getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The folder is the storage root plus DownloadConfig.downloadDirName; mkdirs also creates
        // any missing parent folders.
        downloadDir = new File(rootDir.getAbsolutePath() + "/" + DownloadConfig.downloadDirName);
        if(!downloadDir.exists() || !downloadDir.isDirectory()) { // 创建下载路径目录
            downloadDir.mkdirs();
            Log.d("DownloadService", "mkdir downloadpath="+ downloadDir.getAbsolutePath());
        } else {
            Log.d("DownloadService", "downloadpath="+downloadDir.getAbsolutePath());
        }

        // actionReceiver is a field built when the service object is constructed, so it is ready
        // to register here; the filter admits only these four action strings.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ikan.xiqu.download.start");
        filter.addAction("com.ikan.xiqu.download.pause");
        filter.addAction("com.ikan.xiqu.download.stop");
        filter.addAction("com.ikan.xiqu.download.delete");
        // Unregistered in onDestroy.
        registerReceiver(actionReceiver, filter);

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        // Unregistering expects the same receiver object that onCreate registered; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        log("onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onRebind(Intent intent) {
        log("onRebind");
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        log("onStart");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer,
            String[] args) {
        log("dump");
        super.dump(fd, writer, args);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        log("onUnbind");
        return super.onUnbind(intent);
    }

    final void log(String text) {
        Log.d("DownloadService", text);
    }

    /** 接收下载操作广播 */
    private BroadcastReceiver actionReceiver = new ActionReceiver(this);

    /**
     * One callback object is shared by every task that startDownload creates.
     */
    private DownloadCallback callback = new ServiceCallback(this);

    /**
     * 启动一个下载任务
     */    
    public synchronized void startDownload(String title, String url) {
        // 检查SD卡是否存在与可读写
        if(!DownloadConfig.isExternalStorageMounted()) {
            Toast.makeText(this, "未发现SD卡", Toast.LENGTH_LONG).show();
            return;
        }
        if(!DownloadConfig.isExternalStorageAvailable()) {
            Toast.makeText(this, "SD卡不能读写", Toast.LENGTH_LONG).show();
            return;
        }
        // The title becomes a file name inside the download folder, so a title such as ../x would
        // point outside it; the check below rejects such titles.
        File file = new File(downloadDir.getAbsolutePath()+"/"+title);
        if(!isInsideDownloadDir(file)) {
            Log.d("DownloadService", "invalid download title: " + title);
            return;
        }
        // 删除已存在的同名文件
        if(file.exists()) {
            // A file left by an earlier download with the same title is removed before the new
            // task starts.
            file.delete();
        }

        // 异步下载文件
        try {
            // If the task constructor throws MalformedURLException, the task is neither recorded
            // nor run, and the call ends after printing the stack trace.
            DownloadTask dt = new DownloadTask(this, url,
                    downloadDir.getAbsolutePath(),
                    title,
                    callback);
            // The task is added to the list before execute starts it.
            downloadTasks.add(dt);
            dt.execute(new Void[]{});
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Compares canonical paths, which resolve "..", and requires the base path plus a separator as
     * the prefix. With base /sdcard/dl, /sdcard/dl/a.mp4 passes, while /sdcard/dl2/a.mp4 fails,
     * and so does the folder itself, as an empty title would give. Any IOException counts as
     * outside.
     */
    private boolean isInsideDownloadDir(File file) {
        try {
            String base = downloadDir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 向用户显示下载完成
     */
    public synchronized void showFinishToast() {
        Log.d("DownloadService", "finishDownload show toast");
        // Runs under the same service lock as startDownload, so the two never interleave on this
        // service.
        Toast.makeText(this, R.string.finish_download_text,
                Toast.LENGTH_SHORT).show();
    }

    
    public final Handler handler = new MessageHandler(this);
}
