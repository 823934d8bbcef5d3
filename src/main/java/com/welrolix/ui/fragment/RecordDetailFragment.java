/*
 * Shows one record as a header, with its support count and supporters' avatars, above a paged list
 * of comments. refresh installs the item-click listener, reloads the record through
 * FarmingDetailResponse and requests comment page 1, and loadNextPage fetches later pages. Comment
 * replies arrive at this fragment in loadComments and failures in onErrorResponse. While the
 * fragment is attached, EventBus events adjust the support count and update or add comments.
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

public class RecordDetailFragment extends BaseDetailFragment implements View.OnClickListener, ErrorListener, ResponseListener {


    /**
     * Read from the "record_id" argument in onCreate and passed as the target id to each request.
     */
    String recordId;


    ImageView avatar;
    View avatarAllLayout;
    LinearLayout avatarLayout;
    TextView avatarNum;
    ImageView role;
    TextView commentsNumView;
    TextView name;
    TextView time;
    TextView content;
    LinearLayout picLayout;
    ImageView videoPlayer;
    FrameLayout videoLayout;
    TextView supportNumView;
    /**
     * Shown in supportNumView and changed by one for each Boolean event that onDataSynEvent
     * receives.
     */
    int supportCount;
    View supportLayout;
    ImageView supportImage;
    FrameLayout imageOrVideoLayout;
    /**
     * Rebuilt for each reply in loadComments and handed to setData or appendData.
     */
    private ArrayList<AnBoDetailBean> comments;
    /**
     * Paging cursor from the last comments reply, sent along with loadNextPage.
     */
    private String maxId;
    private int commentCount;
    /**
     * Current comment page: reset to 1 by refresh, raised before each next-page request and
     * lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Adapter position that the comment event handler reads first, so it must be a valid position
     * whenever an AnBoCommentBean event arrives.
     */
    int selectedPosition;
    RecordDetailActivity activity;
    public String extraText;

    /**
     * Filled by SupportAvatarsResponseListener with at most six supporters.
     */
    ArrayList<AnBoZanAvatarsItemBean> supportAvatars;
    @Override
    public void onResponse(Object response) {
        // Receives the comment replies requested by refresh and loadNextPage; the avatar and
        // record-detail requests use their own listeners.
        loadComments((JSONObject) response);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity reference is kept only when the host is a RecordDetailActivity; otherwise
        // the field stays null.
        if (activity instanceof RecordDetailActivity) {
            this.activity = (RecordDetailActivity) activity;
        }

        // Registering here and unregistering in onDetach limits event delivery to the attached
        // period; EventBus throws if the same subscriber registers twice without unregistering.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Compared with "1" in onClick without a null check, so it must be set before the support
     * layout can be clicked.
     */
    String supportState;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Boolean isSupport) {
        if (isSupport) {
            supportCount++;
            supportNumView.setText(supportCount + "");

        } else {
            supportCount--;
            supportNumView.setText(supportCount + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AnBoCommentBean commentBean) {
        // The comment at selectedPosition is fetched first; the event is then either an update to
        // that comment or a new comment.
        AnBoCommentBean anBoCommentBean = (AnBoCommentBean) getAdapter().getItem(selectedPosition);
        // Same id: copy the new support count, and store the boolean support flag as "1" or "0".
        if (commentBean.getComment_id().equals(anBoCommentBean.getComment_id())) {
            anBoCommentBean.setSupport_num(commentBean.getSupport_num());
            anBoCommentBean.setIs_support(commentBean.getIs_support()?"1":"0");
            replaceItem(selectedPosition, anBoCommentBean);
        } else {
            // A comment whose parent is this record is a new top-level comment, so it is added to
            // the list.
            if (recordId.equals(commentBean.getParent_id())) {
                commentBean.setIs_parent_comment(true);
                ArrayList<AnBoCommentBean> anBoCommentBeans = getAdapter().getItems();
                // If the only row is the empty placeholder built by loadComments, it is cleared
                // first so that the new comment replaces it.
                if (anBoCommentBeans.size() == 1) {
                    AnBoCommentBean anBoCommentBean2 = anBoCommentBeans.get(0);
                    if (anBoCommentBean2.is_empty()) {
                        anBoCommentBeans.clear();
                    }
                }
                addItem(commentBean);
            } else {
                // Otherwise the event is a reply to the selected comment, so only that comment's
                // reply count goes up by one.
                int count = anBoCommentBean.getComment_num();
                anBoCommentBean.setComment_num(count + 1);
                anBoCommentBean.setIs_parent_comment(true);
                replaceItem(selectedPosition, anBoCommentBean);
            }

        }

    }

    private View headerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recordId = getArguments().getString("record_id");
    }

    @Override
    protected void initHeader() {
        // Each header widget is looked up once and kept in a field, where response listeners such
        // as SupportAvatarsResponseListener fill it.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_record_detail, null, false);
        supportNumView = ((TextView) headerView.findViewById(R.id.support_num));
        avatar = (ImageView) headerView.findViewById(R.id.avatar);
        avatarAllLayout = headerView.findViewById(R.id.avatar_all_layout);
        // Tapping the avatar row opens the full supporter list through onClick.
        avatarAllLayout.setOnClickListener(this);
        avatarLayout = (LinearLayout) headerView.findViewById(R.id.avatar_layout);
        avatarNum = ((TextView) headerView.findViewById(R.id.avatar_num));
        role = (ImageView) headerView.findViewById(R.id.role);
        commentsNumView = ((TextView) headerView.findViewById(R.id.comments_num));
        name = (TextView) headerView.findViewById(R.id.name);
        time = (TextView) headerView.findViewById(R.id.time);
        content = (TextView) headerView.findViewById(R.id.content);
        picLayout = (LinearLayout) headerView.findViewById(R.id.pic_layout);
        videoPlayer = (ImageView) headerView.findViewById(R.id.videoPlayer);
        videoLayout = (FrameLayout) headerView.findViewById(R.id.video_layout);
        supportLayout = headerView.findViewById(R.id.support_layout);
        supportImage = ((ImageView) headerView.findViewById(R.id.support_image));
        imageOrVideoLayout = (FrameLayout) headerView.findViewById(R.id.imageorvideo_layout);
        addHeaderView(headerView);

        // Avatars are requested only after avatarLayout and avatarAllLayout have been found,
        // because the response listener writes into them.
        loadSupportAvatars();
    }

    public void loadSupportAvatars() {
        // Clears earlier avatars so that a reload does not add a second set.
        avatarLayout.removeAllViews();

        // Requests page 1 with six users and an empty max_id; the type 3 is the same value that
        // the comment and support calls pass.
        HttpHelper.getInstance().getCommentSupportUsers(3, recordId, "1", "6", "", new SupportAvatarsResponseListener(this), new CommentsErrorListener(this));

    }

    public void loadRecordDetail() {
        // Clears the earlier pictures before the record is requested again.
        picLayout.removeAllViews();

        HttpHelper.getInstance().getGrowNoteInfo(recordId, new FarmingDetailResponse(this), new FarmingDetailErrorListener(this));
    }

    @Override
    public void loadNextPage() {
        // page is raised before the call; onErrorResponse lowers it again on failure, so a retry
        // asks for the same page.
        HttpHelper.getInstance().getComment(3, recordId, ++page + "", "10", maxId, this, this);
    }

    @Override
    public void refresh() {
        // Comment item clicks go to RecordCommentItemClickListener, which is set again on every
        // refresh.
        getListView().setOnItemClickListener(new RecordCommentItemClickListener(this));
        loadRecordDetail();
        // page is reset before the page-1 request so that loadComments treats the reply as the
        // first page.
        page = 1;
        HttpHelper.getInstance().getComment(3, recordId, "1", "10", "", this, this);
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
    public ItemViewHolder createViewHolder(Context context, int position) {
        // Each position gets a new CommentItemFactory holder bound to this fragment.
        return new CommentItemFactory(this);
    }


    public void loadComments(JSONObject jsonObject2) {
        // Status "0" means success; any other status shows "value" as a toast.
        if ("0".equals(jsonObject2.optString("status"))) {

            JSONObject valueObj = jsonObject2.optJSONObject("value");
            maxId = valueObj.optString("max_id");
            JSONArray jsonArray = valueObj.optJSONArray("data");

            // A new list for each reply, so only this reply's rows are passed on.
            comments = new ArrayList<>();

            if (jsonArray != null) {
                // No comments: a single placeholder row with the empty flag and detail type 4 is
                // shown, and the method returns before the paging logic below.
                if (jsonArray.length() == 0) {
                    AnBoCommentBean anBoCommentBean = new AnBoCommentBean();
                    anBoCommentBean.setIs_empty(true);
                    anBoCommentBean.setEmpty_text("暂无评论");
                    anBoCommentBean.setAnbo_detail_type(4);
                    comments.add(anBoCommentBean);
                    setData(comments);
                    setLoadComplete(true);
                    return;
                } else {
                    // count is the total number of comments, and pages = ceil(count / 10); for
                    // example, 21 comments give 3 pages.
                    commentCount = valueObj.optInt("count");
                    commentsNumView.setText("全部评论" + commentCount + "条");
                    setPageInfo(page, (int) Math.ceil(commentCount / 10.0));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        AnBoCommentBean anBoCommentBean = GsonUtils.getGson().fromJson(item.toString(), AnBoCommentBean.class);
                        // Each parsed comment is marked as a top-level row with detail type 3.
                        anBoCommentBean.setAnbo_detail_type(3);
                        anBoCommentBean.setIs_parent_comment(true);
                        comments.add(anBoCommentBean);
                    }

                }
            }

            // Page 1 replaces the list; later pages are appended after the existing rows.
            if (page == 1) {
                if (jsonArray.length() == 0) {
                    AnBoCommentBean anBoCommentBean = new AnBoCommentBean();
                    anBoCommentBean.setIs_empty(true);
                    anBoCommentBean.setAnbo_detail_type(4);
                    anBoCommentBean.setEmpty_text("暂无评论");
                    comments.add(anBoCommentBean);
                    setData(comments);
                } else {
                    setData(comments);

                }

            } else {
                appendData(comments);
            }

            setLoadComplete(true);
        } else {
            String msg = jsonObject2.optString("value");
            ToastUtil.getInstance().showShort(msg);
        }

    }


    @Override
    public void onErrorResponse(NetworkError error) {

        // Undoes the raise made by loadNextPage so the failed page is requested again, and never
        // lowers page below 1.
        if (page > 1) {
            page--;
        }
        showLoadError();
        ToastUtil.getInstance().showShort("暂时无法连接网络，请稍后再试");

    }

// header

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.support_layout:

                // "1" means already supported, so the click cancels the support; any other value
                // saves a new one.
                if (supportState.equals("1")) {
                    HttpHelper.getInstance().cancelSupport(3, recordId, new CancelSupportResponse(this), new RecordCancelSupportErrorListener(this));
                } else {
                    HttpHelper.getInstance().saveSupport(3, recordId, new SupportResponse(this), new RecordSupportErrorListener(this));
                }
                break;
            case R.id.avatar_all_layout:
                // Opens the full supporter list for this record, passing its id and the same type
                // 3 that the requests use.
                startActivity(new Intent(getActivity(), SupportAvatarsListActivity.class).putExtra("type_id", recordId).putExtra("type", 3));
                break;

        }

    }


}
