/*
 * Lesson list screen. It adds a LessonListFragment to the container and refreshes it whenever a
 * LessonListRefreshEvent is delivered. It also builds a full-screen popup. Tapping the publish
 * item, for a logged-in user, opens AddLessonActivity, records footprint "313" and closes the
 * popup; tapping the outer area only closes it. The title bar's right image is handled by
 * RightImageClickListener.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.fragment.LessonListFragment;
import com.welrolix.ui.model.LessonListRefreshEvent;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ScreenUtils;
import com.solravia.android.ulfybus.Subscribe;

/**
 * 课堂列表.
 */
public class LessonListActivity extends BaseActivity implements
		View.OnClickListener {

	private LessonListFragment lessonListFragment;
	PopupWindow popupWindow;
	/**
	 * Depends on lessonListFragment, which onCreate assigns; an event delivered before that would
	 * find it null.
	 */
	@Subscribe(mode = 0)
	public void onRefresh(LessonListRefreshEvent event) {
		lessonListFragment.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_list);
		if (getActionBar() != null) {
			getActionBar().show();
		}
		setTitle("课堂");
		setRightImage(R.drawable.icon_news_hei_nor);
		setRightImageClickListener(new RightImageClickListener(this));

		lessonListFragment = new LessonListFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, lessonListFragment).commit();

		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popwindow_lesson, null);
		contentView.findViewById(R.id.publish_lesson).setOnClickListener(this);
		contentView.findViewById(R.id.out_layout).setOnClickListener(this);

		popupWindow = new PopupWindow(this);
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(ScreenUtils.getScreenWidth());
		popupWindow.setHeight(ScreenUtils.getScreenHeight());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// On older platform versions a PopupWindow is dismissed by outside touches only if it has
		// a background, so this empty drawable works together with setOutsideTouchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.publish_lesson:
			// If the check fails, nothing else happens here and the popup stays open.
			if (LoginChecker.ensureLoggedIn()) {
				startActivity(new Intent(this, AddLessonActivity.class));
				HttpHelper.getInstance().saveFootprint("313", "");
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
			break;
		case R.id.out_layout:
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}
}
