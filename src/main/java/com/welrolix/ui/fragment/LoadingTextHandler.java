/*
 * Main-thread handler that turns each message's what value into a loading caption with one to
 * three trailing dots.
 */
package com.welrolix.ui.fragment;

import android.os.Handler;
import android.os.Message;

class LoadingTextHandler extends Handler {

    final BaseListFragment mBaseListFragment;

    LoadingTextHandler(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The remainder cycles the dots: what 0 gives one dot, 4 gives two (4 % 3 = 1), 5 gives
        // three.
        switch (msg.what % 3) {
            case 0:
                mBaseListFragment.mLoadingText.setText("正在加载中.");
                break;
            case 1:
                mBaseListFragment.mLoadingText.setText("正在加载中..");
                break;
            case 2:
                mBaseListFragment.mLoadingText.setText("正在加载中...");
                break;
        }
    }

}
