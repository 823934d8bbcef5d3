/*
 * Looks up the four views of the shared-contact list layout, assigns them to the fragment's fields
 * and sends the select-all row's taps to onClick. unbind nulls them again.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class ShareContactsFragment$$ViewBinder<T extends ShareContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll'");
    target.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
    view = finder.findRequiredView(source, R.id.conversation_lv, "field 'conversationLv'");
    target.conversationLv = finder.castView(view, R.id.conversation_lv, "field 'conversationLv'");
    // This single lookup fills checkAllLayout and also receives the listener. Because
    // findRequiredView is used, a missing view fails here with an exception.
    view = finder.findRequiredView(source, R.id.check_all_layout, "field 'checkAllLayout' and method 'onClick'");
    target.checkAllLayout = finder.castView(view, R.id.check_all_layout, "field 'checkAllLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Runs from the fragment's onDestroyView, so no field keeps a view past the view's lifetime.
   */
  @Override public void unbind(T target) {
    target.checkAll = null;
    target.conversationLv = null;
    target.checkAllLayout = null;
    target.emptyView = null;
  }
}
