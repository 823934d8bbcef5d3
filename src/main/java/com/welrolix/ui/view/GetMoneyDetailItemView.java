/*
 * A list row for one promotion-earnings purchase. createView inflates the row layout with no
 * parent. bindData casts the item to GetMoneyDetailItemBean, fills the logo, product name, buyer,
 * quantity, time and price, and attaches a click listener.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welrolix.R;
import com.welrolix.ui.bean.GetMoneyDetailItemBean;
import com.welrolix.util.ImageLoader;

/**
 * 推广收益的详细item
 */
public class GetMoneyDetailItemView extends ListItemView {


    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.buy_name)
    TextView buyName;
    @Bind(R.id.buy_num)
    TextView buyNum;
    @Bind(R.id.buy_time)
    TextView buyTime;
    @Bind(R.id.price)
    TextView price;
    GetMoneyDetailItemBean item;


    public GetMoneyDetailItemView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return inflater.inflate(R.layout.item_get_money_detail, null);
    }

    @Override
    public void bindData(Object object) {
        // Any object that is not a GetMoneyDetailItemBean throws ClassCastException here.
        item = (GetMoneyDetailItemBean) object;
        ImageLoader.loadRoundedImage(context,item.getLogo(),image);
        title.setText(item.getName());
        buyName.setText("购买者："+item.getUsername());
        buyNum.setText("数量："+item.getNum());
        buyTime.setText("时间："+item.getData());
        price.setText("\u00a5"+item.getShare_price());

        // A new listener holding this view is created on every bind.
        itemView.setOnClickListener(new GetMoneyGoodsDetailClickListener(this));
    }

}
