/*
 * Wires the views of AnBoDetailActivity's layout into its fields and back out again: bind looks up
 * each id in the source, casts it to the field's type and stores it, and for the clickable views
 * it also installs a listener object built from this binder and the target; unbind clears those
 * same fields.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class AnBoDetailActivity$$ViewBinder<T extends AnBoDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description in its message when an id is missing from
     * the source, so all eleven views must exist in the layout. The description strings also name
     * 'onClick' for the seven views that get a listener.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.anbo_comment, "field 'anboComment'");
        target.anboComment = finder.castView(view, R.id.anbo_comment, "field 'anboComment'");
        view = finder.findRequiredView(source, R.id.anbo_zan, "field 'anboZan' and method 'onClick'");
        target.anboZan = finder.castView(view, R.id.anbo_zan, "field 'anboZan'");
        // The listener is set on the raw view returned by the lookup, after the cast field is
        // stored; each remaining clickable view repeats this pattern with its own listener class.
        view.setOnClickListener(new AnBoDetailClickListener(this, target));
        view = finder.findRequiredView(source, R.id.anbo_zan_num, "field 'anboZanNum' and method 'onClick'");
        target.anboZanNum = finder.castView(view, R.id.anbo_zan_num, "field 'anboZanNum'");
        view.setOnClickListener(new AnBoDetailClickListener1(this, target));
        view = finder.findRequiredView(source, R.id.anbo_collect, "field 'anboCollect' and method " +
                "'onClick'");
        target.anboCollect = finder.castView(view, R.id.anbo_collect, "field 'anboCollect'");
        view.setOnClickListener(new AnBoDetailClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
        view = finder.findRequiredView(source, R.id.shang_layout, "field 'shangLayout' and method " +
                "'onClick'");
        target.shangLayout = finder.castView(view, R.id.shang_layout, "field 'shangLayout'");
        view.setOnClickListener(new AnBoDetailClickListener22(this, target));
        view = finder.findRequiredView(source, R.id.share_goods_layout, "field 'shareGoodsLayout' and method" +
                " 'onClick'");
        target.shareGoodsLayout = finder.castView(view, R.id.share_goods_layout, "field 'shareGoodsLayout'");
        view.setOnClickListener(new AnBoDetailClickListener3(this, target));
        view = finder.findRequiredView(source, R.id.repeat_layout, "field 'repeatLayout' and method " +
                "'onClick'");
        target.repeatLayout = finder.castView(view, R.id.repeat_layout, "field 'repeatLayout'");
        view.setOnClickListener(new AnBoDetailFirstClickListener(this, target));
        view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method " +
                "'onClick'");
        target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
        view.setOnClickListener(new AnBoDetailSecondClickListener(this, target));
        view = finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
        target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");
    }

    /**
     * Nulls exactly the eleven fields that bind assigned, so the target no longer holds the views;
     * the click listeners set on those views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.container = null;
        target.anboComment = null;
        target.anboZan = null;
        target.anboZanNum = null;
        target.anboCollect = null;
        target.bottomLayout = null;
        target.shangLayout = null;
        target.shareGoodsLayout = null;
        target.repeatLayout = null;
        target.commentLayout = null;
        target.titleRg = null;
    }
}
