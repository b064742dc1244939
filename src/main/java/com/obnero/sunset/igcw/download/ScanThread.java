/*
 * Runs one scan of the root directory on a background-priority thread that its own constructor
 * starts, then has the owner start watching the directories found.
 */
package com.obnero.sunset.igcw.download;

class ScanThread extends Thread {
    final SdCardListener owner;
    private String rootPath;

    public ScanThread(SdCardListener owner, String rootPath) {
        this.owner = owner;
        this.rootPath = rootPath;
        start();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        owner.scanDirectory(rootPath);
        owner.finishScan();
    }
}
