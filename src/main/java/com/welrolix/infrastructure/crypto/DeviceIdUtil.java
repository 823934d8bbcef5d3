/*
 * Returns the device ID from TelephonyManager, found through the context that
 * ActivityLauncher.getContext() provides.
 */
package com.welrolix.infrastructure.crypto;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.solravia.android.extends_ui.activity.ActivityLauncher;

public final class DeviceIdUtil {
	
	public static String getDeviceId() {
		TelephonyManager mTm = (TelephonyManager)ActivityLauncher.getContext().getSystemService(Context.TELEPHONY_SERVICE);  
		return mTm.getDeviceId();
	}

}
