/*
 * Holder for one row of the my-activity list. The constructor inflates the row layout once and
 * caches its child views, and bind fills them from a MyActivityBean. A no-data bean only shows the
 * empty view and clears both click listeners. Otherwise Glide loads the images with circle and
 * rounded-corner transforms, a role badge is chosen, and click listeners are set: the avatar opens
 * user info and the row opens the detail screen. getItemView hands the inflated root to the
 * caller.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.MyActivityBean;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.RoundedCornersTransformation;
import com.bumptech.glide.Glide;

public class MyActivityItemView {
    private final View itemView;
    private final ImageView avatarImageView, imageView, roleImageView;
    private final TextView userNameTextView, timeTextView, contentTextView;
    private final View emptyView;


    /**
     * Package-private so the click listeners can start activities from it.
     */
    Context context;
    public MyActivityItemView(Context context) {
        this.context = context;
        // Inflated with a null parent, so no parent layout params apply until the caller adds the
        // row.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_my_activity_list, null, false);
        avatarImageView = (ImageView) itemView.findViewById(R.id.avatar);
        userNameTextView = (TextView) itemView.findViewById(R.id.user_name);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        timeTextView = (TextView) itemView.findViewById(R.id.time);
        roleImageView = (ImageView) itemView.findViewById(R.id.role);
        emptyView = itemView.findViewById(R.id.empty_view);
        contentTextView = (TextView) itemView.findViewById(R.id.content);
    }

    public void bind(MyActivityBean myActivityBean) {
        // The no-data branch leaves the other views holding whatever an earlier bind set.
        if (myActivityBean.isNo_data()) {
            emptyView.setVisibility(View.VISIBLE);
            avatarImageView.setOnClickListener(null);
            itemView.setOnClickListener(null);
        } else {
            emptyView.setVisibility(View.GONE);
            Glide.with(context).load("http://img.example/" + myActivityBean.getHead_image()).transform(new CircleCropTransformation(context)).into(avatarImageView);
            avatarImageView.setOnClickListener(new MyActivityUserClickListener(this, myActivityBean));
            Glide.with(context).load("http://img.example/" + myActivityBean.getImage_url()).transform(new RoundedCornersTransformation(context, 4)).into(imageView);
            userNameTextView.setText(myActivityBean.getUser_name());
            // 根据角色显示头像角标
            switch (myActivityBean.getRole()) {
                // Roles "2", "3" and "4" pick the producer, volunteer and expert badge drawables;
                // any other role hides the badge.
                case "2":
                    roleImageView.setImageResource(R.drawable.icon_avatar_producer_nor);
                    roleImageView.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    roleImageView.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                    roleImageView.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    roleImageView.setImageResource(R.drawable.icon_avatar_expert_nor);
                    roleImageView.setVisibility(View.VISIBLE);
                    break;
                default:
                    roleImageView.setVisibility(View.GONE);
                    break;
            }
            timeTextView.setText(myActivityBean.getTime());
            contentTextView.setText(myActivityBean.getTitle());
            itemView.setOnClickListener(new MyActivityPgsClickListener(this, myActivityBean));
        }
    }

    public View getItemView() {
        return itemView;
    }

}
