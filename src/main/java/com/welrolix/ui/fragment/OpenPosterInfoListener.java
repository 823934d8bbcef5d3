/*
 * Click handler that DetailResponseHandler puts on the post's time view; it starts
 * UserInfoActivity through the handler's fragment, passing the captured user id as the "userId"
 * extra.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;

class OpenPosterInfoListener implements View.OnClickListener {
    final DetailResponseHandler handler;
    final String userId;

    OpenPosterInfoListener(DetailResponseHandler detailResponseHandler, String userId) {
      this.handler = detailResponseHandler;
      this.userId = userId;
    }

    @Override
    public void onClick(View view) {
      this.handler.fragment.startActivity(new Intent(this.handler.fragment.getActivity(), UserInfoActivity.class).putExtra("userId", this.userId));
    }
  }
