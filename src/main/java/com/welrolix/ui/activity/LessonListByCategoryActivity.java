/*
 * Paged list of lessons in one category, ten per page, fetched through HttpHelper.getRoomList with
 * this activity as both response and error listener. onLoadNew resets to page 1; onLoadMore moves
 * to the next page. parseRoomList turns each room into a LessonListItemBean, replacing the list
 * for page 1 and appending for later pages. The header's two radio buttons switch the sort type
 * and reload.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.LessonListItemBean;
import com.welrolix.util.TimeFormat;
import com.welrolix.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LessonListByCategoryActivity extends BaseListActivity
		implements View.OnClickListener ,
		com.welrolix.net.ResponseCallbacks.ErrorListener,
		com.welrolix.net.ResponseCallbacks.ResponseListener {

	/**
	 * Page number of the latest request: onLoadMore increments it before sending, and a failed
	 * request steps it back.
	 */
	private int page = 1;

	/**
	 * The max_id from the latest response is sent with every later page request; a refresh sends "".
	 */
	private String maxId = "";
	private String categoryId;
	/**
	 * Sort sent with each request: "1" for the new tab, "2" for the hot tab, which is the default.
	 */
	private String sortType = "2";

	private String categoryName;

	private List<LessonListItemBean> lessons;

	@Override
	public void onLoadMore() {
		// Pre-incremented, so when the list is on page 1 this requests page 2.
		HttpHelper.getInstance().getRoomList(++page + "", 10 + "",
				maxId, categoryId, sortType, this, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActionBar() != null) {
			getActionBar().show();
		}
		categoryId = getIntent().getStringExtra("lesson_category");
		categoryName = getIntent().getStringExtra("lesson_category_name");
		if (!TextUtils.isEmpty(categoryName)) {
			setTitle(categoryName);
		}
	}

	@Override
	public void onLoadNew() {
		page = 1;
		HttpHelper.getInstance().getRoomList(1 + "", 10 + "",
				"", categoryId, sortType, this, this);
	}

	@Override
	public void addHeaderView() {
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.header_lesson_category_list, null, false);
		RadioButton categoryNew = (RadioButton) headerView
				.findViewById(R.id.new_category);
		RadioButton categoryHot = (RadioButton) headerView
				.findViewById(R.id.hot_category);
		categoryNew.setOnClickListener(this);
		categoryHot.setOnClickListener(this);
		getFragment().getListView().addHeaderView(headerView);
	}

	@Override
	public String getHeader(int position) {
		return null;
	}

	@Override
	public void notifyDataChanged(List datas) {

	}

	@Override
	public String getKey(int position) {
		return null;
	}

	@Override
	public ItemViewHolder createViewHolder(Context context,
			int viewType) {
		return new LessonListViewHolderFactory(this);
	}

	@Override
	public void onErrorResponse(NetworkError error) {
		// Undoes the increment from onLoadMore so a retry asks for the same page; page 1 is never
		// lowered.
		if (page > 1) {
			page--;
		}
		notifyLoadFailed();
	}

	@Override
	public void onResponse(Object response) {
		parseRoomList((JSONObject) response);
	}

	public void parseRoomList(JSONObject object) {
		String status = object.optString("status");
		if ("0".equals(status)) {
			JSONObject value = object.optJSONObject("value");
			// Stored before the list is checked, so even an empty page updates the id used by the
			// next onLoadMore.
			maxId = value.optString("max_id");
			JSONArray room_list = value.optJSONArray("room_list");
			if (room_list != null) {
				if (room_list.length() == 0) {
					notifyNoData();
				} else {
					int count = value.optInt("count");
					lessons = new ArrayList<LessonListItemBean>();
					// Total pages is count divided by ten, rounded up: a count of 25 gives
					// ceil(2.5) = 3, so page 3 is the last.
					getFragment().notifyIsHasNextPage(page,
							(int) Math.ceil((double) ((double) count / 10)));
					for (int i = 0; i < room_list.length(); i++) {
						JSONObject room = room_list.optJSONObject(i);
						String room_id = room.optString("room_id");
						String name = room.optString("name");
						String username = room.optString("username");
						String image = room.optString("image");
						String date = room.optString("date");
						long pv = room.optLong("pv");
						String keep_num = room.optString("keep_num");
						String user_id = room.optString("user_id");
						String is_support = room.optString("is_support");
						String head_image = room.optString("head_image");
						long support_num = room.optLong("support_num");
						Long when_long = room.optLong("when_long");
						String type = room.optString("type");

						LessonListItemBean lesson = new LessonListItemBean();
						lesson.setRoom_id(room_id);
						lesson.setName(name);
						lesson.setUsername(username);
						lesson.setImage(image);
						lesson.setDate(date);
						// Above ten thousand views, the count is shown in units of ten thousand
						// with one decimal: 12345 gives "1.2万人观看". A count of exactly 10000 is
						// shown as a plain number.
						if (pv > 10000) {
							lesson.setPv((new DecimalFormat("###.0")
									.format(pv / 10000.0)) + "万人观看");
						} else {
							lesson.setPv(pv + "人观看");
						}
						lesson.setSupport_num(support_num);
						lesson.setKeep_num(keep_num);
						lesson.setUser_id(user_id);
						lesson.setAvatar(head_image);
						lesson.setLength(TimeFormat.formatDuration(when_long));
						// Only the string "1" means supported; a missing field reads as "" and
						// gives false.
						lesson.setIs_support(is_support.equals("1"));
						lesson.setType(type);
						lessons.add(lesson);
					}
					// Page 1 replaces the shown list; later pages append to it.
					if (page == 1) {
						if (room_list.length() == 0) {
							notifyNoData();
						} else {
							update(lessons);
						}
					} else {
						appendEnd(lessons);
					}
					notifyLoadMoreFinish(true);
				}
			}
		} else {
			// Any status other than "0" shows the response's value field as a toast and leaves the
			// list unchanged.
			ToastUtil.getInstance().showShort(object.optString("value"));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.new_category:
			// Reloads only when the tab actually changes, so tapping the current tab does nothing.
			if (!sortType.equals("1")) {
				sortType = "1";
				onLoadNew();
			}
			break;
		case R.id.hot_category:
			if (!sortType.equals("2")) {
				sortType = "2";
				onLoadNew();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public String getSecondKey(int position) {
		return null;
	}
}
