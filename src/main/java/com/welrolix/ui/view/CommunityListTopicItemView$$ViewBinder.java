/*
 * Binds the topic row's widgets to the fields of a CommunityListTopicItemView and clears them
 * again. bind looks up each id in source, casts the view to the field's widget type and stores it;
 * avatar, name, shareImage and supportLayout also get a click listener built from this binder and
 * the target. unbind nulls the same twenty fields, so bind has to run before the target reads any
 * of them and again after every unbind.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class CommunityListTopicItemView$$ViewBinder<T extends CommunityListTopicItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the found view across two steps for each clickable widget, so the same instance is
    // cast into the field and then given its listener.
    View view;
    // findRequiredView fails with the description text in its error when source has no view with
    // this id, so the inflated layout must contain every id used below.
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    // castView fails in the same way if the view is not an ImageView, so the layout type and the
    // field type must agree.
    target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    // The listener receives both this binder and the target row.
    view.setOnClickListener(new TopicItemClickListenerOne(this, target));
    // Fields with no click handler are found and cast in one expression, without keeping the view.
    target.role = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.role, "field 'role'"), R.id.role, "field 'role'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view.setOnClickListener(new TopicItemClickListenerTwo(this, target));
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.from = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.from, "field 'from'"), R.id.from, "field 'from'");
    target.clickNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.click_num, "field 'clickNum'"), R.id.click_num, "field 'clickNum'");
    view = (View) finder.findRequiredView(source, R.id.share_image, "field 'shareImage' and method 'onClick'");
    target.shareImage = (ImageView) finder.castView(view, R.id.share_image, "field 'shareImage'");
    view.setOnClickListener(new TopicItemClickListenerThree(this, target));
    target.supportImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.support_image, "field 'supportImage'"), R.id.support_image, "field 'supportImage'");
    target.supportNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.support_num, "field 'supportNum'"), R.id.support_num, "field 'supportNum'");
    view = (View) finder.findRequiredView(source, R.id.support_layout, "field 'supportLayout' and method 'onClick'");
    target.supportLayout = (RelativeLayout) finder.castView(view, R.id.support_layout, "field 'supportLayout'");
    // supportLayout is the last view that gets a listener; every later field is only stored.
    view.setOnClickListener(new TopicItemClickListenerFour(this, target));
    target.commentImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.comment_image, "field 'commentImage'"), R.id.comment_image, "field 'commentImage'");
    target.commentNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'"), R.id.comment_num, "field 'commentNum'");
    target.bottomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
    target.topicTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_title, "field 'topicTitle'"), R.id.topic_title, "field 'topicTitle'");
    target.commentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'"), R.id.comment_layout, "field 'commentLayout'");
    target.commentAllLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_all_layout, "field 'commentAllLayout'"), R.id.comment_all_layout, "field 'commentAllLayout'");
    target.joinIn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.join_in, "field 'joinIn'"), R.id.join_in, "field 'joinIn'");
    target.commentsNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comments_num, "field 'commentsNum'"), R.id.comments_num, "field 'commentsNum'");
    target.shareNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.share_num, "field 'shareNum'"), R.id.share_num, "field 'shareNum'");
    // shareLayout is bound, but no listener is attached to it here.
    target.shareLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'"), R.id.share_layout, "field 'shareLayout'");
  }

  /**
   * Clears each field that bind set, so the row stops holding views from the old layout.
   */
  @Override
  public void unbind(T target) {
    target.avatar = null;
    target.role = null;
    target.name = null;
    target.time = null;
    target.from = null;
    target.clickNum = null;
    target.shareImage = null;
    target.supportImage = null;
    target.supportNum = null;
    target.supportLayout = null;
    target.commentImage = null;
    target.commentNum = null;
    target.bottomLayout = null;
    target.topicTitle = null;
    target.commentLayout = null;
    target.commentAllLayout = null;
    target.joinIn = null;
    target.commentsNum = null;
    target.shareNum = null;
    // After this, any use of these fields gives null until bind runs again.
    target.shareLayout = null;
  }
}
