/*
 * Binds ten views of UserNotesActivity by id into its fields and attaches click handlers to three
 * of them. bind must run after the activity's layout is set, because each lookup expects the view
 * to exist. unbind clears the same ten fields afterwards. The back and share buttons call
 * onClick(View), while the follow button calls the activity's no-argument onClick.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class UserNotesActivity$$ViewBinder<T extends com.welrolix.ui.activity.UserNotesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent from the layout; the string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = finder.castView(view, R.id.backIV, "field 'backIV'");
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shareIV, "field 'shareIV' and method 'onClick'");
    target.shareIV = finder.castView(view, R.id.shareIV, "field 'shareIV'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.headIV, "field 'headIV'");
    target.headIV = finder.castView(view, R.id.headIV, "field 'headIV'");
    view = finder.findRequiredView(source, R.id.roleIV, "field 'roleIV'");
    target.roleIV = finder.castView(view, R.id.roleIV, "field 'roleIV'");
    view = finder.findRequiredView(source, R.id.nameTV, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.nameTV, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.welrolixIdTV, "field 'welrolixIdTV'");
    target.welrolixIdTV = finder.castView(view, R.id.welrolixIdTV, "field 'welrolixIdTV'");
    view = finder.findRequiredView(source, R.id.fancyTV, "field 'fancyTV'");
    target.fancyTV = finder.castView(view, R.id.fancyTV, "field 'fancyTV'");
    view = finder.findRequiredView(source, R.id.payAttentionTV, "field 'payAttentionTV' and method 'onClick'");
    target.payAttentionTV = finder.castView(view, R.id.payAttentionTV, "field 'payAttentionTV'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The follow button uses the no-argument onClick, which decides between follow and
          // unfollow.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.headFL, "field 'headFL'");
    target.headFL = finder.castView(view, R.id.headFL, "field 'headFL'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Nulling every bound field stops the activity from holding views after they are released.
   */
  @Override public void unbind(T target) {
    target.backIV = null;
    target.shareIV = null;
    target.headIV = null;
    target.roleIV = null;
    target.nameTV = null;
    target.welrolixIdTV = null;
    target.fancyTV = null;
    target.payAttentionTV = null;
    target.headFL = null;
    target.container = null;
  }
}
