/*
 * Runs on ParserThread's looper. What 0 passes msg.obj as the URL to activity.parseVideoUrl with
 * the owner's context, and a result of 0 or more is logged as success. What -1 quits the looper.
 */
package com.obnero.sunset.igcw.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class ParserHandler extends Handler
{
	final ParserThread owner;

	ParserHandler(ParserThread parserThread, Looper looper)
	{
		super(looper);
		owner = parserThread;
	}

	public void handleMessage(Message msg)
	{
		// ParserThread's first message is empty, so for it this URL is null.
		String videoUrl = (String) msg.obj;
		Log.i("jdoe", "parserThread videourl is " + videoUrl);
		if (msg.what == 0)
		{
			int ret = owner.activity.parseVideoUrl(videoUrl, owner.context);
			if (ret >= 0)
			{
				Log.i("jdoe", "parserThread parserVideoUrl success");
			} else if (ret < 0)
			{
				Log.i("jdoe", "parserThread parserVideoUrl error");
			}
		} else if (msg.what == -1)
		{
			Log.i("jdoe", "parserThread will quit");
			owner.quitParser();
		}
	}
}
