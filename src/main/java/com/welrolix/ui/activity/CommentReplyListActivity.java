/*
 * Shows one comment and its replies in a CommentReplyListFragment and opens the reply editor from
 * the comment bar. The comment id and reply type come from the intent and go both to the fragment
 * as arguments and to ReplyCommentActivity as extras. It listens on two buses. A RefreshEvent
 * reloads the comment detail and the list. An AnBoCommentBean posted through greenrobot EventBus
 * is added to the fragment's list.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.ui.fragment.CommentReplyListFragment;
import com.welrolix.ui.model.RefreshEvent;
import com.welrolix.util.LoginChecker;
import com.solravia.android.ulfybus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class CommentReplyListActivity extends BaseActivity {

    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.comment_layout)
    LinearLayout commentLayout;
    private CommentReplyListFragment replyListFragment;
    private String commentId;
    private int replyType;


    @Subscribe(mode = 0)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        // replyListFragment is assigned in onCreate, so this handler relies on events arriving
        // after creation.
        replyListFragment.loadCommentDetail();
        replyListFragment.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so the bus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onDataSynEvent(AnBoCommentBean commentBean) {
        // A bean whose comment id equals this screen's own id is skipped; only beans with other
        // ids are added as replies.
        if (!commentId.equals(commentBean.getComment_id())) {
            ArrayList listdatas = replyListFragment.getAdapter().getItems();
            // drop the empty placeholder item before the first real reply is added
            if(listdatas.size()==1&&((AnBoCommentBean)listdatas.get(0)).is_empty()){
                listdatas.clear();
            }
            replyListFragment.addItem(commentBean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("详情");
        setContentView(R.layout.activity_comment_reply_list);
        ButterKnife.bind(this);
        commentId = getIntent().getStringExtra("comment_id");
        replyType = getIntent().getIntExtra("type", 0);

        replyListFragment = new CommentReplyListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("comment_id", commentId);
        arguments.putInt("type", replyType);
        replyListFragment.setArguments(arguments);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the transaction being lost if that state is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.container, replyListFragment, "commentReplyListFragment").commitAllowingStateLoss();
    }

    @OnClick(R.id.comment_layout)
    public void onClick() {
        // The reply editor opens only when LoginChecker.ensureLoggedIn returns true.
        if (LoginChecker.ensureLoggedIn()) {
            Intent intent = new Intent(this, ReplyCommentActivity.class);
            intent.putExtra("type", replyType);
            intent.putExtra("type_id", commentId);
            startActivity(intent);
        }
    }
}
