/*
 * Fetches the next page of up to 100 items in the background and advances activity.page. Then, on
 * the UI thread, it appends the result to activity.items and refreshes the grid.
 */
package com.obnero.sunset.igcw.ui;

import android.os.AsyncTask;

import com.obnero.sunset.igcw.search.MediaLoader;

import java.util.ArrayList;

class LoadPageTask extends AsyncTask
{
	ArrayList loadedItems;
	final MediaActivity activity;
	LoadPageTask(MediaActivity mediaActivity)
	{
		loadedItems = new ArrayList();
		activity = mediaActivity;
	}

	protected Object doInBackground(Object params[])
	{
		loadedItems = MediaLoader.search(activity.page, 100);
		// The page advances even when the search returns null or nothing, so that page number is
		// not requested again.
		activity.page++;
		return null;
	}

	protected void onPostExecute(Object result)
	{
		// An empty or null result adds nothing, but the grid is still refreshed.
		if (loadedItems != null && loadedItems.size() != 0)
		{
			activity.items.addAll(loadedItems);
		}
		activity.gridAdapter.notifyDataSetChanged();
		super.onPostExecute(result);
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
