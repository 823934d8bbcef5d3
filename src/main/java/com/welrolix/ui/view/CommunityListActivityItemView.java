/*
 * Renders one activity entry of the community list. createView inflates the row layout, and
 * bindData reads the ActivityItemBean held by the CommunityBean it is given. From it, bindData
 * loads the rounded image, fills the name and user, writes a start–end range joined by 至, picks a
 * status icon from the pgs_status code and makes the whole row clickable. getViewType reports 2
 * for this kind of row.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welrolix.R;
import com.welrolix.ui.bean.ActivityItemBean;
import com.welrolix.ui.bean.CommunityBean;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ScreenUtils;

public class CommunityListActivityItemView extends CommunityItemView {


    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.status_image)
    ImageView statusImage;
    ActivityItemBean activityItem;

    public CommunityListActivityItemView(Context c) {
        super(c);
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public View createView() {
        return inflater.inflate(R.layout.item_activity_community_list, null, false);
    }

    private CommunityBean communityBean;

    @Override
    public void bindData(Object data) {
        ScreenUtils.getScreenDensityDpi();
        int screenWidth = ScreenUtils.getScreenWidth();
        // data must be a CommunityBean or this cast throws ClassCastException, and the activity
        // bean it holds must be non-null.
        communityBean = (CommunityBean) data;
        activityItem = communityBean.getActivityItemBean();
        ImageLoader.loadRoundedImage(context.getApplicationContext(), activityItem.getImage(), image);
        title.setText(activityItem.getName());
        userName.setText(activityItem.getUsername());
        // On 480-wide screens the first five characters of each date are cut off
        if (screenWidth == 480) {
            String startTime = activityItem.getStart_time();
            String endTime = activityItem.getEnd_time();
            // substring(5, length) keeps everything from index 5 on, and a time string shorter
            // than five characters throws StringIndexOutOfBoundsException.
            String from = startTime.substring(5, startTime.length());
            String end = endTime.substring(5, endTime.length());
            date.setText(from + "至" + end);
        } else {
            date.setText(activityItem.getStart_time() + "至" + activityItem.getEnd_time());
        }
        // A null pgs_status throws NullPointerException in this string switch. Any code other than
        // 5, 7, 10, 15 or 40 leaves the icon's background as it already was.
        switch (activityItem.getPgs_status()) {
            case "5": statusImage.setBackgroundResource(R.drawable.home_icon_signup);break;
            case "7": statusImage.setBackgroundResource(R.drawable.home_icon_nostart_nor);break;
            case "10": statusImage.setBackgroundResource(R.drawable.home_icon_start_nor);break;
            case "15": statusImage.setBackgroundResource(R.drawable.huodongwangqi_icon_done_nor);break;
            case "40": statusImage.setBackgroundResource(R.drawable.home_icon_failure);break;
        }
        // Each bind creates a new listener, which replaces the earlier one on the root view.
        rootView.setOnClickListener(new PgsDetailClickListener(this));
    }
}
