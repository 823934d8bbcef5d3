package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrolix.model2.Province;

/**
 * Click handler bound to one province at construction; a tap returns that province to the caller
 * under the extra key province with RESULT_OK and finishes the chooser.
 */
class ProvinceSelectListener implements View.OnClickListener {
    final ChooseCityActivity activity;
    final Province province;

    ProvinceSelectListener(ChooseCityActivity activity, Province province) {
        this.activity = activity;
        this.province = province;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("province", province);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
