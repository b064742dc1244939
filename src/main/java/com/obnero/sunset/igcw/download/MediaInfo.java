/*
 * Carries one media entry's metadata between components as a Parcelable, and sorts lists of such
 * entries. The parcel constructor reads fields in exactly the order that writeToParcel writes
 * them, so the two must change together. compareTo orders entries by status when the entry's
 * sortByStatus flag is set, and otherwise by name in the direction given by the shared static
 * sortOrder. DownloadTaskManager fills instances from native download records and puts each task's
 * hash in coverUrl.
 */
package com.obnero.sunset.igcw.download;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 媒体信息
 */
public class MediaInfo implements Parcelable, Comparable {
    /**
     * Declared public static but not final, so any code can reassign the table name.
     */
    public static String TABLE_NAME = "T_MEDIA_INFO";

    private long fileSize;
    /**
     * Most text fields start as empty strings; url, tag, note and coverUrl start as null.
     */
    private String name = "";
    private String path = "";
    private Bitmap bitmap = null;
    private long duration;
    private String url;
    private long lastModified;
    private int width;
    private int height;
    private int channels;
    private int rating;
    private String author = "";
    private String description = "";
    private int sortIndex;
    private String genre = "";
    private String language = "";
    private String country = "";
    private String year = "";
    private int mediaType;
    /**
     * A null date means no date; parcels encode it as 0.
     */
    private Date date;
    private boolean favorite;
    private int rank;
    private int weight;
    private long timestamp;
    private String tag;
    private int sequence;
    private String note;
    private int category;
    private String coverUrl;
    private int status = 0;

    /**
     * 列表排序字段
     */
    public static String sortOrder;
    /**
     * There is no setter for this flag, so only the parcel constructor assigns it, and a newly
     * constructed object sorts by name.
     */
    private boolean sortByStatus;

    public MediaInfo() {
        super();
    }

    /**
     * Package-private, for use by the creator. Each read must match the type and position of its
     * write in writeToParcel, or every later field is misread.
     */
    MediaInfo(Parcel in) {
        fileSize = in.readLong();
        name = in.readString();
        path = in.readString();
        bitmap = (Bitmap) in.readParcelable(null);
        duration = in.readLong();
        url = in.readString();
        lastModified = in.readLong();
        width = in.readInt();
        height = in.readInt();
        channels = in.readInt();
        rating = in.readInt();
        author = in.readString();
        description = in.readString();
        sortIndex = in.readInt();
        genre = in.readString();
        language = in.readString();
        country = in.readString();
        year = in.readString();
        long datelong = in.readLong();
        // 0 is the no-date marker that writeToParcel writes for a null date.
        date = (datelong == 0) ? null : new Date(datelong);
        // favorite travels through the parcel as 1 or 0.
        favorite = (in.readInt() == 1);
        rank = in.readInt();
        weight = in.readInt();
        timestamp = in.readLong();
        tag = in.readString();
        sequence = in.readInt();
        note = in.readString();
        category = in.readInt();
        coverUrl = in.readString();
        status = in.readInt();
        sortByStatus = in.readInt() == 1;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild a MediaInfo from a parcel.
     */
    public static final Parcelable.Creator CREATOR =
        new MediaInfoCreator();

    public String getYear() {
        return year;
    }

    public Date getDate() {
        return date;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * fillMediaInfo puts the task's downloaded byte total here.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * fillMediaInfo stores a task hash here, which queryTask later sends back to the engine as the
     * lookup key.
     */
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * fillMediaInfo stores the native task status here; compareTo uses the separate status field
     * instead.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * fillMediaInfo puts the task's file length here.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * fillMediaInfo sets rank to 1 for every task.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setFileSize(long size) {
        this.fileSize = size;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public int getCategory() {
        return this.category;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getUrl() {
        return this.url;
    }

    public int getWeight() {
        return weight;
    }

    public int getRank() {
        return rank;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public long getDuration() {
        return duration;
    }

    public long getLastModified() {
        return lastModified;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getChannels() {
        return channels;
    }

    public int getRating() {
        return rating;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getGenre() {
        return genre;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(Object o) {
        // Throws ClassCastException for anything that is not a MediaInfo. Only this object's
        // sortByStatus flag decides the sorting mode.
        MediaInfo other = (MediaInfo) o;
        if (sortByStatus) {
            // Subtracting this status from the other puts higher status first: with this at 3 and
            // other at 1 the result is -2, so this entry sorts earlier.
            return other.getStatus() - status; // 降序
        } else {
            // sortOrder is shared by all instances. With "asc", apple sorts before Banana because
            // case is ignored; any other value, null included, reverses that order.
            if ("asc".equals(sortOrder)) {
                return this.name.compareToIgnoreCase(other.getName());
            } else {
                return other.getName().compareToIgnoreCase(this.name);
            }
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileSize);
        dest.writeString(name);
        dest.writeString(path);
        // The bitmap travels as a nested Parcelable; a null bitmap is written as a null marker and
        // read back as null.
        dest.writeParcelable(bitmap, flags);
        dest.writeLong(duration);
        dest.writeString(url);
        dest.writeLong(lastModified);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(channels);
        dest.writeInt(rating);
        dest.writeString(author);
        dest.writeString(description);
        dest.writeInt(sortIndex);
        dest.writeString(genre);
        dest.writeString(language);
        dest.writeString(country);
        dest.writeString(year);
        // A null date is written as 0, which the reader turns back into null.
        dest.writeLong(date == null ? 0 : date.getTime());
        dest.writeInt(favorite ? 1 : 0);
        dest.writeInt(rank);
        dest.writeInt(weight);
        dest.writeLong(timestamp);
        dest.writeString(tag);
        dest.writeInt(sequence);
        dest.writeString(note);
        dest.writeInt(category);
        dest.writeString(coverUrl);
        dest.writeInt(status);
        // The sort flag travels with the parcel, so a copy sorts the same way as the original.
        dest.writeInt(sortByStatus ? 1 : 0);
    }

}
