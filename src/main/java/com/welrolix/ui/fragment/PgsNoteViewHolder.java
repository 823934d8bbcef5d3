/*
 * View binder for PgsDetailFragment whose createView builds a new AllNoteListItemView from the
 * fragment's activity on every call.
 */
package com.welrolix.ui.fragment;

class PgsNoteViewHolder extends com.welrolix.ui.adapter.BaseViewBinder {
final PgsDetailFragment fragment;

PgsNoteViewHolder(PgsDetailFragment fragment) {
        this.fragment = fragment;
        }

@Override
public com.welrolix.ui.view.ListItemView createView() {
        return new com.welrolix.ui.view.AllNoteListItemView(fragment.getActivity());
        }
}
