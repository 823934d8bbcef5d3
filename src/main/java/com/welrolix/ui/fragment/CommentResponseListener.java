/*
 * Parses a list response into rows for the detail fragment and redraws its list. On status "0" it
 * saves the cursor and total count on the fragment, appends one type-2 row per entry to
 * repeatList, then copies that list into displayItems. Any other status shows the response's value
 * text as a toast. It writes the same repeatMaxId, repeatCount and repeatList fields as the
 * forward-list parser, so both share that fragment state.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

//评论列表数据监听
class CommentResponseListener implements ResponseCallbacks.ResponseListener {
	final AnBoDetailFragment fragment;

	CommentResponseListener(AnBoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		parseComments((JSONObject) response);
	}

	public void parseComments(JSONObject response) {
		if ("0".equals(response.optString("status"))) {
			JSONObject value = response.optJSONObject("value");
			// The cursor is saved before the list is read, so it is updated even when no list
			// follows.
			fragment.repeatMaxId = value.optString("max_id");
			JSONArray jsonArray = value.optJSONArray("list");
			if (jsonArray != null) {
				fragment.repeatCount = value.optInt("count");
				// Page total is count over ten rounded up: a count of 23 gives ceil(2.3) = 3 pages
				// for the footer.
				fragment.updateFooter(fragment.repeatPage, (int) Math.ceil(fragment.repeatCount / 10.0));
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					String comment_id = jsonObject.optString("comment_id"); //评论ID
					String community_id = jsonObject.optString("community_id"); //转发的动态ID
					String user_id = jsonObject.optString("user_id");
					String date = jsonObject.optString("date"); //转发日期
					String username = jsonObject.optString("username"); //转发人名称
					String head_image = jsonObject.optString("head_image");//转发人头像
					String role = jsonObject.optString("role"); //转发人身份
					AnBoCommentBean anBoCommentBean = new AnBoCommentBean();
					anBoCommentBean.setHead_image(head_image);
					anBoCommentBean.setUsername(username);
					anBoCommentBean.setContent("转发了此安博");
					anBoCommentBean.setUser_id(user_id);
					anBoCommentBean.setCreated_at(date);
					anBoCommentBean.setRole(role);
					anBoCommentBean.setAnbo_detail_type(2);
					// Rows are only appended here, so repeatList keeps earlier rows across
					// responses.
					fragment.repeatList.add(anBoCommentBean);
				}
			}
			//把评论集合加入显示集合内
			fragment.displayItems.clear();
			fragment.displayItems.addAll(fragment.repeatList);
			//绑定数据
			fragment.adapter.onAttachedToRecyclerView(fragment.recyleView);
			// displayItems is rebuilt from all of repeatList on every success, then the whole
			// adapter is redrawn.
			fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.getInstance().showShort(response.optString("value"));
		}
	}
}
