/*
 * Parcelable creator for MediaInfo. createFromParcel rebuilds one through MediaInfo's Parcel
 * constructor, and newArray returns a MediaInfo array of nulls of the requested size.
 */
package com.obnero.sunset.igcw.download;

import android.os.Parcel;
import android.os.Parcelable;

class MediaInfoCreator implements Parcelable.Creator {
	
	public MediaInfo createMediaInfo(Parcel p) {

		return new MediaInfo(p);
	}

	public MediaInfo[] newMediaInfoArray(int size) {

		return new MediaInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel p) {
		return createMediaInfo(p);
	}

	@Override
	public Object[] newArray(int size) {
		return newMediaInfoArray(size);
	}
}
