/*
 * Finishes a reward payment: on a non-null result it adds model.evaluation.balance to the shop
 * price, dismisses the dialog and redraws the reward count. A null result changes nothing.
 */
package com.welrolix.ui.view;

class RewardCallback extends com.solravia.android.loader.ui.ResultCallback {

    final LessonDetailsView owner;

    RewardCallback(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            owner.model.shop.setPrice(owner.model.shop.getPrice() + owner.model.evaluation.balance);
            com.solravia.android.extends_ui.dialog.Dialogs.dismissDialog();
            owner.refreshRewardCount();
        }
    }
}
