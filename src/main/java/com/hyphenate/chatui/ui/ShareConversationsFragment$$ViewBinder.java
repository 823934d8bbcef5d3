/*
 * Binds the share-conversations fragment's views by resource id. bind finds the select-all
 * checkbox, the conversation list, the select-all row and the empty-state text, and casts each
 * into the target's fields. It also gives the select-all row a debounced click handler that calls
 * the fragment's onClick. unbind nulls those fields so the fragment holds no view references once
 * its view is gone.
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

public class ShareConversationsFragment$$ViewBinder<T extends ShareConversationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent from the
    // inflated layout, so every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll'");
    target.checkAll = finder.<CheckBox>castView(view, R.id.check_all, "field 'checkAll'");
    view = finder.findRequiredView(source, R.id.conversation_lv, "field 'conversationLv'");
    target.conversationLv = finder.<ListView>castView(view, R.id.conversation_lv, "field 'conversationLv'");
    view = finder.findRequiredView(source, R.id.check_all_layout, "field 'checkAllLayout' and method 'onClick'");
    target.checkAllLayout = finder.<RelativeLayout>castView(view, R.id.check_all_layout, "field 'checkAllLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.<TextView>castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.checkAll = null;
    target.conversationLv = null;
    target.checkAllLayout = null;
    target.emptyView = null;
  }
}
