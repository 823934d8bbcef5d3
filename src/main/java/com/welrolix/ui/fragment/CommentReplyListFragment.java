/*
 * Shows one comment as a header above a paged list of its replies. onCreate reads the comment id
 * and type and derives the reply request type. initHeader inflates and binds the header, then
 * loads supporter avatars. refresh reloads page 1 and the comment detail, and loadNextPage asks
 * for the next page with the last max_id. List responses go through parseCommentList, which
 * replaces or appends rows, while errors roll the page back. Boolean events posted on EventBus
 * adjust the shown like count, and header taps open the author, open the supporters list, toggle
 * the like or expand the text.
 */
package com.welrolix.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.CommentReplyListActivity;
import com.welrolix.ui.activity.SupportAvatarsListActivity;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.AnBoCommentBean;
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

public class CommentReplyListFragment extends BaseDetailFragment implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    private String commentId;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.support_image)
    ImageView supportImage;
    @Bind(R.id.support_num)
    TextView supportNum;
    @Bind(R.id.support_layout)
    RelativeLayout supportLayout;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.check_all_container)
    LinearLayout checkAllContainer;
    @Bind(R.id.avatar_layout)
    LinearLayout avatarLayout;
    @Bind(R.id.support_num_avatar)
    TextView supportNumAvatar;
    @Bind(R.id.icon_enter)
    ImageView iconEnter;
    @Bind(R.id.avatar_all_layout)
    RelativeLayout avatarAllLayout;
    @Bind(R.id.role)
    ImageView mRole;
    @Bind(R.id.check_all_icon)
    ImageView checkAllIcon;
    @Bind(R.id.check_all)
    TextView checkAll;
    /**
     * One-based page of the reply list, advanced before each next-page request and rolled back on
     * error.
     */
    private int page = 1;
    /**
     * Set in onAttach; the host must be a CommentReplyListActivity or the cast throws.
     */
    private CommentReplyListActivity activity;
    /**
     * The max_id from the latest list response is sent with next-page requests, while refresh
     * sends an empty value instead.
     */
    private String maxId = "";
    private ArrayList<AnBoCommentBean> comments;
    private int type;
    /**
     * Used only for reply list requests; avatar, detail and like calls use the raw type.
     */
    private int requestType;
    AnBoCommentBean comment;
    ArrayList<AnBoZanAvatarsItemBean> avatars;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (CommentReplyListActivity) activity;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Boolean isLiked) {
        if (isLiked) {
            int i = Integer.parseInt(comment.getSupport_num()) + 1;
            comment.setSupport_num(i + "");
        } else {
            int i = Integer.parseInt(comment.getSupport_num()) - 1;
            comment.setSupport_num(i + "");
        }
        supportNum.setText(comment.getSupport_num());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, or getArguments returns null and this throws.
        commentId = getArguments().getString("comment_id");
        type = getArguments().getInt("type");
        // single-digit types map to their reply list type
        if (type / 10 == 0) {
            requestType = type * 10 + 1;
        } else {
            requestType = type;
        }


    }

    @Override
    public void initHeader() {

        // Inflated without a parent and bound before use, since loadSupportAvatars reads
        // avatarLayout right after.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_comment_list, null);
        ButterKnife.bind(this, header);
        addHeaderView(header);
        loadSupportAvatars();
    }

    public void loadSupportAvatars() {
        // Clearing first keeps repeated loads from stacking duplicate avatars.
        avatarLayout.removeAllViews();
        HttpHelper.getInstance().getCommentSupportUsers(type, commentId, "1", "6", "", new AvatarsResponseHandler(this), new NoopErrorListener(this));
    }

    @Override
    public void loadNextPage() {

        // The pre-increment means page 1 requests "2" and page stays at 2; onErrorResponse undoes
        // the step if the call fails.
        HttpHelper.getInstance().getComment(requestType, commentId, ++page + "", "10", maxId, this, this);
    }

    @Override
    public void refresh() {
        // Resetting to 1 makes the next response replace rows instead of appending; the list and
        // detail requests finish independently.
        page = 1;
        HttpHelper.getInstance().getComment(requestType, commentId, 1 + "", "10", "", this, this);
        loadCommentDetail();
    }

    public void loadCommentDetail() {
        HttpHelper.getInstance().getCommentById(commentId, new CommentDetailResponseListener(this), new CommentDetailErrorListener(this));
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
    public void notifyDataChanged(List items) {

    }

    @Override
    public String getSecondKey(int position) {
        return null;
    }


    @Override
    public void onErrorResponse(NetworkError error) {
        // For example, a failed request for page 3 sets page back to 2, so the next scroll retries
        // page 3; page never drops below 1.
        if (page > 1) page--;
        showLoadError();
        ToastUtil.getInstance().showShort("网络错误");

    }

    @Override
    public ItemViewHolder createViewHolder(Context ctx, int type) {
        return new CommentReplyItemFactory(this);
    }

    @OnClick({R.id.user_name, R.id.avatar, R.id.support_layout, R.id.avatar_all_layout})
    public void onClick(View view) {
        // Until the comment detail is set, only the supporters tile responds, because it needs
        // only commentId and type.
        if (comment == null && view.getId() != R.id.avatar_all_layout) return;
        switch (view.getId()) {
            case R.id.support_layout:
                // Whether to cancel or save a like follows the loaded comment's is_support.
                // Clicks before the detail loads are ignored.
                if (comment.getIs_support()) {
                    HttpHelper.getInstance().cancelSupport(type, comment.getComment_id(), new UnsupportResponseListener(this), new UnsupportErrorListener(this));
                } else {
                    HttpHelper.getInstance().saveSupport(type, comment.getComment_id(), new SupportResponseListener(this), new SupportErrorListener(this));
                }

                break;
            case R.id.user_name:
            case R.id.avatar:
                // Name and avatar taps both open the profile of the comment's author.
                startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("userId", comment.getUser_id()));
                break;
            case R.id.avatar_all_layout:
                startActivity(new Intent(getActivity(), SupportAvatarsListActivity.class).putExtra("type_id", commentId).putExtra("type", type));
                break;
            default:
                break;
        }

    }

    @Override
    public void onResponse(Object response) {
        parseCommentList((JSONObject) response);
    }

    public void parseCommentList(JSONObject object) {
        JSONArray array;
        // Status "0" means success; any other status shows the value field as a toast and leaves
        // the list unchanged.
        if ("0".equals(object.optString("status"))) {
            JSONObject value = object.optJSONObject("value");
            // maxId is updated before the empty check, so even an empty page moves the cursor.
            maxId = value.optString("max_id");
            array = value.optJSONArray("data");
            if (array != null) {
                comments = new ArrayList<>();
                // An empty data array is shown as a single placeholder row flagged is_empty, and
                // loading is marked complete.
                if (array.length() == 0) {
                    AnBoCommentBean empty = new AnBoCommentBean();
                    empty.setIs_empty(true);
                    comments.add(empty);
                    setData(comments);
                    setLoadComplete(true);
                } else {
                    int count = value.optInt("count");
                    activity.setTitle(count + "条回复");
                    // Ten replies per page, so a count of 25 gives 3 pages and 30 gives 3.
                    int page_count = (int) Math.ceil(count / 10.0);
                    setPageInfo(page, page_count);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject value1 = array.optJSONObject(i);
                        AnBoCommentBean comment = GsonUtils.getGson().fromJson(value1.toString(), AnBoCommentBean.class);
                        comments.add(comment);
                    }
                    // The first page replaces the rows; later pages are appended to the existing
                    // list.
                    if (page == 1) {
                        if (array.length() == 0) {
                            AnBoCommentBean empty = new AnBoCommentBean();
                            empty.setIs_empty(true);
                            comments.add(empty);
                            setData(comments);
                            setLoadComplete(true);
                        } else {
                            setData(comments);
                        }
                    } else {
                        appendData(comments);
                    }
                    setLoadComplete(true);
                }

            }
        } else {
            ToastUtil.getInstance().showShort(object.optString("value"));

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.content, R.id.check_all})
    public void onClick() {
        if (comment == null) return;
        content.setMaxLines(100);
        content.setText(comment.getContent());
        checkAllContainer.setVisibility(View.GONE);
    }
}
