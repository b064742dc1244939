package com.obnero.sunset.igcw.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.download.MediaInfo;

/**
 * Message 17 redraws the list, 260 and 261 show and hide the progress bar around a database load,
 * 1 adds a video that the scan just found, 21 names the path being scanned while the list is
 * empty, and 22 marks the end of the scan.
 */
class LocalFilesHandler extends Handler
{
	final LocalFilesActivity activity;

	LocalFilesHandler(LocalFilesActivity localFilesActivity)
	{
		activity = localFilesActivity;
	}

	public void handleMessage(Message msg)
	{
		// Looked up once here because several cases use it.
		TextView emptyText = (TextView) activity.findViewById(R.id.empty_text);
		switch (msg.what)
		{
		case 1:
			MediaInfo info = (MediaInfo) msg.obj;
			// The database load may already have listed the file. Its lock keeps a reload from
			// changing the list meanwhile.
			synchronized (activity)
			{
				for (Object item : activity.mediaInfos)
				{
					// Files are matched by path. A match ends handling with no redraw.
					if (info.getPath().equals(((MediaInfo) item).getPath()))
						return;
				}
				activity.mediaInfos.add(info);
			}
			// fall through: the list is redrawn
		case 17:
			activity.adapter.notifyDataSetChanged();
			// Judged from the live list, which the redraw above has just copied.
			emptyText.setVisibility(activity.mediaInfos.isEmpty() ? View.VISIBLE : View.GONE);
			break;
		case 260:
			activity.progressBar.setVisibility(View.VISIBLE);
			break;
		case 261:
			activity.progressBar.setVisibility(View.GONE);
			break;
		case 21:
			// msg.obj is the path, appended after the scanning label.
			emptyText.setText(activity.getString(R.string.scanning) + msg.obj);
			break;
		case 22:
			emptyText.setText(R.string.empty_local);
			break;
		}
	}
}
