/*
 * Binds the seven views of a share-goods list item to the target's fields and wires the share
 * button's click to a listener built from this binder and the target.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class ShareGoodsItemView$$ViewBinder<T extends ShareGoodsItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view is looked up by id and cast to its field's type. A missing id or a wrong
    // type fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.share_num, "field 'shareNum'");
    target.shareNum = finder.castView(view, R.id.share_num, "field 'shareNum'");
    view = finder.findRequiredView(source, R.id.zhuan_icon, "field 'zhuanIcon'");
    target.zhuanIcon = finder.castView(view, R.id.zhuan_icon, "field 'zhuanIcon'");
    view = finder.findRequiredView(source, R.id.zhuan_money, "field 'zhuanMoney'");
    target.zhuanMoney = finder.castView(view, R.id.zhuan_money, "field 'zhuanMoney'");
    view = finder.findRequiredView(source, R.id.share_get_money, "field 'shareGetMoney' and method 'onClick'");
    target.shareGetMoney = finder.castView(view, R.id.share_get_money, "field 'shareGetMoney'");
    // The click listener is attached to the share button itself. unbind below clears only the
    // fields and leaves that listener in place.
    view.setOnClickListener(new ShareGoodsItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.price = null;
    target.shareNum = null;
    target.zhuanIcon = null;
    target.zhuanMoney = null;
    target.shareGetMoney = null;
  }
}
