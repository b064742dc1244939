// Stand-in for the ad SDK's splash ad: there is no ad service here, so it serves no ad and tells
// its listener so on the main thread, as the real one does when no ad comes.
package com.baidu.mobads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

	public SplashAd(Activity activity, ViewGroup container, final SplashAdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdFailed("no ad");
			}
		});
	}
}
