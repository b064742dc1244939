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
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo can return null on devices without Wi-Fi, and this line assumes it does
		// not.
		if (!networkInfo.isConnected())
		{
			Log.e("MediaActivity", "wifi is unconnect");
			// The flag is updated on every broadcast, so it follows the current Wi-Fi state.
			activity.wifiConnected = false;
			activity.showHint("WiFi没有连接");
		} else
		{
			activity.wifiConnected = true;
		}
	}
}
