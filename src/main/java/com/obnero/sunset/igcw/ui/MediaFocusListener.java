/*
 * Keeps at most one row of mediaList highlighted, with the static MediaActivity.focusedImage
 * holding the image that carries the highlight. On gaining focus, any existing highlight is
 * cleared. Otherwise, while the list is focused, the selected row's item_backgroud gets the button
 * background and becomes focusedImage.
 */
package com.obnero.sunset.igcw.ui;

import android.view.View;
import android.widget.ImageView;

import com.obnero.sunset.igcw.R;

class MediaFocusListener
  implements View.OnFocusChangeListener
{
  final MediaActivity activity;

  MediaFocusListener(MediaActivity mediaActivity)
  {
    this.activity = mediaActivity;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    // The else branch runs on losing focus, or on gaining it with no highlight, and then acts only
    // if the list itself is focused.
    if (hasFocus && null != MediaActivity.focusedImage)
    {
      ((ImageView)MediaActivity.focusedImage).setImageBitmap(null);
      MediaActivity.focusedImage = null;
    }
    else if (activity.mediaList.isFocused())
    {
      ImageView iconSelected;
      if (activity.mediaList.getSelectedView() != null)
      {
        iconSelected = (ImageView)activity.mediaList.getSelectedView().findViewById(R.id.item_backgroud);
      }
      else
      {
        // With no selected row, the first row is selected and highlighted, once it has a view.
        activity.mediaList.setSelection(0);
        iconSelected = activity.mediaList.getChildCount() == 0 ? null
            : (ImageView)activity.mediaList.getChildAt(0).findViewById(R.id.item_backgroud);
      }
      // When the list has no child views yet, nothing is highlighted and focusedImage is left as
      // it was.
      if (iconSelected != null)
      {
        iconSelected.setImageResource(R.drawable.button_background);
        MediaActivity.focusedImage = iconSelected;
      }
    }
  }
}
