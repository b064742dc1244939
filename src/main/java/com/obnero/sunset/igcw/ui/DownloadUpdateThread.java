package com.obnero.sunset.igcw.ui;

import android.util.Log;

import com.obnero.sunset.igcw.download.DownloadTaskManager;
import com.obnero.sunset.igcw.download.MediaInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the running download tasks: while not waiting, it asks the engine for each of them
 * about once a second and redraws the task list on the UI thread.
 */
class DownloadUpdateThread extends Thread implements DownloadTaskListener
{
	final PadDownloadTaskActivity activity;
	/**
	 * Copy-on-write lets the loop remove tasks while iterating, and lets addTask run from other
	 * threads.
	 */
	private final List tasks = new CopyOnWriteArrayList();
	private volatile boolean waiting = false;

	DownloadUpdateThread(PadDownloadTaskActivity padDownloadTaskActivity)
	{
		super("DownloadUpdateThread");
		activity = padDownloadTaskActivity;
		// As a daemon, the thread never keeps the process alive.
		setDaemon(true);
		// The thread starts itself, so constructing one begins the following.
		start();
	}

	/** Follows the task; adding a task ends a wait. */
	public void addTask(MediaInfo task)
	{
		// A task is followed once however often it is started.
		if (!tasks.contains(task))
			tasks.add(task);
		waiting = false;
	}

	public void setWaiting(boolean flag)
	{
		waiting = flag;
	}

	public void onTaskStarted(MediaInfo task)
	{
		addTask(task);
	}

	public void run()
	{
		while (true)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				// An interrupt is the only way the loop ends.
				return;
			}
			// Nothing is queried or redrawn while waiting or while no task is followed.
			if (waiting || tasks.isEmpty())
				continue;
			for (Object item : tasks)
			{
				MediaInfo task = (MediaInfo) item;
				// Paused and removed tasks are no longer followed.
				if (task.getCategory() != 1 || !activity.taskList.contains(task))
				{
					tasks.remove(task);
					continue;
				}
				try
				{
					// A RuntimeException here drops the task instead of ending the thread.
					DownloadTaskManager.queryTask(task);
				}
				catch (RuntimeException e)
				{
					// The engine no longer knows the task.
					tasks.remove(task);
				}
			}
			Log.d("PadDownloadTaskActivity", "updated " + tasks.size() + " tasks");
			// The adapter is only touched on the UI thread.
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					activity.adapter.notifyDataSetChanged();
				}
			});
		}
	}
}
