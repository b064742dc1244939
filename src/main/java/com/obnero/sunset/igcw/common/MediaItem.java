/*
 * Holds one video entry for display: id, title, thumbnail URL and bitmap, description, quality and
 * list position. Only the first four of these can be read back through getters.
 */
package com.obnero.sunset.igcw.common;

import android.graphics.Bitmap;

/** 媒体信息 */
public class MediaItem {
    /** 视频ID */
    private String videoId;
    /** 标题 */
    private String title;
    /** 缩略图url */
    private String thumbnailUrl;
    /** 缩略图 */
    private Bitmap thumbnail;
    /** 描述 */
    private String description;
    /** 清晰度 */
    private String quality;
    /** 在列表中的位置 */
    private int position;
    
    public MediaItem() {}
    
    /**
     * This constructor sets position to -1. The no-argument constructor leaves position at 0 and
     * every reference field null.
     */
    public MediaItem(String videoId, String title, String thumbnailUrl, String description, String quality) {
        this.videoId = videoId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.description = description;
        this.quality = quality;
        this.position = -1;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

}
