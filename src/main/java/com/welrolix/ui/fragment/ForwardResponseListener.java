/*
 * Parses the forward-list response for the detail fragment. On status "0" it saves the cursor,
 * adds an empty-state row when the list has no entries, updates the forward button label and the
 * activity's count, and appends one type-2 row per entry to repeatList. Any other status shows the
 * value text as a toast. It never touches displayItems or the adapter, so these rows appear only
 * once other code copies repeatList and redraws.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.ui.bean.AnBoDetailBean;
import com.welrolix.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

//转发列表数据监听
class ForwardResponseListener implements ResponseCallbacks.ResponseListener {
	final AnBoDetailFragment fragment;

	ForwardResponseListener(AnBoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		parseForwards((JSONObject) response);
	}

	public void parseForwards(JSONObject response) {
		if ("0".equals(response.optString("status"))) {
			JSONObject value = response.optJSONObject("value");
			fragment.repeatMaxId = value.optString("max_id");
			JSONArray jsonArray = value.optJSONArray("list");
			if (jsonArray != null) {
				// An empty list gets a single type-4 placeholder row with the empty-state text,
				// and the loop below then adds nothing.
				if (jsonArray.length() == 0) { //如果为空的话，个空布局
					AnBoDetailBean anBoDetailBean = new AnBoDetailBean();
					anBoDetailBean.setAnbo_detail_type(4);
					anBoDetailBean.setIs_empty(true);
					anBoDetailBean.setEmpty_text("暂无分享");
					fragment.repeatList.add(anBoDetailBean);
				}
				fragment.repeatCount = value.optInt("count");
				// The label shows the server total, not the rows received: a count of 5 gives
				// "转发(5)".
				fragment.repeatButton.setText("转发(" + fragment.repeatCount + ")");
				fragment.activity.setRepeatCount(fragment.repeatCount);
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
					fragment.repeatList.add(anBoCommentBean);
				}
			}
		} else {
			ToastUtil.getInstance().showShort(response.optString("value"));
		}
	}
}
