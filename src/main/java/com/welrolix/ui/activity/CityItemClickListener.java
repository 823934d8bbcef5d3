/*
 * When a row of ChooseCityActivity's list is tapped, it returns that row's Province under the
 * extra "province" with RESULT_OK and finishes the activity.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model2.Province;

/**
 * 城市列表的点击：把选中的省份放在"province"里返回给调用方
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;

    CityItemClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's items must be Province objects, or the cast throws ClassCastException.
        // putExtra accepts it because Province is Serializable or Parcelable.
        Province province = (Province) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("province", province);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
