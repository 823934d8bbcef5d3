/*
 * Inflates one live-list row, sizes its cover as a square as wide as the screen, and fills it from
 * a LiveListItemBean in bind. Taps on the avatar, name or follow count reach onClick, which opens
 * UserInfoActivity for the bean's user id. The live state decides which status label is shown and
 * which listener the whole row gets: LiveReplayClickListener opens the lesson details, and
 * LiveEnterClickListener opens LiveActivity. bind must run before any tap, since userId is set
 * only there.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.LiveListItemBean;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.ScreenUtils;
import com.bumptech.glide.Glide;

/**
 * 答疑直播间条目入口管理类
 */

public class LiveListItemView implements View.OnClickListener {
    private View itemView;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView followNumView;
    private final TextView watchNumView;
    private final ImageView imageView;
    private final ImageView roleView;
    private final TextView liveStateLivingView;
    private final TextView liveStateBackView;
    private final TextView contentView;
    /**
     * Package-visible so that the row click listeners can start activities from it.
     */
    Context context;
    private String userId;

    public LiveListItemView(Context context) {
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_live_list, null);
        avatarView = (ImageView) itemView.findViewById(R.id.avatar);
        nameView = (TextView) itemView.findViewById(R.id.name);
        followNumView = (TextView) itemView.findViewById(R.id.follow_num);
        watchNumView = (TextView) itemView.findViewById(R.id.watch_num);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        roleView = (ImageView) itemView.findViewById(R.id.role);
        liveStateLivingView = (TextView) itemView.findViewById(R.id.live_state_living);
        liveStateBackView = (TextView) itemView.findViewById(R.id.live_state_back);
        contentView = (TextView) itemView.findViewById(R.id.content);
        // Both width and height take the screen width, which makes the cover square whatever its
        // image size.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenWidth();
        imageView.setLayoutParams(params);
    }

    /**
     * Can be called again on a reused row. Each call sets the listeners, images, texts, badge and
     * labels again.
     */
    public void bind(LiveListItemBean item) {
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        followNumView.setOnClickListener(this);
        userId = item.getUser_id();
        //获取头像
        Glide.with(context).load("" + item.getAvatar_url())
                .transform(new CircleCropTransformation(context))
                .into(avatarView);
        //获取直播封面
        Glide.with(context).load("" + item.getImage_url())
                .into(imageView);
        String role = item.getRole();
        // A switch on a String throws NullPointerException when getRole() returns null. Roles "2",
        // "3" and "4" each show their own badge. Any other value hides the badge with GONE, so it
        // takes no space.
        switch (role) {
            case "2":
                roleView.setImageResource(R.drawable.icon_shengchan_nor);
                roleView.setVisibility(View.VISIBLE);
                break;
            case "3":
                roleView.setImageResource(R.drawable.icon_bao_nor);
                roleView.setVisibility(View.VISIBLE);
                break;
            case "4":
                roleView.setImageResource(R.drawable.icon_zhuanjia_nor);
                roleView.setVisibility(View.VISIBLE);
                break;
            default:
                roleView.setVisibility(View.GONE);
                break;
        }
        nameView.setText(item.getName());
        followNumView.setText(item.getFollow_num());
        watchNumView.setText(item.getWatch_num());
        contentView.setText(item.getContent());
        // The live state picks the label and the row listener together, so the label matches where
        // a tap leads: the back label goes with the replay listener, and otherwise the living
        // label goes with the enter listener.
        if ("".equals(item.getLive_state())) {
            liveStateBackView.setVisibility(View.VISIBLE);
            liveStateLivingView.setVisibility(View.GONE);
            // A new listener is made on each bind so that it holds the bean that is bound now.
            itemView.setOnClickListener(new LiveReplayClickListener(this,item));
        } else {
            liveStateBackView.setVisibility(View.GONE);
            liveStateLivingView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new LiveEnterClickListener(this,item));

        }
    }

    public View getView() {
        return itemView;
    }

    @Override
    public void onClick(View view) {
        // Every view registered with this listener leads to the same user page, so the clicked
        // view's id is not checked.
        context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", userId));

    }
}
