/*
 * Adapts UserNotesHolder to the list's ViewBinder: populate creates the holder on first use and
 * binds the note bean, and getView returns its view. getView therefore needs a prior populate
 * call, and forceCreate returns true only for a null bean.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.UserNotesItemBean;
import com.welrolix.ui.view.UserNotesHolder;

class UserNotesViewHolder implements ViewBinder {
    final UserNotesFragment fragment;

    UserNotesViewHolder(UserNotesFragment fragment) {
        this.fragment = fragment;
    }

    UserNotesHolder itemView;

    @Override
    public boolean forceCreate(Object itemBean) {
        return itemBean == null;
    }

    @Override
    public View getView() {
        return itemView.getItemView();
    }

    @Override
    public void populate(Object itemBean) {
        if (itemView == null) {
            itemView = new UserNotesHolder(fragment.getActivity());
        }
        itemView.bind((UserNotesItemBean) itemBean);
    }

}
