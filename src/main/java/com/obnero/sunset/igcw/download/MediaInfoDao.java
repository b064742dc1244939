/*
 * Reads and writes MediaInfo rows of MediaInfo.TABLE_NAME through the database that
 * DatabaseManager hands out. insert and update map MediaInfo getters to columns by one fixed
 * pairing, and queryExistingRows maps those columns back with the matching setters, so both sides
 * must change together. The row _id travels in the fileSize field between an insert or query and a
 * later update or delete. Reads by default drop rows whose file no longer exists on a mounted
 * card, deleting them from the table as they go.
 */
package com.obnero.sunset.igcw.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaInfoDao {
    private DatabaseManager dbHelper;

    public MediaInfoDao(DatabaseManager dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails; a
     * caller that wants to update the row later must keep it with setFileSize.
     */
    public long insert(MediaInfo info) {
        ContentValues cv = new ContentValues();
        // The picture is written as a JPEG at quality 100 only when a bitmap is set; otherwise
        // t_pic is left out of the values.
        if (info.getBitmap() != null) {
            ByteArrayOutputStream baos = null;
            baos = new ByteArrayOutputStream();
            info.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, baos);
            cv.put("t_pic", baos.toByteArray());

            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Column names do not follow the getter names: t_size takes getDuration, t_duration takes
        // getChannels and t_folder takes getYear. For a file scanned at /sdcard/Movies/a.mp4,
        // t_path holds that path, t_name holds "a.mp4" and t_folder holds "/sdcard/Movies".
        cv.put("t_name", info.getName());
        cv.put("t_path", info.getPath());
        cv.put("t_size", info.getDuration());
        cv.put("t_size_value", info.getUrl());
        cv.put("t_file_create_time", info.getLastModified());
        cv.put("t_width", info.getWidth());
        cv.put("t_height", info.getHeight());
        cv.put("t_duration", info.getChannels());
        cv.put("t_bitrate", info.getRating());
        cv.put("t_acodetype", info.getAuthor());
        cv.put("t_vcodetype", info.getDescription());
        cv.put("t_samplerate", info.getSortIndex());
        cv.put("t_artist", info.getGenre());
        cv.put("t_title", info.getLanguage());
        cv.put("t_album", info.getCountry());
        cv.put("t_folder", info.getYear());
        // The date is stored as text in the pattern yyyy-MM-dd HH:mm:ss, the same pattern
        // queryExistingRows parses it back with.
        cv.put("t_create_date", DateUtils.formatDate(info.getDate(), "yyyy-MM-dd HH:mm:ss"));
        cv.put("t_type", info.getRank());
        cv.put("t_scan", info.getWeight());
        return dbHelper.getDatabase().insert(MediaInfo.TABLE_NAME, null, cv);
    }

    /**
     * Returns the first row whose t_path equals path, or null when none is left. With checkExists
     * false the row comes back even when its file is gone, which lets a caller read the row for a
     * path that was just moved away.
     */
    public MediaInfo findByPath(String path, boolean checkExists) {
        List<MediaInfo> infos = queryExistingRows(null, "t_path=?", new String[]{path}, null, null, null, null, checkExists);
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Same as queryRowsGrouped with no grouping or having clause.
     */
    public List queryRows(String[] columns,
                          String selection, String[] selectionArgs,
                          String sortOrder, String limit) {
        return queryRowsGrouped(columns, selection, selectionArgs, null, null, sortOrder, limit);
    }

    /**
     * Always asks for the existence check, so reading can remove rows whose file is gone as a side
     * effect.
     */
    public List queryRowsGrouped(String[] columns,
                                 String selection, String[] selectionArgs, String groupBy,
                                 String having, String sortOrder, String limit) {
        return queryExistingRows(columns, selection, selectionArgs, groupBy, having, sortOrder, limit, true);
    }

    // When checkExists is set, rows whose file is gone are deleted instead of returned
    public List queryExistingRows(String[] columns,
                                  String selection, String[] selectionArgs, String groupBy,
                                  String having, String sortOrder, String limit, boolean checkExists) {
        // The list is returned empty, not null, when no row matches.
        List list = new ArrayList();
        Cursor cursor = null;
        // With null columns every known column is read. A caller-supplied list leaves the other
        // MediaInfo fields unset, because each column is looked up by name and skipped when its
        // index is -1.
        if (columns == null) {
            columns = new String[]{"_id", "t_name", "t_path",
                    "t_pic", "t_size", "t_size_value", "t_file_create_time",
                    "t_width", "t_height",
                    "t_duration", "t_bitrate", "t_acodetype", "t_vcodetype",
                    "t_samplerate", "t_artist", "t_title", "t_album", "t_folder",
                    "t_create_date","t_type","t_scan"};
        }
        // Only selectionArgs are bound to the ? placeholders; groupBy, having, sortOrder and limit
        // go into the SQL as given.
        cursor = dbHelper.getDatabase().query(MediaInfo.TABLE_NAME, columns, selection, selectionArgs, groupBy, having, sortOrder, limit);
        if (cursor.moveToFirst()) {
            do {
                MediaInfo info = new MediaInfo();
                int columnIndex = cursor.getColumnIndex("_id");
                if (columnIndex != -1) {
                    // The _id is kept in the fileSize field. deleteById and update read it back
                    // from there as the row key.
                    info.setFileSize(cursor.getLong(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_name");
                if (columnIndex != -1) {
                    info.setName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_path");
                if (columnIndex != -1) {
                    info.setPath(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_pic");
                if (columnIndex != -1) {
                    // A null or empty blob leaves the bitmap unset instead of decoding nothing.
                    byte[] t_pic = cursor.getBlob(columnIndex);
                    if(t_pic!=null&&t_pic.length>0)
                        info.setBitmap(BitmapFactory.decodeByteArray(t_pic, 0, t_pic.length));
                }
                columnIndex = cursor.getColumnIndex("t_size");
                if (columnIndex != -1) {
                    info.setDuration(cursor.getInt(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_size_value");
                if (columnIndex != -1) {
                    info.setUrl(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_file_create_time");
                if (columnIndex != -1) {
                    info.setLastModified(cursor.getLong(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_width");
                if (columnIndex != -1) {
                    info.setWidth(cursor.getInt(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_height");
                if (columnIndex != -1) {
                    info.setHeight(cursor.getInt(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_duration");
                if (columnIndex != -1) {
                    info.setChannels(cursor.getInt(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_bitrate");
                if (columnIndex != -1) {
                    info.setRating(cursor.getInt(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_acodetype");
                if (columnIndex != -1) {
                    info.setAuthor(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_vcodetype");
                if (columnIndex != -1) {
                    info.setDescription(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_samplerate");
                if (columnIndex != -1) {
                    info.setSortIndex(cursor.getInt(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_artist");
                if (columnIndex != -1) {
                    info.setGenre(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_title");
                if (columnIndex != -1) {
                    info.setLanguage(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_album");
                if (columnIndex != -1) {
                    info.setCountry(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_folder");
                if (columnIndex != -1) {
                    info.setYear(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_create_date");
                if (columnIndex != -1) {
                    info.setDate(DateUtils.parseDate(cursor.getString(columnIndex),
                            "yyyy-MM-dd HH:mm:ss"));
                }
                columnIndex = cursor.getColumnIndex("t_type");
                if (columnIndex != -1) {
                    info.setRank(cursor.getInt(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("t_scan");
                if (columnIndex != -1) {
                    info.setWeight(cursor.getInt(columnIndex));
                }
                // The file check runs only when the card is mounted, the path passes
                // DateUtils.isValidPath and checkExists is set; otherwise the row is returned as
                // stored. A row whose file is missing is deleted by the id read from _id and left
                // out of the result.
                if (DateUtils.isSdCardMounted()
                        && DateUtils.isValidPath(info.getPath()) && checkExists) {
                    File file = new File(info.getPath());
                    if (file.exists()) {
                        list.add(info);
                    } else {
                        deleteById(info.getFileSize());
                    }
                } else {
                    list.add(info);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return list;
    }

    /**
     * The id is a long and goes straight into the where clause; returns true when at least one row
     * was removed.
     */
    public boolean deleteById(long id) {
        return dbHelper.getDatabase().delete(MediaInfo.TABLE_NAME, "_id=" + id, null) > 0;
    }

    public boolean deleteByPath(String path) {
        return deleteWhere("t_path", path);
    }

    /**
     * columnName is placed into the SQL as is, and only the value is bound as an argument.
     */
    public boolean deleteWhere(String columnName, String columnValue) {
        return dbHelper.getDatabase().delete(MediaInfo.TABLE_NAME, columnName + "=?", new String[]{columnValue}) > 0;
    }

    /**
     * Same lookup as findByPath with checkExists true. If the stored path no longer exists on a
     * mounted card, the row is deleted and null comes back, so a scan treats that file as new.
     */
    public MediaInfo findOneByPath(String path) {
        List<MediaInfo> infos = queryRowsGrouped(null, "t_path=?", new String[]{path}, null, null, null, null);
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    /**
     * Matches the row by the _id held in fileSize, so info must come from a query or carry the id
     * insert returned; returns true when a row changed. With no bitmap, t_pic keeps its stored
     * value.
     */
    public boolean update(MediaInfo info) {
        ContentValues cv = new ContentValues();
        if (info.getBitmap() != null) {
            ByteArrayOutputStream baos = null;
            baos = new ByteArrayOutputStream();
            info.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, baos);
            cv.put("t_pic", baos.toByteArray());

            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Writes the same column pairing as insert.
        cv.put("t_name", info.getName());
        cv.put("t_path", info.getPath());
        cv.put("t_size", info.getDuration());
        cv.put("t_size_value", info.getUrl());
        cv.put("t_file_create_time", info.getLastModified());
        cv.put("t_width", info.getWidth());
        cv.put("t_height", info.getHeight());
        cv.put("t_duration", info.getChannels());
        cv.put("t_bitrate", info.getRating());
        cv.put("t_acodetype", info.getAuthor());
        cv.put("t_vcodetype", info.getDescription());
        cv.put("t_samplerate", info.getSortIndex());
        cv.put("t_artist", info.getGenre());
        cv.put("t_title", info.getLanguage());
        cv.put("t_album", info.getCountry());
        cv.put("t_folder", info.getYear());
        cv.put("t_create_date", DateUtils.formatDate(info.getDate(), "yyyy-MM-dd HH:mm:ss"));
        cv.put("t_type", info.getRank());
        cv.put("t_scan", info.getWeight());
        return dbHelper.getDatabase().update(MediaInfo.TABLE_NAME, cv, "_id=" + info.getFileSize(), null) > 0;
    }
}
