/*
 * Worker that fetches hot search words and appends each array element, as a string, to the page's
 * keywords.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class KeywordLoadTask implements com.solravia.android.loader.WorkTask.Worker {
	final KeywordListPage owner;

	KeywordLoadTask(KeywordListPage page) {
		owner = page;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在获取...");
			JSONObject json = HttpHelper.getHotSearch();
			// A nonzero status becomes an exception whose message is the value field, so the load
			// ends in notifyFailure.
			if (json.optInt("status") != 0) {
				throw new Exception(json.optString("value"));
			}
			JSONArray array = json.optJSONArray("value");
			// When value holds no array, the load still succeeds with nothing added.
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					String word = array.optString(i);
					owner.keywords.add(word);
				}
			}
			task.notifySuccess("获取成功");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}
}
