/*
 * Records the visible range on the activity and starts a LoadPageTask when the end is near. It
 * refreshes the "第 N 页" indicator only when the page or the total changes. When the visible range
 * moves, it posts message 11 after 500 ms, replacing any that is pending. lastFirstVisible and
 * lastVisibleCount are updated only at the end of onScroll, so the load check still compares
 * against the previous range.
 */
package com.obnero.sunset.igcw.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.AbsListView;

import com.obnero.sunset.igcw.GcwApplication;
import com.obnero.sunset.igcw.common.AppConfig;

class MediaScrollListener
  implements AbsListView.OnScrollListener
{
  /**
   * Set when the last item is visible and used once scrolling stops, so the load waits for the
   * list to come to rest.
   */
  boolean atBottom = false;
  final MediaActivity activity;

  MediaScrollListener(MediaActivity mediaActivity)
  {
    this.activity = mediaActivity;
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    this.activity.firstVisible = firstVisibleItem;
    this.activity.visibleCount = visibleItemCount;
    // For example, first 88, count 12 and total 100 reach the end.
    if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount > 0))
    {
      this.atBottom = true;
    }
    else if ((totalItemCount > 0) && (totalItemCount - (firstVisibleItem + visibleItemCount) <= 12) && ((this.activity.lastFirstVisible != firstVisibleItem) || (this.activity.lastVisibleCount != visibleItemCount)))
    {
      new LoadPageTask(this.activity).execute(new Void[0]);
    }
    // With no selection (-1), the page is worked out as if row 0 were selected.
    int selectedPosition = 0;
    if (this.activity.mediaList.getSelectedItemPosition() != -1)
      selectedPosition = this.activity.mediaList.getSelectedItemPosition();
    int page = AppConfig.pageCount(1 + selectedPosition);
    // shownPage and shownTotal cache the last text shown, so the span is rebuilt only when the
    // page or GcwApplication.totalCount changes.
    if ((this.activity.shownPage != page) || (this.activity.shownTotal != GcwApplication.totalCount))
    {
      String pageText = "" + page;
      String totalText = "" + AppConfig.pageCount(GcwApplication.totalCount);
      SpannableString pageSpan = new SpannableString("第 " + pageText + " 页");
      // Only the number is coloured. For "第 3 页" the span covers characters 2 to 3.
      pageSpan.setSpan(new ForegroundColorSpan(AppConfig.themeColor), "第 ".length(), "第 ".length() + pageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      this.activity.pageIndicator.setText(pageSpan);
      this.activity.shownPage = page;
      this.activity.shownTotal = GcwApplication.totalCount;
    }
    if ((this.activity.lastFirstVisible != firstVisibleItem) || (this.activity.lastVisibleCount != visibleItemCount))
    {
      this.activity.lastFirstVisible = firstVisibleItem;
      this.activity.lastVisibleCount = visibleItemCount;
      this.activity.mediaHandler.removeMessages(11);
      this.activity.mediaHandler.sendEmptyMessageDelayed(11, 500L);
    }
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Loads once per arrival at the bottom, and the flag is cleared after it.
    if ((this.atBottom) && (scrollState == SCROLL_STATE_IDLE))
    {
      new LoadPageTask(this.activity).execute(new Void[0]);
      this.atBottom = false;
    }
  }
}
