// Stand-in for the download engine, a native library behind DownloadTaskManager's qnet_*
// functions that can't be had here: a Robolectric shadow of those five functions over an
// in-memory task table. It starts empty; only a run's or a test's own addTask puts tasks in it.
package stubs;

import com.obnero.sunset.igcw.download.DownloadTaskInfo;
import com.obnero.sunset.igcw.download.DownloadTaskManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(DownloadTaskManager.class)
public class ShadowDownloadTaskManager {
	/** The engine's answer when the caller's array is too small for all tasks. */
	static final int BUFFER_TOO_SMALL = -15;

	private static final Map<String, DownloadTaskInfo> tasks =
			new LinkedHashMap<String, DownloadTaskInfo>();

	/** Adds a task to the engine's table, keyed by its hash. */
	public static synchronized void addTask(String hash, String fileName, long fileLength,
			long totalDownload, int status) {
		DownloadTaskInfo task = new DownloadTaskInfo();
		task.hash = hash.getBytes();
		task.fileName = fileName;
		task.fileLength = fileLength;
		task.totalDownload = totalDownload;
		task.status = (byte) status;
		task.createTime = System.currentTimeMillis();
		task.fileCount = 1;
		task.reserved = new byte[0];
		tasks.put(hash, task);
	}

	@Resetter
	public static synchronized void reset() {
		tasks.clear();
	}

	@Implementation
	protected static synchronized int qnet_runTask(byte[] uri) {
		return setStatus(uri, 1);
	}

	@Implementation
	protected static synchronized int qnet_pauseTask(byte[] uri) {
		return setStatus(uri, 3);
	}

	@Implementation
	protected static synchronized int qnet_deleteTask(byte[] uri) {
		return tasks.remove(new String(uri)) == null ? -1 : 0;
	}

	@Implementation
	protected static synchronized int qnet_queryTaskInfo(DownloadTaskInfo[] ptask, int[] num) {
		num[0] = tasks.size();
		if (tasks.size() > ptask.length) {
			return BUFFER_TOO_SMALL;
		}
		int i = 0;
		for (DownloadTaskInfo task : tasks.values()) {
			copy(task, ptask[i++]);
		}
		return 0;
	}

	@Implementation
	protected static synchronized int qnet_queryTaskByHash(byte[] hash, DownloadTaskInfo info) {
		DownloadTaskInfo task = tasks.get(new String(hash));
		if (task == null) {
			return -1;
		}
		copy(task, info);
		return 0;
	}

	private static int setStatus(byte[] uri, int status) {
		DownloadTaskInfo task = tasks.get(new String(uri));
		if (task == null) {
			return -1;
		}
		task.status = (byte) status;
		return 0;
	}

	private static void copy(DownloadTaskInfo from, DownloadTaskInfo to) {
		to.hash = from.hash.clone();
		to.fileLength = from.fileLength;
		to.totalDownload = from.totalDownload;
		to.uploadLen = from.uploadLen;
		to.downloadLen = from.downloadLen;
		to.uploadRate = from.uploadRate;
		to.downloadRate = from.downloadRate;
		to.uploadLimit = from.uploadLimit;
		to.status = from.status;
		to.peerCount = from.peerCount;
		to.taskType = from.taskType;
		to.createTime = from.createTime;
		to.fileCount = from.fileCount;
		to.checkKey = from.checkKey;
		to.reserved = from.reserved.clone();
		to.fileName = from.fileName;
	}
}
