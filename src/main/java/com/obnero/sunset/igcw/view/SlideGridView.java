/*
 * A GridView for D-pad use that scrolls row by row with smoothScrollBy and throttles repeated key
 * presses. onKeyDown sets a scroll duration from the key timing and then scrolls through
 * scrollRow. For up it also posts a message to SlideGridHandler, which moves the selection four
 * items up once the scroll is under way. fmove records that down scrolling has begun, so later
 * down presses scroll without checking position.
 */
package com.obnero.sunset.igcw.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.obnero.sunset.igcw.ui.MediaActivity;

public class SlideGridView extends GridView {
	private final String tag = "Media";
	public int scrollDistance = 250;
	public int lastAction = -1;
	public long lastEventTime = 0;
	public int scrollDuration = 500;

	public final Handler scrollHandler;

	public boolean fmove = false;

	public SlideGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollHandler = new SlideGridHandler(this);
	}

	public SlideGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollHandler = new SlideGridHandler(this);
	}

	/**
	 * Returns true only when it starts a scroll, judging by the selected child's y position in the
	 * window, and false with no selected view. Down always scrolls once fmove is set. Before that,
	 * an item within one item height of the window top sets fmove and skips the scroll. Up scrolls
	 * only when the item is that close to the top.
	 */
	private boolean scrollRow(boolean isDirectionDown) {
		boolean result = true;
		View currentWindow = getSelectedView();
		if (currentWindow != null) {
			int viewH = currentWindow.getHeight();
			int[] local = new int[2];
			currentWindow.getLocationInWindow(local);
			if (isDirectionDown) {
				if (fmove) {
					smoothScrollBy(scrollDistance - 10, scrollDuration);
				} else if (local[1] <= viewH) {
					fmove = true;
					result = false;
				} else {
					smoothScrollBy(scrollDistance - 10, scrollDuration);
				}

			} else {
				if (local[1] < viewH) {
					smoothScrollBy(-(scrollDistance + 60), scrollDuration);
				} else {
					result = false;
				}

			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int count = getAdapter().getCount();

		int num_columns = 4;
		// Falls back to 4 columns if getNumColumns throws.
		try {
			num_columns = getNumColumns();
		} catch (Exception e) {
			e.printStackTrace();
		}

		int current = getSelectedItemPosition();
		if (lastAction == event.getAction()) {
			// 连续按键时，同一 action 的 event，如果间隔<100ms时忽略
			if (event.getEventTime() - lastEventTime < 100l) {
				Log.d(tag, "discard this event");
				return true;
			} else {
				lastEventTime = event.getEventTime();
				scrollDuration = 40;
			}
		} else {
			scrollDuration = 400;
		}
		lastAction = event.getAction();

		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

			// On the last row, with no row below, down is consumed and does nothing.
			if ((current / num_columns + 1) * num_columns >= count) {
				// Example: with 4 columns and 10 items, position 8 gives (2 + 1) * 4 = 12 >= 10,
				// so down does nothing.
				return true;
			}
			scrollRow(true);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			fmove = false;
			// The check uses a fixed 4, as the handler does: when a row above exists, the bitmap
			// of MediaActivity's focused image is cleared first.
			if (current - 4 >= 0) {
				if (MediaActivity.focusedImage != null) {
					ImageView view = (ImageView) MediaActivity.focusedImage;
					view.setImageBitmap(null);
				}
			}
			// After a started scroll the selection waits three quarters of its duration, 300 ms
			// for a 400 ms scroll; otherwise it moves at once.
			if (scrollRow(false)) {
				scrollHandler.sendEmptyMessageDelayed(0,
						scrollDuration * 3 / 4);
			} else {
				scrollHandler.sendEmptyMessage(0);
			}
			// Up is always consumed here, so GridView's own up handling never runs and the handler
			// alone moves the selection.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// 第一列向左时，跳到上一行的最后一项
			if ((current > 0) && (current % num_columns == 0)) {
				scrollDuration = 400;
				setSelection(current - 1);
				scrollRow(false);
				fmove = false;
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// 最后一列向右时，跳到下一行的第一项
			if ((current < --count) && ((current + 1) % num_columns == 0)) {
				scrollDuration = 400;
				setSelection(current + 1);
				scrollRow(true);
				fmove = true;
			}
		}
		// Down, left and right still reach GridView, which moves the selection after any scroll
		// started above.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Recording the up action makes the next key down count as a new action, which resets its
		// duration to 400 ms.
		lastAction = event.getAction();
		return super.onKeyUp(keyCode, event);
	}

	public void setFmove(boolean fmove) {
		this.fmove = fmove;
	}

}
