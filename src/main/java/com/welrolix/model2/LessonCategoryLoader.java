/*
 * Fetches lesson categories from the server and builds a LessonCategory from each item's
 * "classify_id" and "name". Each load returns the fetched list and also appends it to an instance
 * list that getCategory indexes into. markSelected reloads from the server and flags the category
 * that matches a given one by id.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetLessonCategorySend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LessonCategoryLoader {
	private List<LessonCategory> categories = new ArrayList<LessonCategory>();

	public List<LessonCategory> loadCategories() throws Exception {
		GetLessonCategorySend sendModel = new GetLessonCategorySend();
		// The request is sent with is_add set to 1.
		sendModel.is_add = 1;
		JSONObject jsonObject = HttpHelper.getLessonCategory(sendModel);
		if (jsonObject.optInt("status") != 0) {
			throw new Exception(jsonObject.optString("value"));
		}
		JSONArray jsonArray = jsonObject.optJSONArray("value");
		List<LessonCategory> categories = new ArrayList<LessonCategory>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject itemJsonObject = jsonArray.optJSONObject(i);
				LessonCategory category = new LessonCategory(itemJsonObject.optString("classify_id"), itemJsonObject.optString("name"));
				categories.add(category);
			}
		}
		// Accumulates across calls; after two loads of 5 categories, getCategory indexes a list of
		// 10 in which each category appears twice.
		this.categories.addAll(categories);
		return categories;
	}

	public List<LessonCategory> markSelected(LessonCategory one) throws Exception {
		// Sends a fresh request on every call and also appends that result to the shared list.
		List<LessonCategory> list = loadCategories();
		// A null argument skips marking, so every category keeps its default of false.
		if (one != null) {
			for (LessonCategory lessonCategory : list) {
				// Assigns the result of equals, which clears every non-matching category and sets
				// each one whose id matches.
				lessonCategory.setSelected(lessonCategory.equals(one));
			}
		}
		return list;
	}
	
	public LessonCategory getCategory(int i) {
		return categories.get(i);
	}

}
