package com.obnero.sunset.igcw.common;

import android.graphics.Bitmap;

/** 媒体信息 */
public class MediaItem {
    /** 标题 */
    private String title;
    /** URL */
    private String url;
    /** 本地路径 */
    private String localPath;
    /** 缩略图 */
    private Bitmap thumbnail;
    /** 封面url */
    private String coverUrl;
    /** 副标题 */
    private String subtitle;
    /** 在列表中的位置 */
    private int position;
    
    /**
     * Leaves position at 0, unlike the other constructor.
     */
    public MediaItem() {}
    
    /**
     * position starts at -1; the thumbnail stays null as nothing here sets it.
     */
    public MediaItem(String title, String url, String localPath, String coverUrl, String subtitle) {
        this.title = title;
        this.url = url;
        this.localPath = localPath;
        this.coverUrl = coverUrl;
        this.subtitle = subtitle;
        this.position = -1;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

}
