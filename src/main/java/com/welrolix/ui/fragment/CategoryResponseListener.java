/*
 * Parses the category list response and hands it to the lesson list fragment. When status is the
 * string "0", it rebuilds fragment.categories from the value array, one bean per entry with every
 * field kept as a string, including sort. It then asks the fragment to draw them.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.bean.LessonCategoryBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CategoryResponseListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {
    final LessonListFragment fragment;

    CategoryResponseListener(LessonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseCategories((JSONObject) response);
    }


    public void parseCategories(JSONObject response) {
        // Any other status leaves the previous categories list and the header tiles as they were.
        if("0".equals(response.optString("status"))) {

            JSONArray data = response.optJSONArray("value");

            // A fresh list replaces the old one, so the fragment's onClick only reads entries from
            // the latest successful response.
            fragment.categories = new ArrayList<LessonCategoryBean>();


            for (int i = 0; i < data.length(); i++) {

                JSONObject category = data.optJSONObject(i);
                String classifyId = category.optString("classify_id");
                String name = category.optString("name");
                String image = category.optString("image");
                String sort = category.optString("sort");
                LessonCategoryBean lessonCategoryBean = new LessonCategoryBean();
                lessonCategoryBean.setClassify_id(classifyId);
                lessonCategoryBean.setName(name);
                lessonCategoryBean.setImage(image);
                lessonCategoryBean.setSort(sort);

                fragment.categories.add(lessonCategoryBean);

            }

            fragment.showCategories(fragment.categories);


        }

    }
}
