/*
 * Click handler for a goods item that opens the activity for that item. The goods_id, the title
 * (sent as goods_name) and the relation_id are read from the bean at click time and passed as
 * extras.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.HasDownedGoodsActivity;
import com.welrolix.ui.bean.CognateGoodsBean;

class HasDownedGoodsClickListener implements View.OnClickListener {
	final AnBoDetailFragment fragment;
	final CognateGoodsBean goods;

	HasDownedGoodsClickListener(AnBoDetailFragment fragment, CognateGoodsBean goods) {
		this.fragment = fragment;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), HasDownedGoodsActivity.class)
				.putExtra("goods_id", goods.getGoods_id())
				.putExtra("goods_name", goods.getTitle())
				.putExtra("relation_id", goods.getRelation_id()));
	}
}
