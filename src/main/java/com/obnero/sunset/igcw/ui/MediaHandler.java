/*
 * Handles MediaActivity's UI messages. What 9 ends the process. What 15 focuses mediaList, selects
 * row 0 and moves the highlight onto that row.
 */
package com.obnero.sunset.igcw.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.obnero.sunset.igcw.R;

class MediaHandler extends Handler
{
	final MediaActivity activity;
	
	MediaHandler(MediaActivity mediaActivity)
	{
		activity = mediaActivity;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		case 9:
			// System.exit stops the whole process, not just the activity.
			System.exit(0);
			break;
		case 15:
			activity.mediaList.requestFocus();
			activity.mediaList.setSelection(0);
			// With no laid-out rows, only focus and selection change, and no highlight is set.
			if(activity.mediaList.getChildCount() > 0)
			{
				if(null != MediaActivity.focusedImage)
				{
					((ImageView)MediaActivity.focusedImage).setImageBitmap(null);
				}
				
				// The old highlight is cleared before this new image takes over as focusedImage.
				ImageView iconSelected = (ImageView)activity.mediaList.getChildAt(0).findViewById(R.id.item_backgroud);
				iconSelected.setImageResource(R.drawable.button_background);
				MediaActivity.focusedImage = iconSelected;
				activity.mediaList.setFmove(false);
			}
			break;
		}
	}
}
