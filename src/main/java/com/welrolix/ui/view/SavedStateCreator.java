/*
 * Parcelable creator callbacks that rebuild a NoCacheViewPager.SavedState from a parcel and its
 * class loader.
 */
package com.welrolix.ui.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	public SavedStateCreator() {
	}

	@Override
	public Object createFromParcel(Parcel in, ClassLoader loader) {
		// The untyped callbacks pass through to the typed methods below, so both paths build the
		// same objects.
		return createState(in, loader);
	}

	@Override
	public Object[] newArray(int size) {
		return createStateArray(size);
	}

	public NoCacheViewPager.SavedState createState(Parcel in, ClassLoader loader) {
		return new NoCacheViewPager.SavedState(in, loader);
	}

	public NoCacheViewPager.SavedState[] createStateArray(int size) {
		// Returns an array of the requested size whose elements start as null.
		return new NoCacheViewPager.SavedState[size];
	}
}
