/*
 * Sends DownloadService its start broadcast with a file name and URL, served by the search server.
 * Each test polls the main looper until a toast or a task state shows the outcome. The tests cover
 * a normal download, names that climb out of the folder, a malformed URL, a refused request and a
 * removed card.
 */
package com.obnero.sunset.igcw.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.obnero.sunset.igcw.Poll;
import com.obnero.sunset.igcw.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	/**
	 * The success test compares the downloaded bytes with stubs/media/clip_b.mp4.
	 */
	private static final String CLIP = "http://parser.example:10086/media/clip_b.mp4";

	private SearchServer server;
	private DownloadService service;
	private File dir;

	@Before
	public void startService() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = SearchServer.standard();
		service = Robolectric.setupService(DownloadService.class);
		// The folder under external storage where every test expects its files.
		dir = new File(Environment.getExternalStorageDirectory(), "igcwdownload");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void broadcast(String name, String url) {
		// The action and extra names the service's receiver reads.
		service.sendBroadcast(new Intent("com.ikan.xiqu.download.start")
				.putExtra("downloadtask_file_name", name).putExtra("downloadtask_url", url));
	}

	@Test
	public void downloadsTheUrlIntoTheFolder() throws IOException {
		broadcast("舞曲.mp4", CLIP);

		Poll.until("the finish toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(service.getString(R.string.finish_download_text), ShadowToast.getTextOfLatestToast());
		assertArrayEquals(Files.readAllBytes(new File("stubs/media/clip_b.mp4").toPath()),
				Files.readAllBytes(new File(dir, "舞曲.mp4").toPath()));
	}

	@Test
	public void namesStayInsideTheFolder() {
		// The ".." parts are not allowed out of the folder: the file must land as x.mp4 inside it.
		broadcast("a/../../x.mp4", CLIP);
		Poll.until("the finish toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(new File(dir, "x.mp4").isFile());

		// Checked at once: there is still one task in the list and no x.mp4 in the folder's
		// parent.
		service.startDownload("../x.mp4", CLIP);
		assertEquals(1, service.downloadTasks.size());
		assertFalse(new File(dir.getParentFile(), "x.mp4").exists());
	}

	@Test
	public void malformedUrlStartsNoTask() {
		broadcast("x.mp4", "not a url");
		// The condition holds at once, so this runs a single 10 ms looper step that delivers the
		// broadcast.
		Poll.until("the broadcast", () -> true);

		assertEquals(0, service.downloadTasks.size());
	}

	@Test
	public void serverErrorShowsNoFinishToast() {
		broadcast("none.mp4", "http://parser.example:10086/media/none.mp4");

		// A failed download shows no toast, so the test waits for the task to reach FINISHED
		// instead.
		Poll.until("the end of the download", () -> service.downloadTasks.size() == 1
				&& ((DownloadTask) service.downloadTasks.get(0)).getStatus() == AsyncTask.Status.FINISHED);
		assertNull(ShadowToast.getTextOfLatestToast());
		// A non-200 status returns from the task before the file is opened, so nothing is written.
		assertFalse(new File(dir, "none.mp4").exists());
	}

	@Test
	public void missingCardIsReported() {
		// Set before the broadcast, so the service sees the card as removed when it starts the
		// task.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		broadcast("x.mp4", CLIP);
		Poll.until("the toast", () -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("未发现SD卡", ShadowToast.getTextOfLatestToast());
	}
}
