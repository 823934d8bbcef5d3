/*
 * Binds the four views of a joined-user list item to the target's fields and clears them again.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class PgsJoinUserListItemView$$ViewBinder<T extends PgsJoinUserListItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error. castView checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.role, "field 'role'");
    target.role = finder.castView(view, R.id.role, "field 'role'");
    view = finder.findRequiredView(source, R.id.communication, "field 'communication'");
    target.communication = finder.castView(view, R.id.communication, "field 'communication'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the target from holding views after release.
    target.avatar = null;
    target.userName = null;
    target.role = null;
    target.communication = null;
  }
}
