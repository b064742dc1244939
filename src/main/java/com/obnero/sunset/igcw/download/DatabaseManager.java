/*
 * Keeps one process-wide SQLite connection behind a lazily created singleton. The first
 * getInstance call builds the manager, and its constructor opens a writable database through
 * DatabaseHelper. Later callers share that same instance and database. close releases the database
 * and the helper and clears the singleton, so the next getInstance opens a fresh connection.
 */
package com.obnero.sunset.igcw.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * <p>数据库管理类</p>
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    /** 应用上下文 */
    private Context context;
    /** 数据库操作 */
    private SQLiteDatabase mSQLiteDatabase;
    /** 数据库帮助类 */
    private SQLiteOpenHelper dbHelper;

    private DatabaseManager(Context context) {
        this.context = context;
        mSQLiteDatabase = getDatabase();
    }

 

    /**
     * 获取实例对象
     * @param context 上下文
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed in later calls are ignored
        // until close resets the instance.
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * 数据库操作对象是否尚未创建
     * @return 尚未创建时为true
     */
    public static boolean isNotCreated() {
        return instance == null;
    }

    /**
     * 取得数据库操作对象
     * @return 数据库操作对象
     */
    public SQLiteDatabase getDatabase() {
        // Opens the database only when none is held, so after construction it returns the same
        // object until close sets it back to null.
        if (mSQLiteDatabase == null) {
            Log.e("DBUtil", "mSQLiteDatabase is NULL......................");
            dbHelper = new DatabaseHelper(context);
            mSQLiteDatabase = dbHelper.getWritableDatabase();
        }
        return mSQLiteDatabase;
    }

 

    /**
     * 关闭数据库
     */
    public synchronized void close() {
        if (mSQLiteDatabase != null) {
            mSQLiteDatabase.close();
            mSQLiteDatabase = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        // Clearing the singleton makes isNotCreated return true again and forces a new manager on
        // the next getInstance.
        instance = null;
    }

}
