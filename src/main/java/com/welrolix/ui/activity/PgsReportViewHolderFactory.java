/*
 * Row factory for PgsReportListFragment: every createView builds a new PgsReportListItemView from
 * the fragment's current activity, so the fragment must be attached at that moment.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.adapter.BaseViewBinder;
import com.welrolix.ui.view.ListItemView;
import com.welrolix.ui.view.PgsReportListItemView;

class PgsReportViewHolderFactory extends BaseViewBinder {
    final PgsReportListFragment fragment;

    PgsReportViewHolderFactory(PgsReportListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ListItemView createView() {
        return new PgsReportListItemView(fragment.getActivity());
    }
}
