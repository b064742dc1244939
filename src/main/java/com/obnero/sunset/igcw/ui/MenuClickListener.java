/*
 * Handles a tab click. The tab id is read from the clicked RelativeLayout's tag, and that tab is
 * highlighted. Tab 1 reloads the grid from page 1, and tab 2 opens LocalFilesActivity. Every click
 * then records the previous and current tab.
 */
package com.obnero.sunset.igcw.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

class MenuClickListener
  implements View.OnClickListener
{
  final MediaActivity activity;

  MenuClickListener(MediaActivity mediaActivity)
  {
    this.activity = mediaActivity;
  }

  public void onClick(View v)
  {
    RelativeLayout tabLayout = (RelativeLayout)v;
    // The view must be a RelativeLayout, or the cast throws. Its tag must print as an integer, or
    // parseInt throws NumberFormatException.
    int tabId = Integer.parseInt(tabLayout.getTag().toString());
    Log.d("MediaActivity", "click textview item = " + tabId);
    this.activity.highlightTab(tabId);
    if (tabId == 1)
    {
      // Tab 1 restarts paging from page 1 on an empty grid, as LoadPageTask appends what it loads.
      this.activity.items.clear();
      this.activity.gridAdapter.notifyDataSetChanged();
      this.activity.page = 1;
      new LoadPageTask(this.activity).execute(new Void[0]);
    }
    else if (tabId == 2)
    {
      Intent intent = new Intent(this.activity.getApplicationContext(), LocalFilesActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.activity.startActivity(intent);
    }
    // Recorded for every id, including ids that have no action above.
    this.activity.previousTab = this.activity.currentTab;
    this.activity.currentTab = tabId;
  }
}
