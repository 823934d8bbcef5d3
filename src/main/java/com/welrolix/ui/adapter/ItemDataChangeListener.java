/*
 * Callback interface that receives an item's changed data as a Bundle.
 */
package com.welrolix.ui.adapter;

import android.os.Bundle;

/**
 * Item数据变化监听接口
 */
public interface ItemDataChangeListener {
    void onItemDataChanged(Bundle data);
}
