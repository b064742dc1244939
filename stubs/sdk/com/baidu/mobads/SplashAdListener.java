// Stand-in for the ad SDK's splash listener: the calls that the stand-in SplashAd makes.
package com.baidu.mobads;

public interface SplashAdListener {

	/** The ad was shown and is over. */
	void onAdDismissed();

	/** No ad could be shown. */
	void onAdFailed(String reason);
}
