/*
 * Sets up process-wide state when the app starts: it loads the "Settings" preferences into a
 * static field, creates the media directories and configures the shared image loader. When memory
 * runs low or the app ends, it closes the database manager if one exists.
 */
package com.obnero.sunset.igcw;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.obnero.sunset.igcw.common.MediaStorage;
import com.obnero.sunset.igcw.download.DatabaseManager;

public class GcwApplication extends Application {
	/**
	 * Stays null until onCreate runs, so other code must not read it before the application is
	 * created.
	 */
	public static SharedPreferences preferences;
	/**
	 * These counters start at zero, and nothing in this class changes them.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static int totalCount = 0;

	@Override
	public void onCreate() {
		Log.i("GcwApplication", "onCreate");
		super.onCreate();
		preferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
		MediaStorage.createDirectories();
		initImageLoader(getApplicationContext());
	}

	// Builds the image loader configuration and hands it to the shared loader instance.
	public static void initImageLoader(Context context) {
		// Loads the newest requests first (LIFO), keeps one size per image in memory and names
		// disk-cache files by the MD5 hash of their source.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onLowMemory() {
		Log.w("GcwApplication", "-------onLowMemory--------");
		super.onLowMemory();
		// Asks first, so that getInstance is called only once an instance already exists.
		if (!DatabaseManager.isNotCreated())
			DatabaseManager.getInstance(this).close();
	}

	@Override
	public void onTerminate() {
		Log.w("GcwApplication", "--------onTerminate--------");
		super.onTerminate();
		// Android calls onTerminate only in emulated processes, so on devices this close depends
		// on onLowMemory.
		if (!DatabaseManager.isNotCreated())
			DatabaseManager.getInstance(this).close();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("GcwApplication", "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}

}
