/*
 * Shows a splash ad in the splash layout; a SplashAdCallback built with this activity receives the
 * ad's events.
 */
package com.obnero.sunset.igcw.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.mobads.SplashAd;
import com.obnero.sunset.igcw.R;

public class SplashActivity extends Activity {

	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        context = this;
        setContentView(R.layout.activity_splash);
		// The container can only be found after setContentView has set the layout.
		RelativeLayout adContainer = (RelativeLayout) this.findViewById(R.id.splashLayout);
		SplashAd splashAd = new SplashAd(this, adContainer,
				new SplashAdCallback(this));
	}
}
