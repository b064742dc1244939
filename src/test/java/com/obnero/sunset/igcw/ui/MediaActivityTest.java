package com.obnero.sunset.igcw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.obnero.sunset.igcw.Poll;
import com.obnero.sunset.igcw.R;
import com.obnero.sunset.igcw.common.MediaItem;
import com.obnero.sunset.igcw.view.AutoTextView;
import com.obnero.sunset.igcw.view.TipTextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Left null by tests that need no server, which is why stopServer checks it.
	 */
	private SearchServer server;

	/**
	 * Each SearchServer binds the same fixed address and port, so the old one must stop before the
	 * next test can bind again.
	 */
	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Launches the home screen through create, start and resume, then hands Poll.until the
	 * condition that items holds at least one video, so callers get a loaded first page.
	 */
	private MediaActivity startHome() {
		MediaActivity activity = Robolectric.setupActivity(MediaActivity.class);
		Poll.until("the first page", () -> activity.items.size() > 0);
		return activity;
	}

	@Test
	public void gridShowsTheSearchServersVideos() throws IOException {
		server = SearchServer.standard();
		MediaActivity activity = startHome();

		assertEquals(6, activity.mediaList.getAdapter().getCount());
		// Row 0 is built with a null convertView, and the row carries its MediaItem as the view
		// tag, which is how the video id is read back.
		View first = activity.mediaList.getAdapter().getView(0, null, activity.mediaList);
		assertEquals("最炫民族风", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
		assertEquals("v1001", ((MediaItem) first.getTag()).getVideoId());
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPage() throws IOException {
		// SearchServer skips the first line as column names, so rows v0 to v129 give 130 videos.
		StringBuilder catalogue = new StringBuilder("id\ttitle\tthumbnail\tvideo\ttype\ttime\n");
		for (int i = 0; i < 130; i++) {
			catalogue.append("v").append(i).append("\t舞曲 ").append(i).append("\tthumb_red.png\tclip_a.mp4\tmp4\t60\n");
		}
		File file = folder.newFile("catalogue.tsv");
		Files.write(file.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
		server = new SearchServer(file, new File("stubs/media"));
		MediaActivity activity = startHome();
		// The first request brings 100 of the 130 videos, which leaves 30 for the second page.
		assertEquals(100, activity.items.size());

		// Selects index 99, the last loaded video, and idles the main looper so the grid settles
		// there before the scroll listener is told the scroll stopped.
		activity.mediaList.setSelection(99);
		shadowOf(Looper.getMainLooper()).idle();
		// The fling that brought the grid there ends.
		activity.scrollListener.onScrollStateChanged(activity.mediaList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The appended page holds the remaining 30 rows, so items grows from 100 to exactly 130.
		Poll.until("the second page", () -> activity.items.size() == 130);
		assertEquals("第 9 页", activity.pageIndicator.getText().toString());
	}

	@Test
	public void firstTabReloadsFromTheFirstPage() throws Exception {
		server = SearchServer.standard();
		MediaActivity activity = startHome();

		activity.findViewById(R.id.tab_rl_n).performClick();
		// Tasks run one after another: once this one runs, the reload has posted its page.
		CountDownLatch reloaded = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(reloaded::countDown);
		reloaded.await();
		// Idling runs the main-thread work the finished reload task posted, which puts its page
		// into items.
		shadowOf(Looper.getMainLooper()).idle();
		// The count is 6 rather than 12, so the reload replaced the first page instead of adding a
		// second copy of it.
		assertEquals(6, activity.items.size());
	}

	@Test
	public void dpadRightAtTheRowsEndMovesToTheNextRow() throws IOException {
		server = SearchServer.standard();
		MediaActivity activity = startHome();
		// Position 3 ends the first row, as the test's name says, so rows hold four items; idling
		// applies the selection before the key arrives.
		activity.mediaList.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();

		activity.mediaList.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		shadowOf(Looper.getMainLooper()).idle();
		// Right from 3 moves on to 4, the first item of the second row.
		assertEquals(4, activity.mediaList.getSelectedItemPosition());
	}

	@Test
	public void dpadDownMovesToTheRowBelow() throws IOException {
		server = SearchServer.standard();
		MediaActivity activity = startHome();
		activity.mediaList.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();

		activity.mediaList.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		shadowOf(Looper.getMainLooper()).idle();
		// Down from 1 in a four-column grid lands on 1 + 4 = 5.
		assertEquals(5, activity.mediaList.getSelectedItemPosition());
	}

	@Test
	public void focusOnTheGridBeforeItsRowsAreLaidOutHighlightsNothing() throws IOException {
		File file = folder.newFile("catalogue.tsv");
		// With only the header line, the server answers total 0 and an empty list, so the test
		// fills items by hand.
		Files.write(file.toPath(), "id\ttitle\tthumbnail\tvideo\ttype\ttime\n".getBytes(StandardCharsets.UTF_8));
		server = new SearchServer(file, new File("stubs/media"));
		MediaActivity activity = Robolectric.setupActivity(MediaActivity.class);
		// focusedImage is static and outlives a single activity, so it is cleared before the
		// check.
		MediaActivity.focusedImage = null;
		activity.items.add(new MediaItem("v1", "舞曲", null, null, null));
		// The looper is not idled after notifyDataSetChanged, so the grid has no laid-out rows
		// when it takes focus.
		activity.gridAdapter.notifyDataSetChanged();
		activity.mediaList.requestFocus();

		// Fires the focus listener for the first tab losing focus while the grid has no rows;
		// focusedImage must stay null.
		activity.focusListener.onFocusChange(activity.findViewById(R.id.tab_rl_n), false);
		assertNull(MediaActivity.focusedImage);
	}

	@Test
	public void theFlippingTextViewsCanBeMadeInCode() {
		Context context = RuntimeEnvironment.getApplication();
		// Both views, built from code with only a context, end up with two children each.
		assertEquals(2, new AutoTextView(context).getChildCount());
		assertEquals(2, new TipTextView(context).getChildCount());
	}

	@Test
	public void secondTabOpensLocalFiles() throws IOException {
		server = SearchServer.standard();
		MediaActivity activity = startHome();
		// Drains any intent queued during startup, so the next read sees only the one the tab
		// click starts.
		shadowOf(activity).getNextStartedActivity();

		activity.findViewById(R.id.tab_rl_t).performClick();

		assertEquals(LocalFilesActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkTheTipShowsAHint() throws IOException {
		server = SearchServer.standard();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is set to null before launch, so the activity finds no connection
		// when it starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		MediaActivity activity = Robolectric.setupActivity(MediaActivity.class);

		Poll.until("the hint", () -> activity.hintView.getVisibility() == View.VISIBLE);
		assertEquals("无网络连接!", ((TextView) activity.hintView.getCurrentView()).getText().toString());
		// Moving the main looper's clock four seconds ahead runs delayed work, after which the
		// hint must be hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(activity.hintView.getVisibility() != View.VISIBLE);
	}
}
