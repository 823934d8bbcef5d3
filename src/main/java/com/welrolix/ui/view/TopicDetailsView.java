/*
 * Shows one topic with its header info, like and share controls, and a paged, pull-to-refresh list
 * of its comments. bindData stores the TopicListPage, builds the paging task and pull handler, and
 * calls refreshAll; the click and event handlers read topicData, so bindData must run first. A
 * like is shown at once and redrawn from the stored detail by CommentRefreshTask if its task
 * fails. A join result adds a comment in place, while a TopicReloadEvent refetches the topic and
 * ends in refreshAll.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.page.TopicListPage;
import com.welrolix.model2.Comment;
import com.welrolix.model2.User;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.JoinTopicActivity;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.event.TopicReloadEvent;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ServerUrls;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.HeaderConfigurator;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.helper.ListHeaderSwitcher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

/**
 * 话题详情
 *
 */
@Layout(id = R.layout.view_topic_details) public class TopicDetailsView extends BaseView {
    /**
     * Passed when launching the join screen and matched in onCommentResult to pick join results
     * out of other received data.
     */
    public static final int JOIN_REQUEST_CODE = 100; // 加入话题回调码
    @ViewById(id = R.id.sourceFL) private FrameLayout sourceContainer;
    @ViewById(id = R.id.commentHeaderLL) private LinearLayout commentHeader;
    @ViewById(id = R.id.topicNameTV) private TextView topicName;
    @ViewById(id = R.id.userRoleIV) private ImageView userRole;
    @ViewById(id = R.id.userHeadIV) private ImageView userHead;
    @ViewById(id = R.id.userNameTV) private TextView userName;
    @ViewById(id = R.id.userTimeTV) private TextView userTime;
    @ViewById(id = R.id.likeLL) private LinearLayout likeLayout;
    @ViewById(id = R.id.likeIV) private ImageView likeIcon;
    @ViewById(id = R.id.likeTV) private TextView likeCount;
    @ViewById(id = R.id.shareLL) private LinearLayout shareLayout;
    @ViewById(id = R.id.shareIV) private ImageView shareIcon;
    @ViewById(id = R.id.shareTV) private TextView shareCount;
    @ViewById(id = R.id.joinToTopicLL) private LinearLayout joinLayout;
    @ViewById(id = R.id.allCommentCountFooterLL) private LinearLayout commentFooter;
    @ViewById(id = R.id.allCommentCountTV) private TextView commentCountText;
    @ViewById(id = R.id.headerFL) private FrameLayout headerContainer;
    @ViewById(id = R.id.contentFL) private FrameLayout contentContainer;
    @ViewById(id = R.id.ptrFL) private PtrFrameLayout refreshLayout;
    @ViewById(id = R.id.commentLV) private ListView commentList;
    @ViewById(id = R.id.emptyLL) private LinearLayout emptyView;
    /**
     * Set only by bindData in this class and also read by the listener and callback classes, which
     * assume it is non-null.
     */
    TopicListPage topicData;
    private DataListAdapter commentAdapter;
    private ListHeaderSwitcher statusHelper;
    /**
     * Rebuilt on every bindData call and reset to page 1 by refreshAll.
     */
    private PagedLoadTask paging;

    /** 创建一个话题详情组件 */
    public TopicDetailsView(Context context) {
        super(context);
        initViews(context);
    }

    /** 用于xml文件解析创建组件 */
    public TopicDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /** 初始化组件 */
    private void initViews(Context context) {
        // CommentAdapter2 keeps this view so its rows can update topicData and the like display.
        commentAdapter = new CommentAdapter2(this);
        commentList.setAdapter(commentAdapter);
        statusHelper = new ListHeaderSwitcher(sourceContainer, headerContainer, commentHeader, commentList);
        commentList.setEmptyView(emptyView);
        commentList.setOnItemClickListener(new CommentItemClickListener(this));
    }

    @Override public void bindData(Object object) {
        topicData = (TopicListPage)object;
        // Built before the pull handler, which receives it, and before refreshAll, which resets
        // it.
        paging = new PagedLoadTask(topicData.items, 1, 20, topicData.createPager());
        HeaderConfigurator.configure(refreshLayout);
        // The pull handler gets the same adapter and paging task that refreshAll rebinds and
        // resets.
        RefreshLoadMoreListener ptrHandler = new RefreshLoadMoreListener(contentContainer, refreshLayout, commentList, commentAdapter,
                paging);
        refreshLayout.setPtrHandler(ptrHandler);
        refreshAll();
    }

    /** 刷新所有 */
    final void refreshAll() {
        // Redraws the topic info, rebinds the adapter to topicData.items and resets paging to page
        // 1 with the total from pageInfo; a count of 45 becomes the new total.
        bindTopicInfo();
        commentAdapter.setData(topicData.items);
        commentAdapter.notifyDataSetChanged();
        paging.setCurrentPage(1);
        paging.setTotalCount(topicData.pageInfo.getCount());
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Any loaded comment selects the header placement; an empty list selects the source
        // placement.
        if (topicData.items.size() > 0) {
            statusHelper.moveToHeader();
        } else {
            statusHelper.moveToSource();
        }
    }

    @Subscribe(mode = 0) public void onRefreshEvent(RefreshEvent refreshEvent) {
        // Redraws only the topic info, not the comment list or paging.
        bindTopicInfo();
    }

    private void bindTopicInfo() {
        topicName.setText(topicData.detail.getTitle());
        // The avatar path is appended to a fixed host; the placeholder shows until the load
        // completes.
        com.bumptech.glide.Glide.with(getContext()).load("http://upload.media.example/" + topicData.detail.getUser().getProvince())
                .placeholder(R.drawable.icon_detalult_circle_avatar)
                .transform(new CircleCropTransformation(getContext()))
                .into(userHead);
        userName.setText(topicData.detail.getUser().getEmail());
        // A badge resource of -1 hides the icon, and the check below then leaves its image unset.
        userRole.setVisibility(topicData.detail.getUser().getRoleBadgeRes() == -1? View.GONE:View.VISIBLE);
        if (topicData.detail.getUser().getRoleBadgeRes() != -1) {
            userRole.setImageResource(topicData.detail.getUser().getRoleBadgeRes());
        }
        userTime.setText(topicData.detail.getTime());
        updateLikeState(topicData.detail.isLiked(),topicData.detail.getLikeCount());
        updateShareCount();
        // The total comes from pageInfo, not from the number of loaded items.
        commentCountText.setText(String.format("全部观点%d条", topicData.pageInfo.getCount()));
    }

    final void updateLikeState(boolean liked, int count){
        // Takes the state as arguments instead of reading detail, so onLikeClick can show a
        // toggled value before its task finishes and CommentRefreshTask can restore the stored
        // one.
        likeIcon.setImageResource(
                liked ?R.drawable.icon_lesson_zan1_nor: R.drawable.icon_anbo_zan_nor);
        likeCount.setText(String.format("%d",count));
    }

    private void updateShareCount(){
        shareCount.setText(String.format("%d",topicData.detail.getShareCount()));
    }

    @ViewClick(ids = { R.id.userHeadIV }) private void onUserHeadClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", topicData.detail.getUser().getUserId());
        ActivityLauncher.startActivity(UserInfoActivity.class, -1, bundle);
    }

    @ViewClick(ids = { R.id.likeLL }) private void onLikeClick(View v) {
        if (LoginChecker.ensureLoggedIn()) {
            int count;
            boolean like;
            // Toggles against the stored state: unliked with 5 shows liked with 6, liked with 5
            // shows unliked with 4.
            if (!topicData.detail.isLiked()) {
                like = true;
                count = topicData.detail.getLikeCount() + 1;
            } else {
                like = false;
                count = topicData.detail.getLikeCount()-1;
            }
            // Only the display changes here; this method writes nothing to detail.
            updateLikeState(like, count);
            TaskManager.getDefaultExecutor().execute(new WorkTask(topicData.createOperateAction(),(WorkTask.Callback) new SilentProcessView()
                    .setTimer(new CommentRefreshTask(this))));
        }
    }

    @ViewClick(ids = { R.id.shareLL }) private void onShareClick(View v) {

        Activity activity = ActivityLauncher.getCurrentActivity();
        String title = topicData.detail.getTitle();
        // The two %d slots take the comment total and like count in that order, e.g. 12 and 30.
        String content = String.format("%d条观点，%d赞同",topicData.pageInfo.getCount(), topicData.detail.getLikeCount());
        String imgurl = "";

		/* 生成分享链接 */
        String url = ServerUrls.baseUrl+"/Assert/Weixin/www/topic/all_topics.html?topic_id="+topicData.detail.getId();
        // Without a cached User the link carries only topic_id.
        if(EntityCache.get(User.class)!=null){
            url +="&share_user_id="+EntityCache.get(User.class).getUserId();	// 附带自己的userId
        }

		/* 分享到微信 */
        ShareManager.getInstance(activity).shareToWeixin(activity, title, content, imgurl,url);
        ShareManager.getInstance(activity).shareToWeixinCircle(activity, title, imgurl,url);

        /* 分享到QQ */
        ShareManager.getInstance(activity).shareToQq(activity, title, content, imgurl,url);
        ShareManager.getInstance(activity).shareToQzone(activity, title, content, imgurl,url);

		/* 分享到新浪微博 */
        ShareManager.getInstance(activity).shareToSina(activity, title+"，查看详情："+url, imgurl);

        // Runs after every channel has its content; the Sina call carries the link inside its text
        // instead of as a separate argument.
        ShareManager.getInstance(activity).setShareInfo(1, topicData.detail.getId());
        ShareManager.getInstance(activity).showPopup(activity,url);
    }


    @ViewClick(ids = { R.id.joinToTopicLL }) private void onJoinClick(View v) {
        // Login-gated like the like button; the whole detail object goes to the join screen as the
        // topic extra.
        if (LoginChecker.ensureLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", topicData.detail);
            ActivityLauncher.startActivity(JoinTopicActivity.class, JOIN_REQUEST_CODE, bundle); // 从加入话题界面回调
        }
    }

    @Subscribe(mode = 0) public void onCommentResult(BaseActivity.ReceiveDataEvent event) {
        // Results with any other request code are ignored.
        if (event.requestCode == JOIN_REQUEST_CODE) {
            Comment comment = (Comment)event.data.getSerializable("comment");
            // The comment is added in place without a reload, and the count text shows whatever
            // pageInfo holds after addItem.
            topicData.addItem(comment);
            commentAdapter.notifyDataSetChanged();
            commentCountText.setText(String.format("全部观点%d条", topicData.pageInfo.getCount()));
        }
    }

    @Subscribe(mode = 0) public void onCommentPosted(TopicReloadEvent e) {
        // Refetches the topic by id; on success CommentPostTask calls refreshAll, which rebinds
        // the list and resets paging.
        TaskManager.getDefaultExecutor().execute(new WorkTask(topicData.createSearchAction(topicData.detail.getId())
                ,(WorkTask.Callback) new SilentProcessView().setTimer(new CommentPostTask(this))));
    }

    /**
     * Empty marker type; posting it triggers onRefreshEvent.
     */
    public static class RefreshEvent {}
}
