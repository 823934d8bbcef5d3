/*
 * Hosts a CommunityFragment and forwards everything to it: refresh events, selected activity
 * results, share actions from community items, and tab and top-bar controls called from outside.
 * Each method delegates to the fragment created in onCreate, so none may be used before then.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrolix.R;
import com.welrolix.model2.Province;
import com.welrolix.ui.fragment.CommunityFragment;
import com.welrolix.ui.model.RefreshEvent;
import com.welrolix.ui.view.CommunityItemView;
import com.solravia.android.ulfybus.Subscribe;

public class CommunityActivity extends BaseActivity implements CommunityItemView.ActionListener {
    private CommunityFragment communityFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);

        communityFragment = new CommunityFragment();
        // No tag is given, so the fragment is reached only through the communityFragment field.
        getSupportFragmentManager().beginTransaction().add(R.id.container, communityFragment).commitAllowingStateLoss();
    }

    @Subscribe(mode = 0)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        communityFragment.refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 300 is passed to the fragment unchanged, and
        // request 600 carries a Province whose name becomes the place text.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 300) {
                communityFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (requestCode == 600) {
                // data and its "province" extra are read without a null check, so a 600 result
                // must include both.
                Province province = (Province) data.getSerializableExtra("province");
                communityFragment.setPlaceText(province.getName());
            }
        }
    }

    @Override
    public void onAction(String title, String text, String imageUrl, String url, int blogId, String blogType) {
        communityFragment.setShareInfo(title, text, imageUrl, url, blogId, blogType);
    }

    public void setFilterIndex(int index) {
        communityFragment.setTopTranslationY(index);
    }

    public void setRefreshEnabled(boolean enabled) {
        communityFragment.setTopBarVisible(enabled);
    }

    public void clickLeftTab() {
        // callOnClick runs the tab's click listener as if it were tapped, which keeps the
        // tab-switching logic inside the fragment.
        communityFragment.getCommunityTab().callOnClick();
    }

    public void clickRightTab() {
        communityFragment.getBaoliaoTab().callOnClick();
    }
}
