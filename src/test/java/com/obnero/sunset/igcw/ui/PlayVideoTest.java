/*
 * Robolectric tests of the path from a grid tap to playback, and of the player's own setup and
 * error handling. A tap sends the video id to TransitActivity; after that screen is built, a
 * VideoActivity intent follows that carries the URL and title from the parse answer. A fresh
 * SearchServer is bound before each test and stopped after it. The player tests give Robolectric's
 * ShadowMediaPlayer a duration or a scheduled error for the clip's URL, then fire the surface
 * callbacks by hand.
 */
package com.obnero.sunset.igcw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.obnero.sunset.igcw.Poll;
import com.obnero.sunset.igcw.R;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {
	/**
	 * The URL that SearchServer's parse answer builds for clip_a.mp4: parser host, port 10086,
	 * /media/ and then the file name.
	 */
	private static final String CLIP = "http://parser.example:10086/media/clip_a.mp4";

	private SearchServer server;

	@Before
	public void startServer() throws IOException {
		server = SearchServer.standard();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private MediaActivity startHome() {
		MediaActivity activity = Robolectric.setupActivity(MediaActivity.class);
		// Also waits for the static parserThread to have its handler, then drains the intents
		// queued during startup.
		Poll.until("the first page and the parser", () -> activity.items.size() > 0
				&& MediaActivity.parserThread.parserHandler != null);
		shadowOf(activity).getNextStartedActivity();
		return activity;
	}

	/** Starts the player on url once the host has made its surface. */
	private VideoActivity play(String url) {
		VideoActivity player = Robolectric.buildActivity(VideoActivity.class,
				new Intent("com.airshare.action.PLAY_VIDEO").putExtra("URL", url)).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(
				(SurfaceView) player.findViewById(R.id.surface_view))).getFakeSurfaceHolder();
		// Calls surfaceCreated on every callback the player registered on the fake holder, doing
		// by hand what a real surface would report.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return player;
	}

	@Test
	public void tappingAGridItemPlaysItsVideo() {
		MediaActivity home = startHome();
		View item = home.mediaList.getChildAt(0);
		home.mediaList.performItemClick(item, 0, 0);
		Intent transit = shadowOf(home).getNextStartedActivity();
		assertEquals("v1001", transit.getStringExtra("VID"));

		Robolectric.buildActivity(TransitActivity.class, transit).setup();

		// The player intent is read through home's shadow once something has been started after
		// the transit screen's setup.
		Poll.until("the player", () -> shadowOf(home).peekNextStartedActivity() != null);
		Intent video = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(CLIP, video.getStringExtra("URL"));
		// The title comes with the .mp4 extension.
		assertEquals("最炫民族风.mp4", video.getStringExtra("TITLE"));
	}

	@Test
	public void unknownVideoOpensNoPlayer() {
		MediaActivity home = startHome();

		// The server answers 404 for an id that is not in its catalogue; parseVideoUrl then
		// returns -1 and starts nothing.
		assertEquals(-1, home.parseVideoUrl("v9999", home));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void playerWithoutUrlCloses() {
		VideoActivity player = Robolectric.buildActivity(VideoActivity.class,
				new Intent("com.airshare.action.PLAY_VIDEO")).setup().get();

		// Without a URL extra, the player is already finishing when setup returns.
		assertTrue(player.isFinishing());
	}

	@Test
	public void playerShowsTheLengthOnceThePlayerIsPrepared() {
		// 125000 ms with no preparation delay; 125 s is 2 min 5 s, shown as 2:05.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(125000, 0));
		VideoActivity player = play(CLIP);

		TextView total = (TextView) player.findViewById(R.id.total_duration);
		Poll.until("the prepared player", () -> total.getText().length() > 0);
		assertEquals("2:05", total.getText().toString());
		assertEquals(View.GONE, player.findViewById(R.id.preparing_layout).getVisibility());
	}

	@Test
	public void playerErrorShowsSorryAndCloses() {
		ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(125000, 0);
		// Schedules an error 100 ms into playback, with what 100 and extra 0.
		info.scheduleErrorAtOffset(100, 100, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), info);
		VideoActivity player = play(CLIP);

		Poll.until("the error", player::isFinishing);
		assertEquals(player.getString(R.string.sorry_text), ShadowToast.getTextOfLatestToast());
	}
}
