/*
 * An ItemViewHolder for one row of AuthActivityListActivity's chart. The constructor inflates
 * item_auth_activity_charts and looks up its seven child views once. populate then writes an
 * AuthActivityBean into them, so each holder is reused from bean to bean.
 */
package com.welrolix.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.AuthActivityBean;
import com.hyphenate.chatui.utils.EaseUserUtils;

/**
 * 认证活动排行榜的一行：名次、图片、名称、参与人数、地点、时间和状态
 */
class AuthActivityViewHolderFactory implements ItemViewHolder<AuthActivityBean> {
    final AuthActivityListActivity activity;
    private final View itemView;
    private final TextView numView;
    private final ImageView imageView;
    private final TextView nameView;
    private final TextView userNumView;
    private final TextView placeView;
    private final TextView timeView;
    private final TextView statusView;

    AuthActivityViewHolderFactory(AuthActivityListActivity activity) {
        this.activity = activity;
        itemView = LayoutInflater.from(activity).inflate(R.layout.item_auth_activity_charts, null);
        numView = (TextView) itemView.findViewById(R.id.num);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        nameView = (TextView) itemView.findViewById(R.id.name);
        userNumView = (TextView) itemView.findViewById(R.id.user_num);
        placeView = (TextView) itemView.findViewById(R.id.place);
        timeView = (TextView) itemView.findViewById(R.id.time);
        statusView = (TextView) itemView.findViewById(R.id.status);
    }

    @Override
    public void populate(AuthActivityBean bean) {
        numView.setText(bean.getNum());
        // The image is loaded by URL through EaseUserUtils.setUserAvatarByUrl with the activity as
        // context, the same call the comment rows use for avatars.
        EaseUserUtils.setUserAvatarByUrl(activity, bean.getImage(), imageView);
        nameView.setText(bean.getName());
        // The participant count gets the suffix 人参与; for example, a count of 12 is shown as
        // "12人参与".
        userNumView.setText(bean.getUser_num() + "人参与");
        placeView.setText(bean.getPlace());
        // create_time is shown as the bean holds it, with no reformatting.
        timeView.setText(bean.getCreate_time());
        statusView.setText(bean.getStatus_name());
    }

    @Override
    public View getView() {
        return itemView;
    }
}
