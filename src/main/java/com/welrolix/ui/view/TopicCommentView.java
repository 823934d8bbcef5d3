/*
 * Comment screen of a community post, with the post in a header cell and its comments in a
 * pull-to-refresh, load-more list. bindData fills the cell, count and list and builds paging. It
 * must run before any LoginEvent arrives, since onCommentPosted and refreshData read topicData and
 * paging. updateEmptyState picks one of two ListHeaderSwitcher layouts depending on whether items
 * is empty. The package-private fields are used by the separate listener and callback classes.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.PostListPage;
import com.welrolix.ui.cell.CommentCell;
import com.welrolix.ui.model.LoginEvent;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.HeaderConfigurator;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.helper.ListHeaderSwitcher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

/** 对社区帖子评论界面的视图 */
@Layout(id = R.layout.view_topic_comment_details)
public class TopicCommentView extends BaseView {
    @ViewById(id = R.id.sourceFL) private FrameLayout sourceFL;
    @ViewById(id = R.id.headerLL) private LinearLayout headerLL;
    @ViewById(id = R.id.commentC) CommentCell heroTopicCell;
    @ViewById(id = R.id.allCountFooterLL) private LinearLayout allCountFooterLL;
    @ViewById(id = R.id.allCountTV) TextView allCountTV;
    @ViewById(id = R.id.contentFL) private FrameLayout contentFL;
    @ViewById(id = R.id.headerFL) private FrameLayout headerFL;
    @ViewById(id = R.id.ptrFL) private PtrFrameLayout ptrFL;
    @ViewById(id = R.id.commentLV) private ListView commentLV;
    @ViewById(id = R.id.emptyLL) private LinearLayout emptyLL;
    // 回复评论布局
    @ViewById(id = R.id.postCommentLL) private LinearLayout postCommentLL;
    @ViewById(id = R.id.postCommentET) EditText postCommentET;

    private PagedLoadTask paging;
    DataListAdapter commentAdapter;
    private ListHeaderSwitcher stateLayout;// 评论视图状态切换器
    /**
     * Its items list is shared by commentAdapter and paging.
     */
    PostListPage topicData;

    public TopicCommentView(Context context) {
        super(context);
        initViews(context);
    }

    public TopicCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        initAdapter();
        stateLayout = new ListHeaderSwitcher(sourceFL, headerFL, headerLL, commentLV);
        commentLV.setEmptyView(emptyLL);
        // Single-line mode is also needed, because a multi-line field inserts a newline instead of
        // sending the send action, so the editor-action listener would not fire.
        postCommentET.setImeOptions(EditorInfo.IME_ACTION_SEND);
        postCommentET.setSingleLine();
        // 监听软键盘点击按钮事件
        postCommentET.setOnFocusChangeListener(new TopicCommentFocusListener(this));
        postCommentET.setOnEditorActionListener(new TopicCommentEditorActionListener(this));
    }

    private void initAdapter() {
        commentAdapter = new CommentAdapter(this);
        commentLV.setAdapter(commentAdapter);
    }

    @Override
    public void bindData(Object data) {
        topicData = (PostListPage) data;
        heroTopicCell.bind(topicData.detail);
        allCountTV.setText(String.format("全部评论%d条", topicData.pageInfo.getCount()));
        commentAdapter.setData(topicData.items);
        commentAdapter.notifyDataSetChanged();

        // Pages through the same items list the adapter shows, starting at page 1, with the
        // comment total as the limit.
        paging = new PagedLoadTask(topicData.items, 1, 20, topicData.createPager());
        paging.setCurrentPage(1);// 设置分页加载第1页
        paging.setTotalCount(topicData.pageInfo.getCount());// 设置有总共多少条数据
        HeaderConfigurator.configure(ptrFL);// 配置下拉刷新
        RefreshLoadMoreListener listener = new RefreshLoadMoreListener(contentFL, ptrFL, commentLV, commentAdapter, paging);
        ptrFL.setPtrHandler(listener);
        updateEmptyState();// 更新空视图
    }

    final void updateEmptyState() {
        // Any comment selects moveToHeader; an empty list selects moveToSource.
        if (topicData.items.size() > 0) {
            stateLayout.moveToHeader();
        } else {
            stateLayout.moveToSource();
        }
    }

    // 登录后重新加载评论数据
    @Subscribe(mode = 0)
    public void onCommentPosted(LoginEvent event) {
        // Runs on every LoginEvent, such as the one BindMobileCodeView posts after registration,
        // and reloads silently with no dialog.
        TaskManager.getDefaultExecutor().execute(new WorkTask(topicData.createLoadAction(),
                (WorkTask.Callback) new SilentProcessView().setTimer(new TopicRefreshCallback(this))));
    }

    /**
     * Reuses the paging built in bindData and resets it to page 1 with the new total, so bindData
     * must have run first.
     */
    final void refreshData() {
        heroTopicCell.updateLike(topicData.detail.source.isLiked(), topicData.detail.source.getLikeCount());
        commentAdapter.setData(topicData.items);
        commentAdapter.notifyDataSetChanged();

        paging.setCurrentPage(1);
        paging.setTotalCount(topicData.pageInfo.getCount());

        updateEmptyState();
    }
}
