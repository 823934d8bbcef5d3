/*
 * Holder for one row of the my-collect list; it inflates the row layout once and caches its views.
 * bind picks a layout from the bean type. Types "1" and "5" show user content with an avatar that
 * opens user info, and "2" adds a play icon and routes the avatar to MyCollectPlayClickListener.
 * Type "3" shows a shop logo, name, price and sales count, with the avatar not clickable. After
 * the type switch, bind sets the date and, for every type except "3", a role badge.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.MyCollectBean;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.RoundedCornersTransformation;
import com.bumptech.glide.Glide;

public class MyCollectItemView {
    private final View itemView;
    private final ImageView avatarImageView;
    private final TextView userNameTextView, priceTextView;
    private final TextView timeTextView;
    private final TextView contentTextView, salesNumTextView;
    private final View emptyView;
    private final ImageView coverImageView, roleImageView,typeImageView;

    /**
     * Package-private so the click listeners can start activities from it.
     */
    Context context;

    public MyCollectItemView(Context context) {
        this.context = context;
        // Inflated with a null parent, so the caller supplies layout params when it adds the row.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_my_collect_list, null, false);
        avatarImageView = (ImageView) itemView.findViewById(R.id.avatar);
        userNameTextView = (TextView) itemView.findViewById(R.id.user_name);
        coverImageView = (ImageView) itemView.findViewById(R.id.image);
        timeTextView = (TextView) itemView.findViewById(R.id.time);
        roleImageView = (ImageView) itemView.findViewById(R.id.role);
        emptyView = itemView.findViewById(R.id.empty_view);
        contentTextView = (TextView) itemView.findViewById(R.id.content);
        typeImageView = (ImageView) itemView.findViewById(R.id.pgs_type_image);
        priceTextView = (TextView) itemView.findViewById(R.id.price);
        salesNumTextView = (TextView) itemView.findViewById(R.id.sale_num);
    }

    public void bind(MyCollectBean bean, boolean isTimeVisiable) {
        // A no-data bean only reveals the empty view; listeners and content from an earlier bind
        // stay as they were.
        if (bean.isNo_data()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            // Each case sets the visibility of the price, sales count, cover and type icon itself,
            // because the same holder can be bound again to a bean of another type. A type outside
            // 1, 2, 3 and 5 changes none of these views, and a null type throws.
            switch (bean.getType()) {
                // Type "1" hides the type icon, so only the cover, name and avatar show.
                case "1":
                    Glide.with(context).load("http://img.example/" + bean.getHead_image())
                            .transform(new CircleCropTransformation(context)).into(avatarImageView);
                    Glide.with(context).load("http://img.example/" + bean.getImage())
                            .transform(new RoundedCornersTransformation(context, 4)).into(coverImageView);
                    userNameTextView.setText(bean.getUsername());
                    contentTextView.setText(bean.getName());
                    priceTextView.setVisibility(View.GONE);
                    salesNumTextView.setVisibility(View.GONE);
                    coverImageView.setVisibility(View.VISIBLE);
                    typeImageView.setVisibility(View.GONE);
                    avatarImageView.setOnClickListener(new MyCollectUserClickListener(this, bean));
                    break;
                case "2":
                    Glide.with(context).load("http://img.example/" + bean.getHead_image())
                            .transform(new CircleCropTransformation(context)).into(avatarImageView);
                    Glide.with(context).load("http://img.example/" + bean.getImage())
                            .transform(new RoundedCornersTransformation(context, 4)).into(coverImageView);
                    userNameTextView.setText(bean.getUsername());
                    contentTextView.setText(bean.getName());
                    priceTextView.setVisibility(View.GONE);
                    salesNumTextView.setVisibility(View.GONE);
                    coverImageView.setVisibility(View.VISIBLE);
                    typeImageView.setVisibility(View.VISIBLE);
                    // The play icon marks type "2" entries.
                    typeImageView.setImageResource(R.drawable.icon_play_big_nor);
                    avatarImageView.setOnClickListener(new MyCollectPlayClickListener(this, bean));
                    break;
                case "3":
                    // Shop entries use the logo and shop name instead of the head image and
                    // username.
                    Glide.with(context).load("http://img.example/" + bean.getLogo())
                            .transform(new CircleCropTransformation(context)).into(avatarImageView);
                    Glide.with(context).load("http://img.example/" + bean.getImage())
                            .transform(new RoundedCornersTransformation(context, 4)).into(coverImageView);
                    userNameTextView.setText(bean.getShop_name());
                    // Example: price "12.5" and sales "30" display as "¥ 12.5" and "已售30".
                    priceTextView.setText("¥ " + bean.getPrice());
                    salesNumTextView.setText("已售" + bean.getSales_num());
                    contentTextView.setText(bean.getName());
                    priceTextView.setVisibility(View.VISIBLE);
                    salesNumTextView.setVisibility(View.VISIBLE);
                    coverImageView.setVisibility(View.VISIBLE);
                    typeImageView.setVisibility(View.GONE);
                    // setOnClickListener(null) still leaves the view clickable, so
                    // setClickable(false) follows to turn taps off.
                    avatarImageView.setOnClickListener(null);
                    avatarImageView.setClickable(false);
                    break;
                // Type "5" shows only text content and hides the cover.
                case "5":
                    Glide.with(context).load("http://img.example/" + bean.getHead_image())
                            .transform(new CircleCropTransformation(context)).into(avatarImageView);
                    userNameTextView.setText(bean.getUsername());
                    contentTextView.setText(bean.getContent());
                    priceTextView.setVisibility(View.GONE);
                    salesNumTextView.setVisibility(View.GONE);
                    coverImageView.setVisibility(View.GONE);
                    typeImageView.setVisibility(View.GONE);
                    avatarImageView.setOnClickListener(new MyCollectUserClickListener(this, bean));
                    break;
            }
            // The date is set for every non-empty bean, including types the switch skips.
            timeTextView.setText(bean.getDate());
            // 店铺收藏不显示角色角标
            if (!bean.getType().equals("3")) {
                // Made visible first; the role switch then hides it again for roles other than
                // "2", "3" and "4".
                roleImageView.setVisibility(View.VISIBLE);
                switch (bean.getRole()) {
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
            } else {
                // Shop entries never show a badge.
                roleImageView.setVisibility(View.GONE);
            }
        }
    }

    public View getItemView() {
        return itemView;
    }

}
