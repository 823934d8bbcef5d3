package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.util.ServerUrls;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

class PickRoleRightButtonListener implements TitleRightButtonActivity.RightButtonListener {
    final PickRoleActivity activity;

    PickRoleRightButtonListener(PickRoleActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the role introduction page in a web screen with a title. The URL is built on
     * ServerUrls.baseUrl, so it follows the configured API host.
     */
    @Override
    public void onRightButtonClick(View rightButton) {
        Bundle args = new Bundle();
        args.putString("title", "身份说明");
        args.putString("url", ServerUrls.baseUrl + "/index.php/Weixin/Login/app_introduce");
        ActivityLauncher.startActivity(WebTitleContentActivity.class, -1, args);
    }
}
