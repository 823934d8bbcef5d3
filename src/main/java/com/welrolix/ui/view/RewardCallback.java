package com.welrolix.ui.view;

/**
 * Adds the evaluation amount to the price after a non-null result, e.g. 100.00 + 20 gives 120.00.
 * A null result changes nothing.
 */
class RewardCallback extends com.solravia.android.d.a.l {

    final LessonDetailsView owner;

    RewardCallback(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object object) {
        if (object != null) {
            owner.model.shop.setPrice(owner.model.shop.getPrice() + owner.model.evaluation.amount);
            com.solravia.android.extends_ui.d.g.a();
            owner.refreshRewardCount();
        }
    }
}
