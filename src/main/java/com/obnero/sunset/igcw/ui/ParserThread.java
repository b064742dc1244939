/*
 * When the network is up, it turns itself into a looper thread with a ParserHandler and queues a
 * what-0 message at once. It then loops until quitParser stops the looper. With no network it
 * shows a hint and ends. parserHandler and parserLooper stay null until run has prepared the
 * looper.
 */
package com.obnero.sunset.igcw.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.obnero.sunset.igcw.common.NetworkUtil;

class ParserThread extends Thread
{
	final MediaActivity activity;
	public Handler parserHandler = null;
	public Looper parserLooper = null;
	Context context;

	public ParserThread(MediaActivity mediaActivity, Context ctx)
	{
		activity = mediaActivity;
		context = ctx;
	}

	public void quitParser()
	{
		// Guarded so a second call, or a call before the looper exists, does nothing.
		if (parserLooper != null)
		{
			Log.i("jdoe", "parserThread quitting");
			parserLooper.quit();
			parserLooper = null;
		}
	}

	public void run()
	{
		if (!NetworkUtil.isNetworkAvailable(context))
		{
			activity.showHint("无网络连接!");
		} else
		{
			Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
			Looper.prepare();
			parserLooper = Looper.myLooper();
			parserHandler = new ParserHandler(this, Looper.myLooper());
			// Sent with no obj, so ParserHandler parses a null URL first.
			parserHandler.sendEmptyMessage(0);
			// Blocks here until quitParser quits this looper.
			Looper.loop();
			Log.i("jdoe", "parserThread exit");
		}
	}
}
