/*
 * Error listener that ShareRelationListener passes with the request that raises a goods item's
 * share count.
 */
package com.welrolix.ui.view;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.net.NetworkError;

class ShareErrorListener implements ResponseCallbacks.ErrorListener {
	final ShareRelationListener owner;
	ShareErrorListener(ShareRelationListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onErrorResponse(NetworkError error) {
	}
}
