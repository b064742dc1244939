/*
 * Registers twelve tasks in the shadowed engine, so listTasks must ask it more than once to return
 * them all. The last entry shows how fields map: name from the path, cover URL and timestamp from
 * the other arguments.
 */
package com.obnero.sunset.igcw.download;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ShadowDownloadTaskManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskManagerTest {

	@Test
	public void listAsksAgainWhenTheEngineHasMoreThanTenTasks() {
		DownloadTaskManager.init();
		for (int i = 0; i < 12; i++) {
			ShadowDownloadTaskManager.addTask("h" + i, "D:\\dl\\clip" + i + ".mp4|x", 100, i, 1);
		}

		List tasks = DownloadTaskManager.listTasks();
		assertEquals(12, tasks.size());
		MediaInfo last = (MediaInfo) tasks.get(11);
		// The name is the part after the last backslash and before "|" in "D:\\dl\\clip11.mp4|x".
		assertEquals("clip11.mp4", last.getName());
		assertEquals("h11", last.getCoverUrl());
		assertEquals(11, last.getTimestamp());
	}
}
