/*
 * Checks LocalFilesService over the download folder. One test waits until the file's row reaches
 * the database. The other destroys the service while its ScanThread is alive and requires the scan
 * to end without an uncaught exception.
 */
package com.obnero.sunset.igcw.download;

import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.obnero.sunset.igcw.Poll;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalFilesServiceTest {

	@Test
	public void startedServiceAddsRowsForTheFolder() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "igcwdownload");
		dir.mkdirs();
		File clip = new File(dir, "d.mp4");
		clip.createNewFile();

		LocalFilesService service = Robolectric.setupService(LocalFilesService.class);

		MediaInfoDao dao = new MediaInfoDao(DatabaseManager.getInstance(service));
		Poll.until("the row", () -> dao.findByPath(clip.getPath(), false) != null);
	}

	@Test
	public void stoppingDuringTheScanEndsItQuietly() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "igcwdownload");
		dir.mkdirs();
		// Ten files give the scan enough work to be caught while still running.
		for (int i = 0; i < 10; i++) {
			new File(dir, i + ".mp4").createNewFile();
		}
		// Only onCreate runs, so the scan thread found below must come from it.
		ServiceController<LocalFilesService> controller = Robolectric.buildService(LocalFilesService.class).create();
		// One-element arrays let the lambdas store a thread and a failure.
		Thread[] scan = new Thread[1];
		Poll.until("the scan", () -> (scan[0] = scanThread()) != null);
		Throwable[] failure = new Throwable[1];
		// Anything the scan throws after the service is destroyed is recorded here.
		scan[0].setUncaughtExceptionHandler((thread, e) -> failure[0] = e);

		controller.destroy();
		// Waits for the thread to end, so failure[0] holds its final state.
		scan[0].join();
		assertNull(failure[0]);
	}

	private static Thread scanThread() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Picks the live thread of type ScanThread among every thread in the process.
			if (thread instanceof ScanThread && thread.isAlive()) {
				return thread;
			}
		}
		return null;
	}
}
