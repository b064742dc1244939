package com.obnero.sunset.igcw.download;

import android.os.FileObserver;

class DirectoryObserver extends FileObserver {
    String path;
    final SdCardListener owner;

    /**监听所有事件
     * @param owner
     * @param path
     */
    public DirectoryObserver(SdCardListener owner, String path) {
        // ALL_EVENTS (0xFFF) sets every basic inotify event bit, from ACCESS up to MOVE_SELF.
        this(owner, path, ALL_EVENTS);
        this.path = path;
    }

    /**构造函数
     * @param path 文件路径
     * @param eventMask 监听事件
     */
    public DirectoryObserver(SdCardListener owner, String path, int eventMask) {
        super(path, eventMask);
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onEvent(int event, String paramPath) {
        // FileObserver passes a name relative to the watched directory, and this joins it into a
        // full path. For events on the directory itself paramPath is null, and the path is the
        // directory's own.
        String path = paramPath == null ? this.path : this.path + "/" + paramPath;
        owner.onEvent(event, path);
    }
}
