/*
 * Creates and versions the app's SQLite database, which holds six tables: scanned media file
 * details, playback history with progress, saved paths with credentials, a play list, web
 * bookmarks and web history. SQLiteOpenHelper calls onCreate when the file has no schema yet, and
 * onUpgrade when the stored version is below the one passed to the constructor. Most tables get a
 * unique index over their identifying columns, so SQLite rejects duplicate rows. T_PATH has no
 * such index.
 */
package com.obnero.sunset.igcw.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// Version 8 is the schema version. Raising it makes the next database open run onUpgrade,
		// which wipes all tables.
		super(context, "qplayer.db", null, 8);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("DatabaseHelper", "onCreate");
		//视频信息表
		String sql = "CREATE TABLE IF NOT EXISTS T_MEDIA_INFO( "
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "t_name TEXT NOT NULL,"
				+ "t_path TEXT NOT NULL,"
				+ "t_pic blob,"
				+ "t_size INTEGER,"
				+ "t_size_value TEXT,"
				+ "t_file_create_time INTEGER,  " 
				+ "t_width INTEGER,"
				+ "t_height INTEGER,"
				+ "t_duration INTEGER, "
				+ "t_bitrate INTEGER ,"
				+ "t_acodetype TEXT , "
				+ "t_vcodetype TEXT , "
				+ "t_samplerate INTEGER , " 
				+ "t_artist TEXT,"
				+ "t_title TEXT,"
				+ "t_album TEXT,"
				+ "t_folder TEXT,"
				+ "t_create_date TIMESTAMP,"
				+ "t_type INTEGER,"
				+ "t_scan INTEGER ) ";

		db.execSQL(sql);
		// Unique over name plus path, so the same file name may appear in several folders but each
		// file is stored once. A second plain insert of the same pair fails with a constraint
		// error.
		sql = "CREATE UNIQUE INDEX IF NOT EXISTS I_MEDIA_INFO ON T_MEDIA_INFO"
                + "("
                + "t_name, "
                + "t_path"
                + ")";
		db.execSQL(sql);
		//历史记录表
		db.execSQL ("CREATE TABLE IF NOT EXISTS T_HISTORY"
                + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "movieName TEXT NOT NULL, "
                + "moviePath TEXT NOT NULL, "
                + "playProgress INTEGER NOT NULL, "
                + "durationTime INTEGER NOT NULL, "
				+ "createTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
                + ")");
	   // Same rule for history: one row per movie name and path pair, so changing the progress
	   // needs an update or a replace-style insert.
	   db.execSQL ("CREATE UNIQUE INDEX IF NOT EXISTS I_HISTORY ON T_HISTORY"
                + "("
                + "movieName, "
                + "moviePath"
                + ")");
	   //在线文件表
		String sqlPath = "CREATE TABLE IF NOT EXISTS T_PATH"
                + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "path TEXT NOT NULL, "
                + "userName TEXT NOT NULL, "
                + "password TEXT NOT NULL, "
				+ "createTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
                + ")";
		  Log.i("DatabaseHelper", "sql: " + sqlPath);
	      // Holds a path, user name and password with no unique index, so repeated inserts create
	      // repeated rows.
	      db.execSQL(sqlPath);
	      //播放列表
	      db.execSQL ("CREATE TABLE IF NOT EXISTS T_PLAY_LIST ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "mediaName TEXT NOT NULL, "
                + "mediaPath TEXT NOT NULL, "
                + "synopsis TEXT NOT NULL, "
				+ "createTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
                + ")");
	      db.execSQL ("CREATE UNIQUE INDEX IF NOT EXISTS I_PLAY_LIST ON T_PLAY_LIST"
                + "("
                + "mediaName, "
                + "mediaPath"
                + ")");
	      
	      //网络书签表
	      db.execSQL ("CREATE TABLE IF NOT EXISTS T_WEB_BOOKMARK"
                + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "bookmarkName TEXT NOT NULL, "
                + "bookmarkSite TEXT NOT NULL,"
				+ "createTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
                + ")");
	      db.execSQL ("CREATE UNIQUE INDEX IF NOT EXISTS I_BOOKMARK ON T_WEB_BOOKMARK"
                + "("
                + "bookmarkName, "
                + "bookmarkSite"
                + ")");
	           db.execSQL ("CREATE TABLE IF NOT EXISTS T_WEB_HISTORY"
                + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "historySite TEXT NOT NULL,"
				+ "createTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
                + ")");
	      // History sites are unique, as bookmarks are.
	      db.execSQL ("CREATE UNIQUE INDEX IF NOT EXISTS I_WEB_HISTORY ON T_WEB_HISTORY"
                + "("
                + "historySite"
                +")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("DatabaseHelper", "onUpgrade");
		// Drops all six tables regardless of oldVersion and newVersion, which loses every stored
		// row. SQLite removes each table's indexes with it, so the later call to onCreate can
		// recreate both the tables and their indexes.
		db.execSQL("DROP TABLE IF EXISTS T_WEB_HISTORY");
		db.execSQL("DROP TABLE IF EXISTS T_WEB_BOOKMARK");
		db.execSQL("DROP TABLE IF EXISTS T_MEDIA_INFO");
		db.execSQL("DROP TABLE IF EXISTS T_HISTORY");
		db.execSQL("DROP TABLE IF EXISTS T_PATH");
		db.execSQL("DROP TABLE IF EXISTS T_PLAY_LIST ");
		this.onCreate(db);
	}
	


}
