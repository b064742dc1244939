/*
 * Robolectric tests of the download task list, run over ShadowDownloadTaskManager's in-memory task
 * table. @Before clears the static update thread, puts two tasks in the table and launches the
 * activity. The tests read rows built by the list adapter, click the status and delete controls,
 * and read each task back through DownloadTaskManager.listTasks via engineStatus.
 */
package com.obnero.sunset.igcw.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnero.sunset.igcw.Poll;
import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.download.DownloadTaskManager;
import com.obnero.sunset.igcw.download.MediaInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.ShadowDownloadTaskManager;

@RunWith(RobolectricTestRunner.class)
public class PadDownloadTaskActivityTest {
	private ActivityController<PadDownloadTaskActivity> controller;
	private PadDownloadTaskActivity activity;
	private ListView list;

	@Before
	public void startWithTwoTasks() {
		// Each test is a fresh process, with no update thread yet.
		PadDownloadTaskActivity.updateThread = null;
		// h1 has 250 of 1000 bytes and status 1, the value qnet_runTask writes; the row shows its
		// name without the path before it or the |1 after it. h2 has 1000 of 2000 bytes and status
		// 3, the value qnet_pauseTask writes.
		ShadowDownloadTaskManager.addTask("h1", "D:\\dl\\最炫民族风.mp4|1", 1000, 250, 1);
		ShadowDownloadTaskManager.addTask("h2", "小苹果.mp4", 2000, 1000, 3);
		controller = Robolectric.buildActivity(PadDownloadTaskActivity.class).setup();
		activity = controller.get();
		list = (ListView) activity.findViewById(R.id.download_task_list);
	}

	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Returns getCategory of the listed task whose getCoverUrl equals hash; the tests compare it
	 * with the shadow's status values, and -1 means the engine no longer lists the task.
	 */
	private int engineStatus(String hash) {
		for (Object task : DownloadTaskManager.listTasks()) {
			if (((MediaInfo) task).getCoverUrl().equals(hash)) {
				return ((MediaInfo) task).getCategory();
			}
		}
		return -1;
	}

	@Test
	public void listsTheEnginesTasksWithTheirPercent() {
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("最炫民族风.mp4", ((TextView) row(0).findViewById(R.id.name)).getText().toString());
		// 250 / 1000 gives 25% for h1, and 1000 / 2000 gives 50% for h2.
		assertEquals("25%", ((TextView) row(0).findViewById(R.id.time)).getText().toString());
		assertEquals("50%", ((TextView) row(1).findViewById(R.id.time)).getText().toString());
		assertEquals("1000B/2.0KB", ((TextView) row(1).findViewById(R.id.info)).getText().toString());
	}

	@Test
	public void followsTheRunningTasksProgress() {
		// Same hash h1, so the table entry is replaced in place and stays row 0; the row must come
		// to show 500 / 1000 = 50% without any further call from the test.
		ShadowDownloadTaskManager.addTask("h1", "最炫民族风.mp4", 1000, 500, 1);

		Poll.until("the new percent", () -> ((TextView) row(0).findViewById(R.id.time)).getText().toString().equals("50%"));
	}

	@Test
	public void theProgressLayoutShowsEachTasksBar() {
		// layoutMode is static, so the finally block sets it back to 0 for the other tests.
		PadDownloadTaskActivity.layoutMode = 1;
		try {
			View row = row(0);
			assertEquals(View.VISIBLE, row.findViewById(R.id.progress).getVisibility());
			assertEquals(25, ((android.widget.ProgressBar) row.findViewById(R.id.progress)).getProgress());
		} finally {
			PadDownloadTaskActivity.layoutMode = 0;
		}
	}

	@Test
	public void resumingWithNoTasksLeftEmptiesTheList() {
		ShadowDownloadTaskManager.reset();
		// The table is emptied before the pause and resume, so the refresh finds no tasks; idling
		// runs what resume posted.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, list.getCount());
	}

	@Test
	public void toggleAlternatesPauseAndRun() {
		View status = row(0).findViewById(R.id.status);

		// h1 starts at status 1, so the first click pauses it to 3 and the second runs it again,
		// back to 1.
		status.performClick();
		assertEquals(3, engineStatus("h1"));
		status.performClick();
		assertEquals(1, engineStatus("h1"));
	}

	@Test
	public void removesTheSelectedTask() {
		// Turns on delete mode, marks row 1 (h2), then deletes it.
		activity.findViewById(R.id.btn_delete_state).performClick();
		list.performItemClick(row(1), 1, 1);
		activity.findViewById(R.id.btn_delete).performClick();

		Poll.until("the removal", () -> list.getAdapter().getCount() == 1);
		assertEquals(-1, engineStatus("h2"));
		// Only h2 leaves the engine; h1 keeps its status 1.
		assertEquals(1, engineStatus("h1"));
	}

	@Test
	public void removeWithNothingSelectedSaysSo() {
		activity.findViewById(R.id.btn_delete_state).performClick();
		activity.findViewById(R.id.btn_delete).performClick();

		// With no row marked, delete only shows the removeAlertMsg toast, and both tasks stay
		// listed.
		assertEquals(activity.getString(R.string.removeAlertMsg), ShadowToast.getTextOfLatestToast());
		assertEquals(2, list.getAdapter().getCount());
	}
}
