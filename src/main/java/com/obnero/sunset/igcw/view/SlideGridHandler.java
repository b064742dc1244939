/*
 * Handles message 0, posted by SlideGridView on an up key, by moving the grid selection up four
 * items when that stays at or above zero.
 */
package com.obnero.sunset.igcw.view;

import android.os.Handler;
import android.os.Message;

class SlideGridHandler extends Handler {
	final SlideGridView gridView;

	SlideGridHandler(SlideGridView p) {
		gridView = p;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			int sel = gridView.getSelectedItemPosition();
			if (sel - 4 >= 0) {
				gridView.setSelection(sel - 4);
			}
			break;
		}
	}
}
