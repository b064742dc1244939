/*
 * Logs each touch's y coordinate and returns false, so the event still goes on to the view's own
 * handling.
 */
package com.obnero.sunset.igcw.ui;

import android.view.MotionEvent;
import android.view.View;

import com.obnero.sunset.igcw.common.IgcwLog;

class MediaTouchListener
  implements View.OnTouchListener
{
  private int uy;
  final MediaActivity activity;

  MediaTouchListener(MediaActivity mediaActivity)
  {
    this.activity = mediaActivity;
    this.uy = 0;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    IgcwLog.info("ggsg" + event.getY());
    return false;
  }
}
