package com.obnero.sunset.igcw.ui;

import android.content.Intent;
import android.util.Log;

import com.baidu.mobads.SplashAdListener;

/**
 * Decides what happens after the splash ad: once the ad is over or has failed, the home screen
 * opens and the splash screen closes.
 */
class SplashAdCallback implements SplashAdListener
{
	final SplashActivity activity;

	SplashAdCallback(SplashActivity splashActivity)
	{
		activity = splashActivity;
	}

	public void onAdDismissed()
	{
		openHome();
	}

	public void onAdFailed(String reason)
	{
		Log.i("SplashActivity", "no splash ad: " + reason);
		// A missing ad does not block start-up; the home screen opens the same way.
		openHome();
	}

	private void openHome()
	{
		activity.startActivity(new Intent(activity, MediaActivity.class));
		// Finishing the splash keeps Back from returning to it.
		activity.finish();
	}
}
