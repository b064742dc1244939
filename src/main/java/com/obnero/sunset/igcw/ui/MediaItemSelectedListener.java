/*
 * Moves the highlight to a newly selected row and records selectedPosition. After a 300 ms
 * debounce it sends mediaHandler message 17 with that row's thumbnail view. Rows whose thumbnail
 * URL is "noimg" are refused and the selection returns to selectedPosition.
 */
package com.obnero.sunset.igcw.ui;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.common.MediaItem;

class MediaItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final MediaActivity activity;

  MediaItemSelectedListener(MediaActivity mediaActivity)
  {
    this.activity = mediaActivity;
  }

  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
  {
    // The callback can come without a view, and then nothing changes, including the highlight.
    if (view == null)
      return;
    // The old highlight is cleared even when the new row is then refused.
    if (null != MediaActivity.focusedImage)
    {
      ((ImageView)MediaActivity.focusedImage).setImageBitmap(null);
    }
    MediaItem item = (MediaItem)view.getTag();
    // Rows whose thumbnail is "noimg" cannot be selected, so the selection snaps back to the last
    // position that was accepted.
    if ((item.getThumbnailUrl() != null) && (item.getThumbnailUrl().equals("noimg")))
    {
      this.activity.mediaList.setSelection(this.activity.selectedPosition);
    }
    else
    {
      View iconSelected = view.findViewById(R.id.item_backgroud);
      ((ImageView)iconSelected).setImageResource(R.drawable.button_background);
      MediaActivity.focusedImage = ((ImageView)iconSelected);
      this.activity.selectedPosition = position;
      Message selectedMsg = this.activity.mediaHandler.obtainMessage(17, view.findViewById(R.id.item_thumbanil));
      // Pending 17s are removed before the new one is queued. So during fast selection changes,
      // only the last row's message arrives, 300 ms after that change.
      this.activity.mediaHandler.removeMessages(17);
      this.activity.mediaHandler.sendMessageDelayed(selectedMsg, 300L);
    }
  }

  /**
   * Drops the highlight and the reference to it.
   */
  public void onNothingSelected(AdapterView<?> adapterView)
  {
    Log.e("MediaActivity", "never come to here too");
    if (null != MediaActivity.focusedImage)
    {
      ((ImageView)MediaActivity.focusedImage).setImageBitmap(null);
      MediaActivity.focusedImage = null;
    }
  }
}
