/*
 * Runs on the UI thread after a successful join. It closes the progress dialog and registers the
 * current user as a group member on the app server. The reply goes to JoinGroupResponseListener,
 * and a network failure to JoinGroupErrorListener.
 */
package com.welrolix.ui.activity;

import com.hyphenate.chatui.HuanXinHelper;
import com.welrolix.infrastructure.http.api.HttpHelper;

class JoinGroupSuccessRunnable implements Runnable {

    final JoinGroupRunnable parent;

    JoinGroupSuccessRunnable(JoinGroupRunnable parent) {this.parent = parent;}

  @Override
  public void run() {
      parent.dialog.dismiss();
      String currentUserName = HuanXinHelper.getInstance().getCurrentUsernName();
      HttpHelper.getInstance().addGroupUser(currentUserName, parent.activity.groupId, "0", new JoinGroupResponseListener(this),
                                                     new JoinGroupErrorListener(this));
  }
}
