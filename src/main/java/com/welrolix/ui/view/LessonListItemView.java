/*
 * Builds one row of a lesson list, fills it from a LessonListItemBean and handles its taps. The
 * constructor inflates item_lesson_list once and caches its child views. bind must run before any
 * click, because onClick reads the item and userId that bind sets. Avatar, name and time taps open
 * UserInfoActivity for the author, a tap on the row goes to LessonListItemClickListener, and the
 * heart or the count toggles the like through HttpHelper. The like and unlike listener classes
 * keep this view and write its zanView, supportNumView and item fields directly to finish the
 * toggle.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.LessonListItemBean;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.RoundedCornersTransformation;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

/**
 * 课程列表条目布局
 */

public class LessonListItemView implements View.OnClickListener {

    private View itemView;
    private final ImageView imageView;
    private final ImageView avatarView;
    private final TextView nameView;
    private final ImageView typeView;
    private final TextView timeView;
    private final TextView titleView;
    private final TextView watchNumView;
    /**
     * Package-visible so that the like and unlike listeners can set the heart icon and the count
     * text when a reply arrives.
     */
    final ImageView zanView;
    final TextView supportNumView;

    Context context;
    private String userId;
    /**
     * The bound bean. Its is_support flag decides whether a tap likes or unlikes, and the success
     * listeners update its count and flag in place.
     */
    LessonListItemBean item;

    public LessonListItemView(Context context) {
        this.context = context;
        // The view is inflated with a null parent, so it is not attached anywhere; the caller adds
        // getView() to a container itself.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_lesson_list, null);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        avatarView = (ImageView) itemView.findViewById(R.id.avatar);
        nameView = (TextView) itemView.findViewById(R.id.name);
        typeView = (ImageView) itemView.findViewById(R.id.type);
        timeView = (TextView) itemView.findViewById(R.id.time);
        titleView = (TextView) itemView.findViewById(R.id.title);
        watchNumView = (TextView) itemView.findViewById(R.id.watch_num);
        zanView = (ImageView) itemView.findViewById(R.id.lesson_zan);
        supportNumView = (TextView) itemView.findViewById(R.id.support_num);

    }

    /**
     * Can be called again on a reused row. Each call replaces item and userId and sets every
     * cached view again.
     */
    public void bind(LessonListItemBean item) {
        this.item = item;
        userId = item.getUser_id();
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        // The listeners are set on each bind; the same instance handles all of them, and onClick
        // tells them apart by view id.
        timeView.setOnClickListener(this);
        //获取头像
        Glide.with(context).load("" + item.getAvatar())
                .transform(new CircleCropTransformation(context))
                .into(avatarView);
        //获取课程封面
        Glide.with(context).load("" + item.getImage())
                .override(context.getResources().getDimensionPixelOffset(R.dimen.list_item_product_brand_height),
                        context.getResources().getDimensionPixelOffset(R.dimen.list_item_mult_pic_height))
                .transform(new RoundedCornersTransformation(context, 4))
                .into(imageView);
        nameView.setText(item.getUsername());
        titleView.setText(item.getName());
        timeView.setText(item.getDate());
        watchNumView.setText(item.getPv());
        //转化点赞量
        long supportNum = item.getSupport_num();
        // Counts above 10000 are divided by 10000.0 and passed through the DecimalFormat, so 25000
        // becomes 2.5 before formatting. A count of 10000 or less is shown as the plain number.
        if (supportNum > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("");
            String p = decimalFormat.format(supportNum / 10000.0);
            supportNumView.setText(p + "");
        } else {
            supportNumView.setText(supportNum + "");
        }
        // getType() must not be null here, because equals is called on it.
        if (item.getType().equals("")) {
            typeView.setImageResource(R.drawable.icon_audio_nor);
        } else {
            typeView.setImageResource(R.drawable.icon_play1_nor);

        }
        // The heart follows the bean's is_support flag on every bind, which replaces any icon left
        // over from an earlier bean.
        if (item.is_support()) {
            zanView.setImageResource(R.drawable.icon_lesson_zan1_nor);
        } else {
            zanView.setImageResource(R.drawable.icon_lesson_zan_nor);
        }
        // Both the heart and the count text act as the like button.
        zanView.setOnClickListener(this);
        supportNumView.setOnClickListener(this);
        // A new row listener is made on each bind so that it holds the bean that is bound now.
        itemView.setOnClickListener(new LessonListItemClickListener(this,item));
    }

    public View getView() {
        return itemView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar://进入用户个人中心
            case R.id.name://进入用户个人中心
            case R.id.time://进入用户个人中心
                context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", userId));
                break;
            case R.id.lesson_zan://点赞课程
            case R.id.support_num://点赞课程
                // When ensureLoggedIn returns false the tap ends here, and the icon and count are
                // left unchanged.
                if (!LoginChecker.ensureLoggedIn()) { // 检测是否已经登陆
                    return;
                } else {
                    // The icon flips before the request finishes. The success listener keeps it or
                    // reverts it, and the error listener puts back the earlier icon.
                    if (!item.is_support()) {
                        zanView.setImageResource(R.drawable.icon_lesson_zan1_nor);
                        // The like is sent for the bean's room id.
                        HttpHelper.getInstance().addRoomSupport(item.getRoom_id(), new LessonLikeResponseListener(this),
                                new LessonLikeErrorListener(this));
                    } else {
                        zanView.setImageResource(R.drawable.icon_lesson_zan_nor);
                        HttpHelper.getInstance().delRoomSupport(item.getRoom_id(), new LessonUnlikeResponseListener(this),
                                new LessonUnlikeErrorListener(this));
                    }
                }

                break;
        }
    }

}
