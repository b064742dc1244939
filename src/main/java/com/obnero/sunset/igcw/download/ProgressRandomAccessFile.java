/*
 * RandomAccessFile that, after each array write, adds the byte count to a running total and passes
 * that total to the owning DownloadTask. The total starts at zero for each instance, whatever the
 * file's existing length.
 */
package com.obnero.sunset.igcw.download;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 子类化RandomAccessFile 可以返回下载进度
 */
final class ProgressRandomAccessFile extends RandomAccessFile {
	final DownloadTask task;
	private int written = 0;

	public ProgressRandomAccessFile(DownloadTask task, File file, String mode)
			throws FileNotFoundException {
		super(file, mode);
		this.task = task;
	}

	@Override
	public void write(byte buffer[], int offset, int count) throws IOException {
		super.write(buffer, offset, count);
		written += count;
		task.publishProgress(written);
	}
}
