/*
 * Feeds the goods rows of PublishBlogView from publishModel.goodsItems, building a view per new
 * item and handing recycled views their new item.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.controls.ViewProvider;

final class PictureGridAdapter implements ViewProvider {
    private final PublishBlogView owner;PictureGridAdapter(PublishBlogView owner) {this.owner = owner;}
    @Override public int getCount() { return owner.publishModel.goodsItems.size(); }
    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = DimenUtils.createView(owner.publishModel.goodsItems.get(i));
            // Width comes from pictureWidth computed in onMeasure; only newly built views get it,
            // recycled ones keep their params.
            view.setLayoutParams(new ViewGroup.LayoutParams(owner.pictureWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            ((ItemConsumer) view).consume(owner.publishModel.goodsItems.get(i));
        }
        return view;
    }
}
