/*
 * A debounced click handler on a reward list item. ButterKnife's DebouncingOnClickListener drops
 * clicks that follow another too quickly; an accepted click is forwarded to the target item's
 * onClick.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RewardItemClickTwo extends DebouncingOnClickListener {
    final ColumnRewardListItemView$$ViewBinder binder;
    final ColumnRewardListItemView target;

    RewardItemClickTwo(ColumnRewardListItemView$$ViewBinder binder, ColumnRewardListItemView columnRewardListItemView) {
        super();
        this.binder = binder;
        target = columnRewardListItemView;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
