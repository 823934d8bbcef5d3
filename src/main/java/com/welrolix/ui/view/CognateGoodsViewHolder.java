/*
 * Builds and fills one related-goods card for use outside a RecyclerView. The constructor inflates
 * the layout, sizes the image as a square, and gives the container a left margin. bind loads the
 * image and text from a CognateGoodsBean, chooses the sale-status icon, and attaches a click
 * listener. The listener opens either the web detail page or the taken-down goods screen. getView
 * returns the inflated root so the caller can add it to a parent.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.CognateGoodsBean;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.TopRoundedCornersTransformation;

public class CognateGoodsViewHolder {
	/**
	 * Package-private so the click listeners can start activities from it.
	 */
	Context context;
	private final View itemView;
	private final ImageView imageView;
	private final View container;
	private final TextView titleView;
	private final TextView priceView;
	private final TextView saleNumView;
	private final ImageView lightView;
	private final TextView starView;
	private int imageSize;

	public CognateGoodsViewHolder(Context context) {
		this.context = context;
		itemView = LayoutInflater.from(context).inflate(R.layout.cognate_goods_layout, null, false);
		imageView = itemView.findViewById(R.id.image);
		container = itemView.findViewById(R.id.container);
		titleView = itemView.findViewById(R.id.title);
		priceView = itemView.findViewById(R.id.price);
		saleNumView = itemView.findViewById(R.id.sale_num);
		lightView = itemView.findViewById(R.id.light);
		starView = itemView.findViewById(R.id.star);
		// Half of what is left of the screen width after the margin; with a 1080 px screen and a
		// 150 px margin, (1080 - 150) / 2 = 465 px per side.
		imageSize = (ScreenUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.element_margin_51_5dp)) / 2;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(context.getResources().getDimensionPixelSize(R.dimen.element_margin_big), 0, 0, 0);
		container.setLayoutParams(lp);
		imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
	}

	public void bind(CognateGoodsBean bean) {
		com.bumptech.glide.Glide.with(context).load("" + bean.getImage()).transform(new TopRoundedCornersTransformation(context, 4)).into(imageView);
		titleView.setText(bean.getTitle());
		priceView.setText(bean.getPrice() + "");
		saleNumView.setText(bean.getSale_num() + "");
		starView.setText(bean.getStar() + "");
		//判断出售状态
		switch (bean.getSales_status()) {
			// Statuses "0" and "2" show the same icon; any other value leaves the icon unchanged.
			case "0":
				lightView.setImageResource(R.drawable.zhunbeizhong);
				break;
			case "1":
				lightView.setImageResource(R.drawable.zaishouzhong);
				break;
			case "2":
				lightView.setImageResource(R.drawable.zhunbeizhong);
				break;
		}
		//判断是否已下架商品
		//如果是未下架商品
		if (bean.getGoods_status().equals("")){
			//设置点击监听事件
			itemView.setOnClickListener(new GoodsDetailClickListener(this, bean));
		}else {//如果是已下架商品
			// A non-empty goods_status routes the tap to the taken-down goods screen; an empty
			// string routes it to the detail page.
			itemView.setOnClickListener(new HasDownedGoodsClickListener(this, bean));

		}
	}

	public View getView() {
		return itemView;
	}
}
