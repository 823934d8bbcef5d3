/*
 * Inflates one coupon row and fills it from a CouponListItemBean. The constructor looks up each
 * child view once. bindData then sets the amount, condition and dates, the first-row spacer, the
 * selected mark, a header background and title chosen by coupon type, and a status overlay chosen
 * by coupon status. Because the status switch runs after the type switch, expired and used coupons
 * swap the type background for a shared one.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.CouponListItemBean;

/**
 * 我的优惠券item图
 */
public class CouponItemView {
    Context context;
    private final TextView valueView, conditionView, titleView, dateView;
    private final ImageView statusImage, selectedImage;
    private final RelativeLayout headLayout;
    private final View immediaUseView, topSpace;
    private View rootView;

    public CouponItemView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_mycoupon_list, null);
        valueView = (TextView) rootView.findViewById(R.id.value);
        conditionView = (TextView) rootView.findViewById(R.id.condition);
        titleView = (TextView) rootView.findViewById(R.id.title);
        dateView = (TextView) rootView.findViewById(R.id.date);
        statusImage = (ImageView) rootView.findViewById(R.id.status_image);
        headLayout = (RelativeLayout) rootView.findViewById(R.id.head_layout);
        immediaUseView = rootView.findViewById(R.id.immedia_use);
        selectedImage = (ImageView) rootView.findViewById(R.id.is_selected);
        topSpace = rootView.findViewById(R.id.top_space);
    }

    /**
     * pos is the row position and only decides the top spacer; isUse decides whether unused
     * coupons show the use button.
     */
    public void bindData(CouponListItemBean bean, int pos, boolean isUse) {
        valueView.setText(bean.getMoney());
        // The condition wraps use_money in fixed text, e.g. use_money 100 gives 满100可用.
        conditionView.setText("满" + bean.getUse_money() + "可用");
        // The validity span is the start and end values joined by a hyphen, as the bean returns
        // them.
        dateView.setText(bean.getStart_time() + "-" + bean.getEnd_time());
        if (pos == 0) {
            topSpace.setVisibility(View.VISIBLE);
        } else {
            topSpace.setVisibility(View.GONE);
        }
        if (bean.is_selected()) {
            selectedImage.setVisibility(View.VISIBLE);
        } else {
            selectedImage.setVisibility(View.GONE);
        }
        //优惠券属性：1：商铺可用，2：指定商品可用，3：全平台通用
        switch (bean.getType()) {
            case "1":
                headLayout.setBackgroundResource(R.drawable.liqian_iocn_use3_nor);
                titleView.setText("仅可指定店铺购买");
                break;
            case "2":
                headLayout.setBackgroundResource(R.drawable.liqian_iocn_use1_nor);
                titleView.setText("仅可购买指定商品");
                break;
            case "3":
                headLayout.setBackgroundResource(R.drawable.liqian_iocn_use_nor);
                titleView.setText("全平台通用");
                break;
        }

        //优惠券状态:0：未使用，1：已过期，2：已使用
        switch (bean.getCoupon_status()) {
            case "0":
                if (isUse) {
                    immediaUseView.setVisibility(View.VISIBLE);
                } else {
                    immediaUseView.setVisibility(View.GONE);
                }
                statusImage.setVisibility(View.GONE);
                // The use listener is attached only for status "0"; in other statuses the button
                // is hidden, and any listener attached earlier stays on it.
                immediaUseView.setOnClickListener(new CouponUseClickListener(this));
                break;
            case "1":
                immediaUseView.setVisibility(View.GONE);
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.liqian_iocn_expired_nor);
                headLayout.setBackgroundResource(R.drawable.liqian_iocn_none_nor);
                break;
            case "2":
                immediaUseView.setVisibility(View.GONE);
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.liqian_iocn_use2_nor);
                headLayout.setBackgroundResource(R.drawable.liqian_iocn_none_nor);
                break;
            // An unknown status hides both the use button and the status image, and the type
            // background stays.
            default:
                immediaUseView.setVisibility(View.GONE);
                statusImage.setVisibility(View.GONE);
                break;
        }
    }

    public View getRootView() {
        return rootView;
    }
}
