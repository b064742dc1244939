package com.obnero.sunset.igcw.ui;

import android.os.Process;
import android.util.Log;

import com.obnero.sunset.igcw.download.MediaInfo;

import java.util.List;

class ReadMediaInfoThread extends Thread
{
	final LocalFilesActivity activity;
	private boolean exitRequested = false;
	private boolean paused = false;

	public ReadMediaInfoThread(LocalFilesActivity localFilesActivity)
	{
		activity = localFilesActivity;
		if (!isAlive())
		{
			Log.i("LocalFilesActivity", "==========================ReadMediaInfoThread---run......----");
			start();
		}
	}

	public synchronized void addMediaInfos(List items)
	{
		// Walks the list from the end. An item that is already pending is removed and then added
		// again, so it moves to the end of the queue.
		for (int i = items.size() - 1; i >= 0; i--)
		{
			MediaInfo item = (MediaInfo) items.get(i);
			if (activity.pendingItems.contains(item))
			{
				activity.pendingItems.remove(item);
			}
			// Only rank 1 or 2 items that have no bitmap yet are queued.
			if (!activity.pendingItems.contains(item) && (1 == item.getRank() || 2 == item.getRank()))
			{
				if (item.getBitmap() == null)
				{
					activity.pendingItems.add(item);
				}
			}
		}
		if (activity.pendingItems != null && activity.pendingItems.size() > 0)
		{
			synchronized (this)
			{
				// Wakes run() if it is parked in wait(), so newly queued items are taken up
				// without polling.
				notifyAll();
			}
		}
	}

	public void setPaused(boolean flag)
	{
		paused = flag;
	}

	public void setExitRequested(boolean flag)
	{
		exitRequested = flag;
	}

	public void run()
	{
		// Priority 10 is a low (background) priority, which keeps this loop from competing with
		// the UI thread.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		do
		{
			// Waits while the queue is empty or the thread is paused. setPaused(false) and
			// setExitRequested(true) do not notify, so either one takes effect on the next
			// addMediaInfos wake-up. The queue is checked again under the lock that
			// addMediaInfos holds, so no wake-up is lost between the check and the wait.
			if (activity.pendingItems.size() <= 0 || paused)
			{
				try
				{
					Log.i("LocalFilesActivity", "-------ReadMediaInfoThread---wait......----");
					synchronized (this)
					{
						if (activity.pendingItems.size() <= 0 || paused)
							wait();
					}
					
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			// The exit flag is checked only after a wake-up, so a request to exit made while the
			// thread is waiting needs a notifyAll to be acted on.
			if (exitRequested)
			{
				Log.i("LocalFilesActivity", "-------ReadMediaInfoThread---exit......----");
				return;
			}
			synchronized (this)
			{
				if (activity.pendingItems.size() > 0)
				{
					// Takes the last item first, so the most recently queued item is handled first.
					MediaInfo item = (MediaInfo) activity.pendingItems.get(activity.pendingItems.size() - 1);
					activity.pendingItems.remove(item);
					if (item != null && item.getWeight() > 2)
					{
						continue;
					}
				}
			}
		} while (true);
	}
}
