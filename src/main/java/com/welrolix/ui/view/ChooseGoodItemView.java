/*
 * Builds one row of a goods list and binds a ChooseGoodItemBean to it, inflating the layout once
 * and reusing its child views on every bind. In edit mode the row shows shelf controls chosen by
 * goods status, and its clicks shelve, take down or open the detail page. Otherwise it shows a
 * check mark and a tap toggles selection. The listeners in this package read the package-private
 * fields to update the row after a click or a server reply.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model2.Goods;
import com.welrolix.ui.bean.ChooseGoodItemBean;
import com.welrolix.util.RoundedCornersTransformation;
import com.bumptech.glide.Glide;

public class ChooseGoodItemView {

    private View itemView;
    private final ImageView goodImage;
    private final TextView goodNameView;
    private final TextView shopNameView;
    private final TextView priceView;
    final ImageView checkIcon;
    private final TextView shareNumView;
    final View upIcon;
    final View downIcon;
    final View upButton;

    Context context;
    OnPositionChangedListener listener;
    private final View emptyView;
    private final View editLayout;
    private final View examiningIcon;

    public ChooseGoodItemView(Context context) {
        this.context = context;
        // The hosting Context must implement OnPositionChangedListener or this cast throws at
        // construction.
        listener = (OnPositionChangedListener) context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_good_list, null);
        shopNameView = (TextView) itemView.findViewById(R.id.header);
        goodImage = (ImageView) itemView.findViewById(R.id.good_image);
        goodNameView = (TextView) itemView.findViewById(R.id.good_name);
        priceView = (TextView) itemView.findViewById(R.id.price);
        checkIcon = (ImageView) itemView.findViewById(R.id.check);
        editLayout = itemView.findViewById(R.id.edit_layout);
        shareNumView = (TextView) itemView.findViewById(R.id.share_num);
        upIcon = itemView.findViewById(R.id.up_icon);
        examiningIcon = itemView.findViewById(R.id.examining_icon);
        downIcon = itemView.findViewById(R.id.down);
        upButton = itemView.findViewById(R.id.up);
        emptyView = itemView.findViewById(R.id.empty_view);
    }

    public void bind(final ChooseGoodItemBean bean, final int position, boolean edit) {
        // An empty bean only reveals the placeholder and returns, so every other child and
        // listener keeps what an earlier bind set.
        if (bean.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        // These field pairings (price into latitude, name into cover, position into authStatus)
        // are what ChooseGoodListActivity receives on selection.
        final Goods goods = new Goods();
        goods.id = bean.getGood_id();
        goods.address = bean.getGood_logo();
        goods.description = bean.getNotice();
        goods.latitude = bean.getPrice();
        goods.cover = bean.getName();
        goods.authStatus = position;
        goods.colorStatus = bean.getLight();
        goods.rank = bean.getSales_num();
        goods.productionStatus = bean.getSales_status();
        goods.score = bean.getStar();


        Glide.with(context).load("http://upload.media.example/" + bean.getGood_logo()).transform(new RoundedCornersTransformation(context, 4))
                .placeholder(R.drawable.default_round_middle_pic).into(goodImage);
        shopNameView.setText(bean.getShop_name());
        goodNameView.setText(bean.getName());
        priceView.setText("¥ " + bean.getPrice());
        // The icon follows the bean's own checked flag, which GoodCheckClickListener flips, so a
        // rebound row keeps its selection.
        if (bean.isChecked()) {
            checkIcon.setImageResource(R.drawable.icon_selected_nor);
        } else {
            checkIcon.setImageResource(R.drawable.icon_selected1_nor);
        }
        shareNumView.setText(bean.getExplain());
        if (edit) {
            editLayout.setVisibility(View.VISIBLE);
            checkIcon.setVisibility(View.GONE);
            // Status "1" shows the shelve button and up icon, and "2" shows only the examining
            // icon. Any other value shows the down icon. getGoods_status must not return null
            // here.
            if (bean.getGoods_status().equals("1")) {
                upButton.setVisibility(View.VISIBLE);
                downIcon.setVisibility(View.GONE);
                upIcon.setVisibility(View.VISIBLE);
                examiningIcon.setVisibility(View.GONE);
            }else if (bean.getGoods_status().equals("2")) {
                upButton.setVisibility(View.GONE);
                downIcon.setVisibility(View.GONE);
                upIcon.setVisibility(View.GONE);
                examiningIcon.setVisibility(View.VISIBLE);
            } else {
                upButton.setVisibility(View.GONE);
                downIcon.setVisibility(View.VISIBLE);
                upIcon.setVisibility(View.GONE);
                examiningIcon.setVisibility(View.GONE);
            }
            // Listeners are recreated on each bind so they capture the current bean and position.
            upButton.setOnClickListener(new ShelveClickListener(this,position,bean));

            downIcon.setOnClickListener(new DownGoodsClickListener(this, bean, position));
            itemView.setOnClickListener(new GoodDetailClickListener(this, bean));
        } else {
            editLayout.setVisibility(View.GONE);
            checkIcon.setVisibility(View.VISIBLE);
            // Outside edit mode the context must be a ChooseGoodListActivity, because the listener
            // casts it to one.
            itemView.setOnClickListener(new GoodCheckClickListener(this, bean, goods));
        }
    }


    /**
     * ShelveResponseListener reports the bound position here after a successful shelve.
     */
    public interface OnPositionChangedListener {
        public void onPositionChanged(int position);
    }

    public View getView() {
        return itemView;
    }

}
