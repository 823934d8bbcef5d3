/*
 * Applies a successful community delete to UserAnBoListActivity by removing the deleted bean from
 * its items.
 */
package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.net.ResponseCallbacks;

class UserAnBoDeleteResponseListener implements ResponseCallbacks.ResponseListener {
  final UserAnBoDeleteListener owner;

  UserAnBoDeleteResponseListener(UserAnBoDeleteListener owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(Object response) {
    handleDeleteResponse((JSONObject) response);
  }

  public void handleDeleteResponse(JSONObject jsonObject) {
    // A status other than "0" leaves the list as it is.
    if ("0".equals(jsonObject.optString("status"))) {
      owner.activity.items.remove(owner.bean);
      // An empty list shows the no-data notice; otherwise the remaining items are redrawn and
      // load-more is marked finished.
      if (owner.activity.items.size() == 0) {
        owner.activity.getFragment().notifyNoData("您还没有安博\n  快去发表吧");
      }else{
        owner.activity.update(owner.activity.items);
        owner.activity.notifyLoadMoreFinish(true);
      }
    }
  }
}
