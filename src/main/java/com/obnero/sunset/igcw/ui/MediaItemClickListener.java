/*
 * Opens TransitActivity for a clicked row, passing the video id of the MediaItem that MediaAdapter
 * stored in the row's tag as extra "VID".
 */
package com.obnero.sunset.igcw.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obnero.sunset.igcw.common.MediaItem;

class MediaItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MediaActivity activity;

  MediaItemClickListener(MediaActivity mediaActivity)
  {
    this.activity = mediaActivity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Any exception, such as a row whose tag is missing or not a MediaItem, is printed, and the
    // click does nothing.
    try
    {
      MediaItem selectedItem = (MediaItem)view.getTag();
      Intent intent = new Intent(this.activity, TransitActivity.class);
      intent.putExtra("VID", selectedItem.getVideoId());
      this.activity.startActivity(intent);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
