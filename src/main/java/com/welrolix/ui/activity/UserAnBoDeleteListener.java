/*
 * Handles the confirm dialog for deleting one list item of UserAnBoListActivity.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.ui.view.LoadingDialog;

class UserAnBoDeleteListener implements LoadingDialog.DialogResultListener {
  final UserAnBoListActivity activity;
  final AnBoListItemBean bean;

  UserAnBoDeleteListener(UserAnBoListActivity activity, AnBoListItemBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
    // Only a confirmed dialog sends the delete request for this bean's id; the response listener
    // then removes the item locally.
    if (confirmed) {
      HttpHelper.getInstance().delCommunity(bean.getId(), new UserAnBoDeleteResponseListener(this), new UserAnBoDeleteErrorListener(this));
    }
  }
}
