/*
 * Finishes the cache-clearing flow from the settings screen: once the clear task succeeds, it
 * empties Glide's in-memory bitmap cache and shows the task's result text as a toast.
 */
package com.welrolix.ui.view;

import com.bumptech.glide.Glide;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.loader.ui.ResultCallback;
import com.umeng.socialize.utils.DeviceConfig;

class ClearCacheCallback extends ResultCallback {
	final ClearCacheConfirmListener listener;

	ClearCacheCallback(ClearCacheConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object result) {
		Glide.get(DeviceConfig.context).clearMemory();
		DimenUtils.showToast((CharSequence) result);
	}
}
