/*
 * Binder holding a LocalFilesService, which same-package code can reach after binding.
 */
package com.obnero.sunset.igcw.download;

import android.os.Binder;

public class LocalBinder extends Binder {
	final LocalFilesService service;
	public LocalBinder(LocalFilesService service) {
		this.service = service;
	}
}
