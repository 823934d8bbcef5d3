/*
 * Shows one post with its comments: initHeader inflates and binds the header views and requests
 * the supporter avatars, refresh loads the post through DetailResponseHandler plus page 1 of
 * comments, and loadNextPage fetches further pages of 10 using the last max_id. The fragment is
 * its own listener for comment responses and errors, with parseComments filling or appending list
 * data. While attached it is registered on EventBus, where Boolean events adjust the support count
 * and AnBoCommentBean events update the tapped comment or add a new one. These handlers read and
 * change the counters DetailResponseHandler sets and the clickedPosition CommentItemClickListener
 * sets.
 */
package com.welrolix.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.ui.activity.DynamicDetailActivity;
import com.welrolix.ui.activity.RecordDetailActivity;
import com.welrolix.ui.activity.SupportAvatarsListActivity;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.ui.bean.AnBoDetailBean;
import com.welrolix.ui.bean.AnBoZanAvatarsItemBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicDetailFragment extends BaseDetailFragment implements View.OnClickListener,ErrorListener,ResponseListener {

	/**
	 * Set only when the host activity is a DynamicDetailActivity; it stays null otherwise.
	 */
	private DynamicDetailActivity detailActivity;
	/**
	 * 记录详情的id
	 */
	private String dynamicId;
	/**
	 * 1-based comment page number, reset to 1 by refresh.
	 */
	private int page = 1;
	/**
	 * 评论总数
	 */
	private int totalCount;
	private ArrayList<AnBoDetailBean> comments;
	/**
	 * The max_id of the latest comment response, sent with each next-page request; refresh sends
	 * an empty string instead.
	 */
	private String maxId;
	private View headerView;
	/**
	 * 当前捕捉的位置
	 */
	int clickedPosition;
	/**
	 *头像数量
	 */
	TextView avatarNumView;
	/**
	 * 头像局域
	 */
	LinearLayout avatarLayout;
	/**
	 * 角色标识
	 */
	ImageView roleImage;
	/**
	 * 评论数量
	 */
	TextView commentsNumView;
	/**
	 * 评论数量
	 */
	int commentCount;
	/**
	 *内容
	 */
	TextView contentView;
	/**
	 * 头像
	 */
	ImageView avatarImage;
	/**
	 * 发帖人名称
	 */
	TextView nameView;
	/**
	 * 时间
	 */
	TextView timeView;
	/**
	 * 图片布局
	 */
	LinearLayout picLayout;
	/**
	 * 文章分享图片
	 */
	ImageView videoPlayerImage;
	/**
	 * 支持数量
	 */
	TextView supportNumView;
	/**
	 * 支持图标
	 */
	ImageView supportImage;
	/**
	 * 视频布局
	 */
	FrameLayout videoLayout;
	/**
	 * 图片和视频布局
	 */
	FrameLayout imageOrVideoLayout;
	/**
	 * 头像布局
	 */
	View avatarAllLayout;
	/**
	 * 支持布局
	 */
	View supportLayout;
	/**
	 * 是否已支持
	 */
	String isSupported;
	/**
	 * 支持数量
	 */
	int supportNum;
	/**
	 * 头像数据
	 */
	ArrayList<AnBoZanAvatarsItemBean> avatars;
	/**
	 * 发贴人头像
	 */
	public String headImage;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof DynamicDetailActivity) {
			detailActivity = (DynamicDetailActivity) activity;
		}
		// Registering here and unregistering in onDetach keep the @Subscribe handlers below
		// receiving events only while attached.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * true means a support was added and false one removed; the count moves by one either way, so
	 * 5 becomes 6 or 4.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(Boolean isSupport) {
		if (isSupport) {
			supportNum = supportNum+1;
			supportNumView.setText(supportNum+"");
		} else {
			supportNum = supportNum - 1;
			supportNumView.setText(supportNum+"");
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(AnBoCommentBean comment) {
		// clickedPosition comes from the last row tap; before any tap it is 0.
		AnBoCommentBean clickedData = (AnBoCommentBean) getAdapter().getItem(clickedPosition);
		// 父评论
		if (comment.getComment_id().equals(clickedData.getComment_id())) {
			// The event carries the tapped comment's new state; its support count and its flag, as
			// "1" or "0", are copied onto the listed item.
			clickedData.setSupport_num(comment.getSupport_num());
			clickedData.setIs_support(comment.getIs_support() ? "1" : "0");
			// 刷新父评论
			replaceItem(clickedPosition, clickedData);
		} else {
			// A comment whose parent is the post itself is a new top-level comment and is appended
			// to the list.
			if (dynamicId.equals(comment.getParent_id())) {
				comment.setIs_parent_comment(true);
				// 加一条评论
				// 数据为空则清空
				ArrayList datas = getAdapter().getItems();
				// If the only row is the no-comment placeholder it is removed first, so the new
				// comment does not sit beside it.
				if (datas.size() == 1) {
					if (((AnBoCommentBean) datas.get(0)).is_empty()) {
						datas.clear();
					}
				}
				addItem(comment);
				commentCount++;
				commentsNumView.setText("全部评论"+commentCount+"条");

			} else {
				// 二级评论，评论数加 1
				int i = clickedData.getComment_num();
				// Otherwise the event is a reply under the tapped comment, so only that comment's
				// reply count rises by one.
				clickedData.setComment_num(i + 1);
				clickedData.setIs_parent_comment(true);
				replaceItem(clickedPosition, clickedData);
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fragment must be created with a "dynamic_id" argument; every request below sends
		// this id.
		dynamicId = getArguments().getString("dynamic_id");
	}

	/** 加载头像 */
	public void loadSupportAvatars() {
		// Cleared first so a repeated load does not stack old avatar views; the request asks for
		// page "1" with "6" items.
		avatarLayout.removeAllViews();
		HttpHelper.getInstance().getCommentSupportUsers(7, dynamicId, "1", "6", "", new DynamicAvatarsResponseHandler(this), new AvatarsErrorListener(this));
	}
	@Override
	protected void initHeader() {
		// The header views are bound here, before loadDetail or a comment response writes into
		// them.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_dynamic_detail, null, false);
		supportNumView = (TextView) headerView.findViewById(R.id.support_num);
		avatarImage = (ImageView) headerView.findViewById(R.id.avatar);
		avatarAllLayout = headerView.findViewById(R.id.avatar_all_layout);
		avatarAllLayout.setOnClickListener(this);
		avatarLayout = (LinearLayout) headerView.findViewById(R.id.avatar_layout);
		avatarNumView = (TextView) headerView.findViewById(R.id.avatar_num);
		roleImage = (ImageView) headerView.findViewById(R.id.role);
		commentsNumView = (TextView) headerView.findViewById(R.id.comments_num);
		nameView = (TextView) headerView.findViewById(R.id.name);
		timeView = (TextView) headerView.findViewById(R.id.time);
		contentView = (TextView) headerView.findViewById(R.id.content);
		picLayout = (LinearLayout) headerView.findViewById(R.id.pic_layout);
		videoPlayerImage = (ImageView) headerView.findViewById(R.id.videoPlayer);
		videoLayout = (FrameLayout) headerView.findViewById(R.id.video_layout);
		supportLayout = headerView.findViewById(R.id.support_layout);
		supportImage = (ImageView) headerView.findViewById(R.id.support_image);
		imageOrVideoLayout = (FrameLayout) headerView.findViewById(R.id.imageorvideo_layout);
		addHeaderView(headerView);
		loadSupportAvatars();
	}

	/**
	 * 加载文章详情
	 */
	public void loadDetail() {
		// Old pictures are removed because bindDetail adds image views to picLayout rather than
		// replacing them.
		picLayout.removeAllViews();
		HttpHelper.getInstance().getMomentById(dynamicId, new DetailResponseHandler(this), new DetailErrorListener(this));

	}

	@Override
	public void loadNextPage() {
		// page is advanced before the request is sent; a failed request steps it back in
		// onErrorResponse.
		HttpHelper.getInstance().getComment(7, dynamicId, ++page + "", "10", maxId, DynamicDetailFragment.this, this);
	}

	@Override
	public void refresh() {

		// Each refresh also reloads the detail and restarts comments at page 1 with no max_id.
		getListView().setOnItemClickListener(new CommentItemClickListener(this));
		loadDetail();
		page = 1;
		HttpHelper.getInstance().getComment(7, dynamicId, page + "", "10", "", DynamicDetailFragment.this, this);
	}

	@Override
	public String getHeader(int position) {
		return null;
	}

	@Override
	public String getKey(int position) {
		return null;
	}

	@Override
	public void notifyDataChanged(List mItems) {

	}

	@Override
	public String getSecondKey(int position) {
		return null;
	}

	@Override
	public ItemViewHolder createViewHolder(Context c, int itemType) {
		return new CommentViewHolderFactory(this);
	}



	@Override
	public void onResponse(Object response) {
		parseComments((JSONObject) response);
	}

	public void parseComments(JSONObject response) {
		String status = response.optString("status");
		if ("0".equals(status)) {
			JSONObject data = response.optJSONObject("value");
			maxId = data.optString("max_id");
			JSONArray commentsArray = data.optJSONArray("data");
			comments = new ArrayList<>();
			if ((commentsArray != null)) {
				// An empty array shows one placeholder row and returns early, so the page check
				// below is skipped.
				if (commentsArray.length() == 0) {
					AnBoCommentBean emptyData = new AnBoCommentBean();
					emptyData.setIs_empty(true);
					emptyData.setEmpty_text("暂无评论");
					emptyData.setAnbo_detail_type(4);
					comments.add(emptyData);
					setData(comments);
					setLoadComplete(true);
					return;
				} else {
					totalCount = data.optInt("count");
					commentsNumView.setText("全部评论"+totalCount+"条");
					// The page count rounds up at 10 per page: a count of 25 gives 3 pages.
					setPageInfo(page, (int) Math.ceil(totalCount / 10d));
					for (int i = 0; i < commentsArray.length(); i++) {
						JSONObject commentObject = commentsArray.optJSONObject(i);
						// Each object is parsed with Gson into a bean, then marked with detail
						// type 3 and as a parent comment.
						AnBoCommentBean comment = GsonUtils.getGson().fromJson(commentObject.toString(), AnBoCommentBean.class);
						comment.setAnbo_detail_type(3);
						comment.setIs_parent_comment(true);
						comments.add(comment);
					}
				}

			}
			if (page == 1) {
				// Reached with no entries only when "data" was missing, since an empty array
				// already returned above.
				if (commentsArray == null || commentsArray.length() == 0) {
					AnBoCommentBean empty = new AnBoCommentBean();
					empty.setIs_empty(true);
					empty.setAnbo_detail_type(4);
					empty.setEmpty_text("暂无评论");
					comments.add(empty);
					setData(comments);
				} else {
					setData(comments);
				}
			} else {
				// Later pages are appended; a missing array on a later page appends nothing.
				appendData(comments);
			}
			setLoadComplete(true);
		} else {
			ToastUtil.getInstance().showShort(response.optString("value"));
		}
	}

	@Override
	public void onErrorResponse(NetworkError error) {
		// Also receives errors of the comment requests; a failed page 3 request leaves page at 2,
		// while page 1 is never lowered.
		if (page > 1) {
			page--;
		}
		showLoadError();
		ToastUtil.getInstance().showShort("暂时无法连接网络，请稍后再试");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.avatar_all_layout :
				startActivity(new Intent(getActivity(),SupportAvatarsListActivity.class).putExtra("type_id", dynamicId).putExtra("type", 7));
				break;
			case R.id.support_layout :
				// isSupported is the value the last detail response set; "1" sends a cancel, any
				// other value a save.
				if (isSupported.equals("1")) {
					//取消点赞
					HttpHelper.getInstance().cancelSupport(7, dynamicId, new UnlikeResponseListener(this), new UnlikeErrorListener(this));
				}else {
					//点赞
					HttpHelper.getInstance().saveSupport(7, dynamicId, new LikeResponseListener(this), new DynamicSupportErrorListener(this));
				}
				break;
		}
	}
}
