/*
 * Holds one inflated list row for an activity entry and fills it from a NewPgsListItemBean. The
 * constructor inflates the layout and looks up each child view once. bind either shows the empty
 * placeholder, or fills the cover, counts, author, role badge, status badge, live marker and times
 * and attaches click listeners for that bean. The row also handles its own "more" button, which
 * opens the category list for the bound status and records a footprint for two statuses, so bind
 * must run before that button is tapped.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.activity.PgsCategoryListActivity;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.util.ImageLoader;

public class NewPgsListItemView implements View.OnClickListener {
	private final ImageView coverImage;
	private final ImageView statusIcon;
	private final ImageView avatarView;
	private final ImageView roleIcon;
	private final TextView usernameText;
	private final TextView timeText;
	private final View liveLivingView;
	private final View liveBackView;
	private final TextView contentText;
	private final TextView inNumText;
	private final TextView titleText;
	private final View headerLayout;
	private final View emptyView;
	private final View bottomLine;
	private final TextView emptyText;

	/**
	 * Package-visible so the click listeners in this package can start activities from it.
	 */
	Context context;
	private final View rootView;
	private NewPgsListItemBean bean;

	public NewPgsListItemView(Context context) {
		this.context = context;
		// Inflated with no parent, so getRootView returns a view that is not yet attached to any
		// container.
		rootView = LayoutInflater.from(context).inflate(R.layout.item_new_pgs_list, null);

		coverImage = (ImageView) rootView.findViewById(R.id.image);
		statusIcon = (ImageView) rootView.findViewById(R.id.pgs_status);
		avatarView = (ImageView) rootView.findViewById(R.id.avatar);
		roleIcon = (ImageView) rootView.findViewById(R.id.role);
		usernameText = (TextView) rootView.findViewById(R.id.username);
		timeText = (TextView) rootView.findViewById(R.id.time);

		liveLivingView = rootView.findViewById(R.id.live_state_living);
		liveBackView = rootView.findViewById(R.id.live_state_back);
		contentText = (TextView) rootView.findViewById(R.id.content);
		inNumText = (TextView) rootView.findViewById(R.id.in_num);
		titleText = (TextView) rootView.findViewById(R.id.title);
		headerLayout = rootView.findViewById(R.id.header_layout);
		emptyView = rootView.findViewById(R.id.empty_view);
		bottomLine = rootView.findViewById(R.id.bottom_line);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text);

		// Only the more button goes to onClick; the other click targets get their own listeners in
		// bind.
		rootView.findViewById(R.id.more).setOnClickListener(this);
	}

	public void bind(NewPgsListItemBean bean, boolean isAllShow) {
		this.bean = bean;
		// Empty rows show the placeholder and skip every other field; if the bean's text is empty,
		// the placeholder keeps whatever text it already had.
		if (bean.isNo_data()) {
			emptyView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(bean.getNo_data_text())) {
				emptyText.setText(bean.getNo_data_text());
			}
		} else {
			emptyView.setVisibility(View.GONE);
			// A true isAllShow hides the header; false leaves its visibility as it was.
			if (isAllShow) {
				headerLayout.setVisibility(View.GONE);
			}
			// 封面
			com.bumptech.glide.Glide.with(context)
					.load("http://upload.example/" + bean.getImage())
					.centerCrop().into(coverImage);
			// 内容
			contentText.setText(bean.getName());
			// 当前人数
			inNumText.setText(bean.getUser_num() + "人参加");
			// 作者头像
			ImageLoader.loadPrefixedCircleImage(context, bean.getHead_image(), avatarView);
			// New listeners are made on each bind and capture this bean, so a tap goes to the
			// author of the entry bound most recently.
			avatarView.setOnClickListener(new NewPgsAvatarClickListener(this, bean));
			usernameText.setOnClickListener(new UserNameClickListener(this, bean));
			// 作者角色
			switch (bean.getRole()) {
				case "2" : // -- 制作人
					roleIcon.setImageResource(R.drawable.icon_avatar_producer_nor);
					roleIcon.setVisibility(View.VISIBLE);
					break;
				case "3" : // -- 义工
					roleIcon.setImageResource(R.drawable.icon_avatar_volunteer_nor);
					roleIcon.setVisibility(View.VISIBLE);
					break;
				case "4" : // -- 专家
					roleIcon.setImageResource(R.drawable.icon_avatar_expert_nor);
					roleIcon.setVisibility(View.VISIBLE);
					break;
				default : // -- 普通用户
					roleIcon.setVisibility(View.GONE);
					break;
			}
			// 状态
			switch (bean.getPgs_status()) {
				case "5":
					statusIcon.setBackgroundResource(R.drawable.staring);
					break;
				case "7":
					statusIcon.setBackgroundResource(R.drawable.upending);
					break;
				case "10":
					statusIcon.setBackgroundResource(R.drawable.ongoing);
					break;
				case "15":
					statusIcon.setBackgroundResource(R.drawable.ending);
					break;
				case "20":
				case "30":
					statusIcon.setBackgroundResource(R.drawable.tab_unconfirmed_nor);
					break;
				case "25":
					statusIcon.setBackgroundResource(R.drawable.tab_imperfect_nor);
					break;
				case "35":
					statusIcon.setBackgroundResource(R.drawable.tab_refuse_nor);
					break;
				case "40":
					statusIcon.setBackgroundResource(R.drawable.tab_over_nor);
					break;
				default:

					break;
			}
			// 直播
			if ("1".equals(bean.getIs_live())) {
				liveBackView.setVisibility(View.GONE);
				liveLivingView.setVisibility(View.VISIBLE);
			} else {
				liveBackView.setVisibility(View.GONE);
				liveLivingView.setVisibility(View.GONE);
			}
			// 用户名
			usernameText.setText(bean.getUsername());
			// 活动时间
			timeText.setText("活动时间：" + bean.getStart_time() + "至" + bean.getEnd_time());
			// The title shows the status name, while the entry name goes into contentText.
			titleText.setText(bean.getPgs_status_name());

			// Taps on the whole row go to a listener holding this bean.
			rootView.setOnClickListener(new NewPgsItemClickListener(this, bean));
		}
	}

	public View getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Only the more id is handled here; bean is read, so bind must have run first or this
		// throws.
		switch (v.getId()) {
			case R.id.more : // 更多
				// Passes this bean's status code, province id and status name as the extras
				// status, province_id and status_name.
				context.startActivity(new Intent(context, PgsCategoryListActivity.class)
						.putExtra("status", bean.getPgs_status())
						.putExtra("province_id", bean.getProvince_id())
						.putExtra("status_name", bean.getPgs_status_name()));
				// Statuses 5 and 7 also save a footprint, with codes 15 and 16; other statuses
				// save none.
				switch (bean.getPgs_status()) {
					case "5":
						HttpHelper.getInstance().saveFootprint("15", "");
						break;
					case "7":
						HttpHelper.getInstance().saveFootprint("16", "");
						break;
				}
				break;
		}
	}
}
