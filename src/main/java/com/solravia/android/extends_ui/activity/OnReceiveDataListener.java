/*
 * Gets the extras of other RESULT_OK results; the bundle may be null.
 */
package com.solravia.android.extends_ui.activity;

import android.os.Bundle;

/**
 * Activity实现此接口以接收其他页面返回的数据
 */
public interface OnReceiveDataListener {
    void onReceiveData(int requestCode, Bundle bundle);
}
