package com.obnero.sunset.igcw.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads one URL in the background into dirPath/fileName, telling its callback before, as
 * bytes arrive, and at the end. The result is 0 on success, the HTTP status of a refused request,
 * or -1 when the transfer fails.
 */
public class DownloadTask extends AsyncTask<Void, Integer, Integer> {
	private final URL url;
	private final File file;
	private final DownloadCallback callback;

	public DownloadTask(Context context, String url, String dirPath, String fileName,
			DownloadCallback callback) throws MalformedURLException {
		this.url = new URL(url);
		this.file = new File(dirPath, fileName);
		this.callback = callback;
	}

	/** Called by ProgressRandomAccessFile with the bytes written so far. */
	void publishProgress(int written) {
		super.publishProgress(written);
	}

	@Override
	protected void onPreExecute() {
		callback.preDownload();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		HttpURLConnection connection = null;
		try {
			// Only a 200 answer is read. Any other status is returned as it is, so errorDownload
			// gets the HTTP code and no file is created.
			connection = (HttpURLConnection) url.openConnection();
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				return status;
			}
			InputStream in = connection.getInputStream();
			// The task is passed in so the file can report written bytes through publishProgress.
			ProgressRandomAccessFile out = new ProgressRandomAccessFile(this, file, "rw");
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				// Both streams are closed even when a read or write throws. The catch below then
				// removes the partial file.
				out.close();
				in.close();
			}
			return 0;
		} catch (Exception e) {
			Log.w("DownloadService", "download failed: " + url, e);
			// A failed transfer leaves no partial file behind.
			file.delete();
			return -1;
		} finally {
			if (connection != null) {
				// This runs on every path, the refused status included.
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// The values are ignored. The callback reads whatever it needs from the task.
		callback.updateProgress(this);
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Only 0 counts as success. An HTTP status or -1 goes to errorDownload.
		if (result == 0) {
			callback.finishDownload(this);
		} else {
			callback.errorDownload(result);
		}
	}
}
