/*
 * Handles a picker selection by storing the chosen crop on the owner's crop page, clearing its
 * season, redrawing names and then loading that crop's varieties on the default executor.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

class ClassifyPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final AddFarmRecordView owner;

    ClassifyPickerListener(AddFarmRecordView owner) {
        this.owner = owner;
    }

    @Override public void onOptionsSelect(int option1, int option2, int option3, View view) {
        // Only the first column is used; option1 indexes crops directly.
        owner.cropPage.crop = owner.cropPage.crops.get(option1);
        owner.cropPage.season = null;
        owner.refreshNames();
        // 重新加载所选分类的数据
        TaskManager.getDefaultExecutor().execute(new WorkTask(owner.cropPage.createLoadVarietiesTask(), new DialogProcessView()));
    }
}
