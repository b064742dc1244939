/*
 * Creates the database manager through getInstance, then calls the application's onLowMemory;
 * isNotCreated being true afterwards shows that the low-memory call released it.
 */
package com.obnero.sunset.igcw;

import static org.junit.Assert.assertTrue;

import com.obnero.sunset.igcw.download.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcwApplicationTest {

	@Test
	public void lowMemoryClosesTheDatabase() {
		GcwApplication app = (GcwApplication) RuntimeEnvironment.getApplication();
		DatabaseManager.getInstance(app);

		app.onLowMemory();

		assertTrue(DatabaseManager.isNotCreated());
	}
}
