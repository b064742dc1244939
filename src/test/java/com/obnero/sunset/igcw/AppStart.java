/*
 * Starts the search server with mounted external storage, then builds the launcher activity from
 * the package's launch intent. It runs the main looper so the splash screen can start its next
 * activity, then builds that activity. It gives the app's threads about two seconds of looper
 * time, then prints the visible texts and saves a picture of the screen.
 */
package com.obnero.sunset.igcw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.SearchServer;

/**
 * The start, not a test: Robolectric is the app's host here. It starts the stand-in server,
 * launches the manifest's launcher activity, follows to the screen that opens, prints what that
 * screen shows and draws it into target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		// Started before any activity so their network requests find it, and stopped only after
		// the picture is saved.
		SearchServer server = SearchServer.standard();
		// Code that checks the external storage state sees a mounted card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = open(launch);
		// Runs the splash screen's posted work, which must start the next activity for the
		// following line to get an intent.
		shadowOf(Looper.getMainLooper()).idle();
		Activity home = open(shadowOf(splash).getNextStartedActivity());
		// Forty rounds of 50 ms looper time and 50 ms real sleep let background threads post
		// results that the main looper then handles.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		System.out.println("Screen: " + home.getClass().getName());
		View root = home.getWindow().getDecorView();
		printTexts(root);
		// The decor view is sized by layout under the w960dp-h540dp qualifier, and native graphics
		// mode lets draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
		server.stop();
	}

	/** Starts the activity that the intent names, as Android would. */
	private Activity open(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component name, so any activity the app names can be
		// built.
		Class<? extends Activity> type = getClass().getClassLoader()
				.loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void printTexts(View view) {
		// A view that is not visible is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
