/*
 * Picker callback: the first-wheel index picks an entry of owner.cropPage.varieties and stores it
 * as cropPage.season, then the owner refreshes its shown names; the other wheels are ignored.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * 农事类型选择：记下所选的农事类型并刷新显示的名称
 */
class FarmTypePickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final AddFarmRecordView owner;

    FarmTypePickerListener(AddFarmRecordView owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View view) {
        owner.cropPage.season = owner.cropPage.varieties.get(option1);
        owner.refreshNames();
    }
}
