/*
 * Connects a CommunityListNoteItemView to the views of its inflated layout through ButterKnife.
 * bind looks up each required view by resource id, casts it to the type of the matching field and
 * stores it on the target, and unbind sets the same fields back to null. Four of the views
 * (avatar, name, share image and support layout) also get a debouncing click listener that
 * forwards to the target's single onClick, which tells them apart by view id. bind must run before
 * the target reads any of these fields.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class CommunityListNoteItemView$$ViewBinder<T extends com.welrolix.ui.view.CommunityListNoteItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each result is stored in its field, and gets its
    // listener, before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent from source, so every id below must exist in
    // the layout being bound. The description names both the field and the click method, so the
    // failure message points at both.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // DebouncingOnClickListener drops further clicks until the current one has been posted, so a
    // rapid double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.role, "field 'role'");
    target.role = finder.castView(view, R.id.role, "field 'role'");
    // The name text forwards to the same onClick as the avatar, where both cases open the same
    // user screen.
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.note_title, "field 'noteTitle'");
    target.noteTitle = finder.castView(view, R.id.note_title, "field 'noteTitle'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.click_num, "field 'clickNum'");
    target.clickNum = finder.castView(view, R.id.click_num, "field 'clickNum'");
    // Only the share image is clickable; shareLayout, bound further down, gets no listener.
    view = finder.findRequiredView(source, R.id.share_image, "field 'shareImage' and method 'onClick'");
    target.shareImage = finder.castView(view, R.id.share_image, "field 'shareImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.support_image, "field 'supportImage'");
    target.supportImage = finder.castView(view, R.id.support_image, "field 'supportImage'");
    view = finder.findRequiredView(source, R.id.support_num, "field 'supportNum'");
    target.supportNum = finder.castView(view, R.id.support_num, "field 'supportNum'");
    // Liking is triggered by the whole supportLayout, not by supportImage bound just above it.
    view = finder.findRequiredView(source, R.id.support_layout, "field 'supportLayout' and method 'onClick'");
    target.supportLayout = finder.castView(view, R.id.support_layout, "field 'supportLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_image, "field 'commentImage'");
    target.commentImage = finder.castView(view, R.id.comment_image, "field 'commentImage'");
    view = finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.place, "field 'place'");
    target.place = finder.castView(view, R.id.place, "field 'place'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.comment_all_layout, "field 'commentAllLayout'");
    target.commentAllLayout = finder.castView(view, R.id.comment_all_layout, "field 'commentAllLayout'");
    view = finder.findRequiredView(source, R.id.comments_num, "field 'commentsNum'");
    target.commentsNum = finder.castView(view, R.id.comments_num, "field 'commentsNum'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The line field is declared as a plain View, so it is assigned without castView.
    target.line = view;
    view = finder.findRequiredView(source, R.id.share_num, "field 'shareNum'");
    target.shareNum = finder.castView(view, R.id.share_num, "field 'shareNum'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here in the same order. The click listeners stay attached
    // to the views themselves; only the target's references are dropped.
    target.avatar = null;
    target.role = null;
    target.name = null;
    target.time = null;
    target.from = null;
    target.title = null;
    target.image = null;
    target.noteTitle = null;
    target.date = null;
    target.contentLayout = null;
    target.clickNum = null;
    target.shareImage = null;
    target.supportImage = null;
    target.supportNum = null;
    target.supportLayout = null;
    target.commentImage = null;
    target.commentNum = null;
    target.bottomLayout = null;
    target.place = null;
    target.commentLayout = null;
    target.commentAllLayout = null;
    target.commentsNum = null;
    target.line = null;
    target.shareNum = null;
    target.shareLayout = null;
  }
}
