package com.obnero.sunset.igcw.ui;

import android.app.Activity;
import android.os.Bundle;

import com.obnero.sunset.igcw.R;

/**
 * Shows a loading indicator while the home screen's parser thread looks up the video given as
 * "VID"; the parser then starts the player. The manifest keeps this screen off the back stack.
 */
public class TransitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transit);
		ParserThread parser = MediaActivity.parserThread;
		// Without a parser handler (no network when the home screen started) nothing can be
		// parsed, so the screen just closes.
		if (parser == null || parser.parserHandler == null) {
			finish();
			return;
		}
		// Message 0 carries the video id. A missing VID extra is sent as null.
		parser.parserHandler.obtainMessage(0, getIntent().getStringExtra("VID")).sendToTarget();
	}
}
