package com.obnero.sunset.igcw.download;

import android.os.Environment;

import com.obnero.sunset.igcw.Poll;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
