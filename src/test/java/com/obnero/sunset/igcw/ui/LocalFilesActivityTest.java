/*
 * Runs LocalFilesActivity over a download folder holding two videos and a text file. Setup waits
 * until the scan has ended and the list shows two rows. Tests check the listed names and database
 * rows, that a tap opens the player with a file URL, and that a deleted file leaves the list and
 * the database. They also cover the database round trip of a saved row, a file created after
 * start, and the adapter drawing its copy until message 17.
 */
package com.obnero.sunset.igcw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.obnero.sunset.igcw.Poll;
import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.download.DatabaseManager;
import com.obnero.sunset.igcw.download.MediaInfo;
import com.obnero.sunset.igcw.download.MediaInfoDao;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalFilesActivityTest {
	private File dir;
	private ActivityController<LocalFilesActivity> controller;
	private LocalFilesActivity activity;
	private MediaInfoDao dao;

	@Before
	public void startWithTwoVideosAndANote() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		dir = new File(Environment.getExternalStorageDirectory(), "igcwdownload");
		dir.mkdirs();
		new File(dir, "a.mp4").createNewFile();
		new File(dir, "b.avi").createNewFile();
		new File(dir, "notes.txt").createNewFile();
		// setup runs the activity through create, start and resume, which begins the scan and the
		// database load.
		controller = Robolectric.buildActivity(LocalFilesActivity.class).setup();
		activity = controller.get();
		TextView empty = (TextView) activity.findViewById(R.id.empty_text);
		// Both are needed: the text is reset by message 22 at the end of the scan, while the rows
		// may also come from the database load.
		Poll.until("the end of the scan", () -> empty.getText().toString()
				.equals(activity.getString(R.string.empty_local)) && activity.adapter.getCount() == 2);
		dao = new MediaInfoDao(DatabaseManager.getInstance(activity));
	}

	@After
	public void stop() {
		// Tears the activity down after each test so its threads and receiver stop.
		controller.pause().stop().destroy();
	}

	/** Taps the row of the named file; scan and database load may list files in either order. */
	private void tap(String name) {
		// With only two rows, the other name must be at position 1.
		int position = activity.getAdapter().getItemAt(0).getName().equals(name) ? 0 : 1;
		ListView list = (ListView) activity.findViewById(R.id.local_file_list);
		// The item id passed is the position, matching getItemId in LocalFilesAdapter.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void listsTheVideosOfTheDownloadFolder() {
		assertEquals(Set.of("a.mp4", "b.avi"), Set.of(activity.getAdapter().getItemAt(0).getName(),
				activity.getAdapter().getItemAt(1).getName()));
		assertNotNull(dao.findByPath(new File(dir, "b.avi").getPath(), false));
		// A text file gets no database row.
		assertNull(dao.findByPath(new File(dir, "notes.txt").getPath(), false));
	}

	@Test
	public void tappingAFilePlaysIt() {
		tap("b.avi");

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("file://" + new File(dir, "b.avi").getPath(), intent.getStringExtra("URL"));
	}

	@Test
	public void aFileThatIsGoneLeavesTheList() {
		File gone = new File(dir, "a.mp4");
		gone.delete();
		tap("a.mp4");
		// The row has already left the list when the dialog appears.
		assertEquals(1, activity.getAdapter().getCount());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.downloadListRemove_label),
				shadowOf(dialog).getMessage().toString());
		// The positive button sends message 17, which redraws the list without the row.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Poll.until("the redrawn list", () -> activity.getAdapter().getCount() == 1);
		// The row is removed from the database too.
		assertNull(dao.findByPath(gone.getPath(), false));
	}

	@Test
	public void aSavedRowKeepsItsTimeAndLanguage() {
		MediaInfo row = new MediaInfo();
		row.setName("e.mp4");
		row.setPath(new File(dir, "e.mp4").getPath());
		row.setLastModified(1700000000000L);
		row.setLanguage("粤语");
		dao.insert(row);
		// Writes back the row as read, which must keep every field.
		dao.update(dao.findByPath(row.getPath(), false));

		MediaInfo saved = dao.findByPath(row.getPath(), false);
		// A long time value must survive the round trip unchanged.
		assertEquals(1700000000000L, saved.getLastModified());
		assertEquals("粤语", saved.getLanguage());
	}

	@Test
	public void aNewFileGetsARow() throws IOException {
		File created = new File(dir, "c.mkv");
		created.createNewFile();

		// The folder is watched, so a file created after start gets a row with no new scan.
		Poll.until("the new row", () -> dao.findByPath(created.getPath(), false) != null);
		// The row a new file gets has rank 1.
		assertEquals(1, dao.findByPath(created.getPath(), false).getRank());
		Poll.until("the new list row", () -> activity.getAdapter().getCount() == 3);
	}

	@Test
	public void aLayoutDuringAReloadKeepsTheDrawnRows() {
		ListView list = (ListView) activity.findViewById(R.id.local_file_list);
		// The backing list is emptied without notifying, so the adapter still draws its copy of
		// two rows through the layout.
		activity.mediaInfos.clear();
		list.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getCount());

		// Message 17 calls notifyDataSetChanged, which copies the now-empty list, so the count
		// drops to 0.
		activity.handler.sendEmptyMessage(17);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getCount());
	}
}
