/*
 * Background worker that builds the area picker's data as titled sections appended to the page's
 * areas list. The first section is the current province, marked selected. A hot-province section
 * follows only when the server returns entries. The last section covers every province the
 * application holds. Start, success and failure are reported through the task passed to doWork.
 */
package com.welrolix.page;

import com.welrolix.WelroLixApplication;
import com.welrolix.model2.Province;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.model.SwitchCellModel;
import com.welrolix.model.TitledList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AreaLoadTask implements com.solravia.android.loader.WorkTask.Worker {
	final AreaListPage owner;

	AreaLoadTask(AreaListPage page) {
		owner = page;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在加载...");
			TitledList current = new TitledList();
			current.title = "定位当前地区";
			current.items = new ArrayList<>();
			SwitchCellModel cs = new SwitchCellModel();
			cs.selected = true;
			cs.data = WelroLixApplication.getCurrentProvince();
			current.items.add(cs);
			owner.areas.add(current);

			JSONArray array = HttpHelper.getHotProvinces();
			// A null or empty hot list skips that section, so areas then gains two sections
			// instead of three.
			if (array != null && array.length() > 0) {
				TitledList hot = new TitledList();
				hot.title = "热门地区";
				hot.items = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.optJSONObject(i);
					Province p = new Province(o.optString("pro_id"), o.optString("pro_name"));
					SwitchCellModel item = new SwitchCellModel();
					item.selected = false;
					item.data = p;
					hot.items.add(item);
				}
				owner.areas.add(hot);
			}

			TitledList all = new TitledList();
			all.title = "全部地区";
			all.items = new ArrayList<>();
			for (Province p : WelroLixApplication.provinces) {
				SwitchCellModel item = new SwitchCellModel();
				item.selected = false;
				item.data = p;
				all.items.add(item);
			}
			owner.areas.add(all);
			task.notifySuccess("加载成功");
		} catch (Exception ex) {
			// Any exception ends the load with its message, and sections added before it stay in
			// areas. One example is an element that is not a JSON object: optJSONObject gives null
			// and o.optString then throws.
			task.notifyFailure(ex.getMessage());
		}
	}
}
