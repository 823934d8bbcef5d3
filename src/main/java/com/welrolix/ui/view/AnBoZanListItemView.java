/*
 * Shows one user in a list with an avatar, a role badge, a name and either a follow or a followed
 * label chosen from the bean. bindData stores the bean in item. onClick uses the bean's user id
 * either to open UserInfoActivity or, once LoginChecker.ensureLoggedIn returns true, to send a
 * follow-related request through HttpHelper with this view's response and error listeners.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.AnBoZanAvatarsItemBean;
import com.welrolix.util.AvatarBadgeHelper;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.LoginChecker;
import com.hyphenate.chatui.HuanXinHelper;

public class AnBoZanListItemView extends ListItemView {
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.role)
    ImageView role;
    @Bind(R.id.followed)
    TextView followed;
    @Bind(R.id.follow)
    TextView follow;
    @Bind(R.id.user_name)
    TextView userName;

    private AnBoZanAvatarsItemBean item;

    public AnBoZanListItemView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return inflater.inflate(R.layout.item_anbo_zan_list, null);
    }

    @Override
    public void bindData(Object data) {
        item = (AnBoZanAvatarsItemBean) data;
        ImageLoader.loadPrefixedCircleImage(context, item.getHead_image(), avatar);
        AvatarBadgeHelper.setAvatarBadge(item.getRole(), role);
        // getIs_fans chooses which one of the two labels is visible; the self check below can
        // still hide both.
        if (item.getIs_fans()) {
            followed.setVisibility(View.VISIBLE);
            follow.setVisibility(View.GONE);
        } else {
            followed.setVisibility(View.GONE);
            follow.setVisibility(View.VISIBLE);
        }

        // 自己不显示关注按钮
        if (item.getUser_id().equals(HuanXinHelper.getInstance().getCurrentUsernName())) {
            // Reached when the row's user id equals the current user name from HuanXinHelper; both
            // labels are hidden. This must run after the is_fans branch so it overrides it, and
            // getUser_id must not be null because equals is called on it.
            follow.setVisibility(View.GONE);
            followed.setVisibility(View.GONE);
        }
        userName.setText(item.getUsername());
    }

    @OnClick({R.id.avatar, R.id.followed, R.id.follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", item.getUser_id()));
                break;
            case R.id.followed:
                // When ensureLoggedIn returns false, no request is sent.
                if (LoginChecker.ensureLoggedIn()) {
                    HttpHelper.getInstance().delFansUser(item.getUser_id(), new ZanFollowResponseListener(this), new ZanFollowErrorListener(this));
                }
                break;
            case R.id.follow:
                if (LoginChecker.ensureLoggedIn()) {
                    HttpHelper.getInstance().getFansUsers(item.getUser_id(), new ZanFollowedResponseListener(this), new ZanFollowedErrorListener(this));
                }
                break;
        }
    }
}
