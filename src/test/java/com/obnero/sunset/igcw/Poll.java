package com.obnero.sunset.igcw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, while the app's own threads do their work. */
public final class Poll {

	public static void until(String what, BooleanSupplier condition) {
		// The wait is limited to 15 seconds of wall-clock time.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// Each round runs 10 ms of looper time. The 50 ms real sleep lets other threads
			// progress.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// The interrupt flag is restored, and polling goes on until the condition or the
				// timeout.
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting for " + what);
	}
}
