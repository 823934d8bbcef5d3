/*
 * Shows a user's activities in a ViewPager of UserPgsFragment pages that is driven by radio
 * buttons. onCreate builds one fragment per list type from the user_id extra and adds the
 * "started" and "joined" pages. The "apply management" page is added only for a cached user with
 * role 2 who is viewing their own id. The pager position and the checked button are kept in step
 * in both directions: onPageSelected checks the matching button, and onClick moves the pager.
 * Pressing back on one's own activities opens MainActivity at index 3 instead of closing the
 * screen.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.ui.adapter.FragmentListPagerAdapter;
import com.welrolix.ui.fragment.UserPgsFragment;
import com.solravia.android.entity.EntityCache;

import java.util.ArrayList;
import java.util.List;

public class UserActivityActivity extends BaseActivity {

    @Bind(R.id.my_join)
    RadioButton myJoin;
    @Bind(R.id.my_start)
    RadioButton myStart;

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.title_rg)
    RadioGroup titleRg;
    @Bind(R.id.my_apply)
    RadioButton myApply;
    /**
     * Page order is fixed at index 0 started, 1 joined and 2 apply management, and the switch
     * statements in onCreate, onPageSelected and onClick all rely on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;

    private String userId;
    /**
     * The starting page comes from the check_index extra and defaults to 0; it selects both the
     * pager item and the checked button.
     */
    private int checkIndex;
    private User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        userId = getIntent().getStringExtra("user_id");
        checkIndex = getIntent().getIntExtra("check_index", 0);
        // Each fragment gets the same user_id and the same is_gone_search flag; only the type
        // differs, with "1" for joined, "2" for started and "3" for apply management.
        Fragment myJoinFrag = new UserPgsFragment();      //我参与的
        Bundle bundle1 = new Bundle();
        bundle1.putString("user_id", userId);
        bundle1.putString("type", "1");
        bundle1.putBoolean("is_gone_search", true);
        myJoinFrag.setArguments(bundle1);

        Fragment myStartFrag = new UserPgsFragment();    //我发起的
        Bundle bundle2 = new Bundle();
        bundle2.putString("user_id", userId);
        bundle2.putString("type", "2");
        bundle2.putBoolean("is_gone_search", true);
        myStartFrag.setArguments(bundle2);

        Fragment myApplyFrag = new UserPgsFragment();      //管理报名
        Bundle bundle3 = new Bundle();
        bundle3.putString("user_id", userId);
        bundle3.putString("type", "3");
        bundle3.putBoolean("is_gone_search", true);
        myApplyFrag.setArguments(bundle3);

        // Started is added before joined, so it sits at position 0 even though it was created
        // second.
        fragments.add(myStartFrag);
        fragments.add(myJoinFrag);

        // The cached signed-in user, which may be null, so every check here tests for null before
        // reading it.
        currentUser = EntityCache.get(User.class);

        // The third-person title and button texts are used when the list belongs to someone else
        // or when no user is cached.
        if (currentUser != null && currentUser.getUserId().equals(userId)) {
            setTitle("我的活动");
        } else {
            setTitle("他的活动");
            myStart.setText("他发起的");
            myJoin.setText("他参与的");
        }


        // The third page appears only when all three conditions hold; for example, a role-2 user
        // viewing someone else's id still gets only two pages.
        if (currentUser != null && currentUser.getRole() == 2 && currentUser.getUserId().equals(userId)) {
            fragments.add(myApplyFrag);
            myApply.setVisibility(View.VISIBLE);
        }

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps two pages on each side alive, so with at most three pages none of
        // them is rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(checkIndex);
        // This sets the checked button for the starting page by hand, because the page-change
        // listener is registered only after setCurrentItem has already run.
        switch (checkIndex) {
            case 0:
                myStart.setChecked(true);
                break;
            case 1:
                myJoin.setChecked(true);
                break;
            case 2:
                myApply.setChecked(true);
                break;
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        myStart.setChecked(true);
                        break;
                    case 1:
                        myJoin.setChecked(true);
                        break;
                    case 2:
                        myApply.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the list belongs to the cached user, back starts MainActivity with index 3 instead
        // of finishing this screen.
        if (currentUser != null && userId.equals(currentUser.getUserId())) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("index", 3);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The view binder's listeners call this method, and each button maps to the same pager index
     * that onPageSelected uses.
     */
    @OnClick({R.id.my_join, R.id.my_start, R.id.my_apply})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.my_start:
                viewPager.setCurrentItem(0);
                break;
            case R.id.my_join:
                viewPager.setCurrentItem(1);
                break;
            case R.id.my_apply:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
