/*
 * Applies a crop choice from FarmRecordForGoodView's single-column picker, then reloads that
 * crop's records on a single-thread executor. A progress dialog is shown meanwhile, and
 * RefreshCallback handles success.
 */
package com.welrolix.ui.view;

import android.view.View;

class CropPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final FarmRecordForGoodView owner;
    CropPickListener(FarmRecordForGoodView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // 切换后，显示刷选出来的订单
        owner.data.selected = owner.data.orders.get(options1);
        owner.cropNameText.setText(owner.data.selected.cover);
        // 更新显示列表
        com.solravia.core.executor.TaskManager.getSingleThreadExecutor().execute(new com.solravia.android.loader.WorkTask(owner.data.createMoreLoader(),
                (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.DialogProcessView().setTimer(new RefreshCallback(this))));
    }
}
