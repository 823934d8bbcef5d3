/*
 * Shows every comment of a community post in a CommentListFragment below a composer bar. onCreate
 * reads communityId and shows the current user's avatar. It sizes the container to the screen
 * minus two 44dp bars and the status bar, then adds the fragment. loadFirstPage and loadNextPage
 * request 20 comments per page with this activity as the listener. handleCommentList parses the
 * reply with Gson and fills or extends the fragment. page is rolled back on network errors, and
 * keyword carries the server's max_id into later page requests. A RESULT_OK for request code 200
 * scrolls to the top and reloads.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.CommentBean;
import com.welrolix.ui.fragment.CommentListFragment;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.utils.EaseUserUtils;

import java.util.List;

import org.json.JSONObject;

public class CommunityCommentListActivity extends BaseActivity implements ResponseListener, ErrorListener {
    private CommentListFragment commentFragment;
    private ImageView avatarView;
    private TextView commentContentView;
    private LinearLayout containerView;
    private TextView sendView;
    String communityId;
    private int page = 1;
    private String keyword = "";
    private boolean isLoading;


    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        handleCommentList(json);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();//显示actionbar
        }
        setContentView(R.layout.activity_community_comment_list);
        setTitle("全部评论");

        communityId = getIntent().getStringExtra("communityId");
        avatarView = (ImageView) findViewById(R.id.icon);
        commentContentView = (TextView) findViewById(R.id.comment_content);
        sendView = (TextView) findViewById(R.id.send);
        containerView = (LinearLayout) findViewById(R.id.container);

        // Takes the avatar from the Hyphenate profile manager's current user, so that user must be
        // available before this screen opens.
        String loginUserImg = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo().getAvatar();
        EaseUserUtils.setUserAvatarByUrl(this, loginUserImg, avatarView);

        commentContentView.setOnClickListener(new CommunityTitleClickListener(this));

        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Subtracts two 44dp bars and the status bar from the screen height. For example, 1920px
        // minus 2×132px (at 3x density) minus a 72px status bar gives 1584px.
        layoutParams.height = ScreenUtils.getScreenHeight() - getResources().getDimensionPixelOffset(R.dimen.element_margin_44dp)
                - getResources().getDimensionPixelOffset(R.dimen.element_margin_44dp) - getStatusBarHeight();
        containerView.setLayoutParams(layoutParams);

        // The fragment is added to the container only after the container has been resized.
        commentFragment = new CommentListFragmentFactory(this);
        getSupportFragmentManager().beginTransaction().add(R.id.container, commentFragment).commit();
    }

    /**
     * Looks up the platform's "status_bar_height" dimension by name and returns 0 when it is not
     * defined.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void loadNextPage() {
        // Sends the max_id kept in keyword from the previous response together with the
        // incremented page.
        HttpHelper.getInstance().requestComments(communityId, ++page + "", "20", this.keyword, this, this);
    }

    public void loadFirstPage() {
        page = 1;
        // A refresh sends an empty keyword, so the max_id left over from an earlier response is
        // not reused.
        HttpHelper.getInstance().requestComments(communityId, 1 + "", "20", "", this, this);
    }

    public void onEmptyList() {

    }

    public String getSectionTitle(int index) {
        return null;
    }

    public void setItems(List items) {
    }

    public ItemViewHolder createViewHolder(Context context) {
        return new CommentViewHolderFactory(this);
    }

    public void handleCommentList(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            // Parses the whole response into a CommentBean. A null bean or a null "value" shows
            // the empty state.
            CommentBean comment = GsonUtils.getGson().fromJson(response.toString(), CommentBean.class);
            if (comment == null) {
                commentFragment.showEmpty();
            } else {
                CommentBean.ValueBean value = comment.getValue();
                if (value == null) {
                    commentFragment.showEmpty();
                } else {
                    // max_id is stored before the list is checked, so even an empty page updates
                    // what the next page request sends.
                    keyword = value.getMax_id();
                    List<CommentBean.ValueBean.ListBean> list = value.getList();
                    // A null list changes nothing on screen. An empty list shows the empty state.
                    if (list != null) {
                        if (list.size() == 0) {
                            commentFragment.showEmpty();
                        } else {
                            int count = value.getCount();
                            // Page count is count/20 rounded up, for example 45 comments gives 3
                            // pages.
                            commentFragment.notifyHasNextPage(page, (int) Math.ceil(count / 20.0));
                            // Page 1 replaces the fragment's items and later pages append to them.
                            if (page == 1) {
                                commentFragment.setItems(value.getList());
                            } else {
                                commentFragment.appendItems(value.getList());
                            }
                            commentFragment.notifyLoadMoreFinish(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Steps back the page advanced by loadNextPage so a retry asks for it again. The page
        // never drops below 1.
        if (page > 1) {
            page--;
        }
        commentFragment.showError();
        commentFragment.stopRefresh();
        ToastUtil.getInstance().showShort("暂时无法连接网络，请稍后再试");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a RESULT_OK for request code 200, the list jumps to its first row and page 1 is
        // fetched again.
        if (resultCode == RESULT_OK && requestCode == 200) {
            commentFragment.getListView().setSelection(0);
            loadFirstPage();
        }
    }
}
