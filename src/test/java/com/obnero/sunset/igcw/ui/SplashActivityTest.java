/*
 * One Robolectric test of the splash screen's start path. Idling the main looper runs the
 * onAdFailed callback that the splash ad posted. After that the splash must have started
 * MediaActivity and be finishing, the shared preferences must be set, and the cache directory must
 * exist.
 */
package com.obnero.sunset.igcw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obnero.sunset.igcw.GcwApplication;
import com.obnero.sunset.igcw.common.MediaStorage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void startOpensHomeScreenAfterTheAd() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertNotNull(GcwApplication.preferences);
		// cacheDir is only a path string, so the check needs the directory to exist on disk.
		assertTrue(new File(MediaStorage.cacheDir).isDirectory());
	}
}
