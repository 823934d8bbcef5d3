/*
 * Connects the twenty view fields of a column-post row to views in its layout and attaches click
 * listeners to four of them. bind takes the ids one by one: it finds each required view in source
 * and casts it into the matching field of target. For avatar, name, share_image and support_layout
 * it also sets a listener built from this binder and target. unbind nulls all twenty fields.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class CommunityListColumnItemView$$ViewBinder<T extends CommunityListColumnItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is assigned from a required lookup, so a layout lacking any of these ids fails
   * here with an exception naming the field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description mentions method 'onClick' because this view is also a click source. The
    // listener two lines below goes on this same view object, before view is reused for the next
    // lookup.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // The four ids given listeners here are exactly the ones listed in the target's @OnClick
    // annotation, so keep the two in step when changing either.
    view.setOnClickListener(new ColumnItemClickListenerOne(this, target));
    view = finder.findRequiredView(source, R.id.role, "field 'role'");
    target.role = finder.castView(view, R.id.role, "field 'role'");
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view.setOnClickListener(new ColumnItemClickListenerTwo(this, target));
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.click_num, "field 'clickNum'");
    target.clickNum = finder.castView(view, R.id.click_num, "field 'clickNum'");
    view = finder.findRequiredView(source, R.id.share_image, "field 'shareImage' and method 'onClick'");
    target.shareImage = finder.castView(view, R.id.share_image, "field 'shareImage'");
    view.setOnClickListener(new ColumnItemClickListenerThree(this, target));
    view = finder.findRequiredView(source, R.id.support_image, "field 'supportImage'");
    target.supportImage = finder.castView(view, R.id.support_image, "field 'supportImage'");
    view = finder.findRequiredView(source, R.id.support_num, "field 'supportNum'");
    target.supportNum = finder.castView(view, R.id.support_num, "field 'supportNum'");
    view = finder.findRequiredView(source, R.id.support_layout, "field 'supportLayout' and method 'onClick'");
    target.supportLayout = finder.castView(view, R.id.support_layout, "field 'supportLayout'");
    view.setOnClickListener(new ColumnItemClickListenerFour(this, target));
    view = finder.findRequiredView(source, R.id.comment_image, "field 'commentImage'");
    target.commentImage = finder.castView(view, R.id.comment_image, "field 'commentImage'");
    view = finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.column_title, "field 'columnTitle'");
    target.columnTitle = finder.castView(view, R.id.column_title, "field 'columnTitle'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.comment_all_layout, "field 'commentAllLayout'");
    target.commentAllLayout = finder.castView(view, R.id.comment_all_layout, "field 'commentAllLayout'");
    view = finder.findRequiredView(source, R.id.comments_num, "field 'commentsNum'");
    target.commentsNum = finder.castView(view, R.id.comments_num, "field 'commentsNum'");
    view = finder.findRequiredView(source, R.id.share_num, "field 'shareNum'");
    target.shareNum = finder.castView(view, R.id.share_num, "field 'shareNum'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind, which were built with the binder
   * and the target, stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.avatar = null;
    target.role = null;
    target.name = null;
    target.time = null;
    target.from = null;
    target.image = null;
    target.clickNum = null;
    target.shareImage = null;
    target.supportImage = null;
    target.supportNum = null;
    target.supportLayout = null;
    target.commentImage = null;
    target.commentNum = null;
    target.bottomLayout = null;
    target.columnTitle = null;
    target.commentLayout = null;
    target.commentAllLayout = null;
    target.commentsNum = null;
    target.shareNum = null;
    target.shareLayout = null;
  }
}
