/*
 * Error callback tied to the detail fragment; it receives the network error and takes no action on
 * it.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

//声明错误回调监听
class AnBoErrorListener2 implements ResponseCallbacks.ErrorListener {
	final AnBoDetailFragment fragment;

	AnBoErrorListener2(AnBoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(NetworkError error) {

	}
}
