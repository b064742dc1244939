/*
 * On every broadcast it receives, whatever the intent says, it checks Wi-Fi and stores the result
 * in activity.wifiConnected. When Wi-Fi is not connected it also shows a hint.
 */
package com.obnero.sunset.igcw.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

class WifiStateReceiver extends BroadcastReceiver
{
	final MediaActivity activity;
	
	WifiStateReceiver(MediaActivity mediaActivity)
	{
		activity = mediaActivity;
	}

	public void onReceive(Context context, Intent intent)
	{
		// The service comes from the activity rather than from the context passed in.
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo returns null on devices without Wi-Fi, which are not on Wi-Fi either.
		if (networkInfo == null || !networkInfo.isConnected())
		{
			Log.e("MediaActivity", "wifi is unconnect");
			activity.wifiConnected = false;
			activity.showHint("WiFi没有连接");
		} else
		{
			activity.wifiConnected = true;
		}
	}
}
