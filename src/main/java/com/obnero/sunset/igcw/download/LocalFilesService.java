/*
 * Watches the download folder on external storage while the service is alive. onCreate resolves
 * the same folder that DownloadService uses, creates it if needed, and starts an SdCardListener on
 * a new thread for that path. onDestroy marks the listener as stopped and tells it to stop
 * watching. Clients that bind receive a LocalBinder built with this service.
 */
package com.obnero.sunset.igcw.download;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class LocalFilesService extends Service {
    private File rootDir;
    private File downloadDir;
    private SdCardListener watcher;
    /**
     * A single binder is created with the service, and the same object is returned to every bind.
     */
    private LocalBinder binder = new LocalBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        Log.w("LocalFilesService", "onBind() called");
        return binder;
    }

    @Override
    public void onCreate() {
        Log.w("LocalFilesService", "onCreate() called");
        super.onCreate();
        rootDir = Environment.getExternalStorageDirectory();
        try {
            Log.d("LocalFilesService", "rootpath abs="+rootDir.getAbsolutePath()
                    +" canonical="+rootDir.getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Same path rule as DownloadService: the storage root plus DownloadConfig.downloadDirName.
        downloadDir = new File(rootDir.getAbsolutePath() + "/" + DownloadConfig.downloadDirName);
        if(!downloadDir.exists() || !downloadDir.isDirectory()) { // 创建下载路径目录
            downloadDir.mkdirs();
            Log.d("LocalFilesService", "mkdir downloadpath="+ downloadDir.getAbsolutePath());
        } else {
            Log.d("LocalFilesService", "downloadpath="+downloadDir.getAbsolutePath());
        }
        watcher = new SdCardListener(this, downloadDir.getAbsolutePath(), null);
        // The listener runs on its own thread rather than on the service's main thread.
        new Thread(watcher).start();
    }

    @Override
    public void onDestroy() {
        Log.w("LocalFilesService", "onDestroy() called");
        super.onDestroy();
        // watcher is null only when onCreate did not get as far as creating the listener.
        if (watcher != null) {
            watcher.setStopped(true);
            watcher.stopWatching();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.w("LocalFilesService", "onStart() called");
        super.onStart(intent, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("LocalFilesService", "onUnbind() called");
        return super.onUnbind(intent);
    }

    
}
