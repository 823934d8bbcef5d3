/*
 * Runs a three-tab picker in which the user selects conversations, contacts and groups to share
 * with, each tab being a fragment paged by a ViewPager. Tapping a tab strip jumps to that page,
 * and an indicator line under the tab text follows the swipe in onPageScrolled. The three has-data
 * setters, called from outside this file, switch the OK button between enabled and disabled.
 * Pressing OK merges the fragments' selection maps into allDatas and returns it under "datas" with
 * RESULT_OK. The indicator math depends on initTabLineWidth's posted measurement having run first.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.utils.SerializableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareMyFriendActivity extends BaseActivity implements View.OnClickListener {
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPager mPageVp;
    private FragmentAdapter mFragmentAdapter;
    private ShareConversationsFragment shareConversationsFragment;
    private ShareContactsFragment shareContactsFragment;
    private ShareAddedGroupFragment shareAddedGroupFragment;
    /**
     * Object returned in the result Intent; the OK handler writes the merged selections into the
     * map obtained from its getMap.
     */
    private SerializableMap allDatas = new SerializableMap();
    private View mOK;
    /**
     * One flag per tab, all false at start; OK is enabled while at least one of them is true.
     */
    private boolean conversations_has_data,contacts_has_data,groups_has_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_my_friend);

        if(getActionBar() != null){
            getActionBar().show();
        }

        setTitle("分享给朋友");
        findById();
        init();
        initTabLineWidth();
    }

    private void findById() {
        mTabConversationTv = (TextView) findViewById(R.id.id_conversation_tv);
        mTabFriendTv = (TextView) findViewById(R.id.id_friend_tv);
        mTabAddGroupTv = (TextView) findViewById(R.id.id_add_group_tv);

        findViewById(R.id.id_tab_conversation_ll).setOnClickListener(this);
        findViewById(R.id.id_tab_friend_ll).setOnClickListener(this);
        findViewById(R.id.id_tab_add_group_ll).setOnClickListener(this);
        mOK = findViewById(R.id.ok);
        mOK.setOnClickListener(this);

        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mPageVp = (ViewPager) findViewById(R.id.vp_share_my_friend);
        // With three pages, a limit of two keeps every page attached, so a fragment's selections
        // stay live when the user jumps from the first tab to the last.
        mPageVp.setOffscreenPageLimit(2);
    }

    /**
     * Text widths of the three tab labels, read in initTabLineWidth after layout; they stay 0
     * until that posted runnable runs.
     */
    int mTabConversationTvWidth;
    int mTabFriendTvWidth;
    int mTabAddGroupTvWidth;
    ImageView mTabLineIv;
    int screenWidth;
    /**
     * Index of the last selected page, set in onPageSelected; onPageScrolled pairs it with the
     * scroll position to tell the swipe direction.
     */
    int currentIndex;
    TextView mTabConversationTv;
    TextView mTabFriendTv;
    TextView mTabAddGroupTv;

    private void init() {
        shareConversationsFragment = new ShareConversationsFragment();
        shareContactsFragment = new ShareContactsFragment();
        shareAddedGroupFragment = new ShareAddedGroupFragment();
        mFragmentList.add(shareConversationsFragment);
        mFragmentList.add(shareContactsFragment);
        mFragmentList.add(shareAddedGroupFragment);

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(0);
        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // moves the tab indicator line along with the page scroll, centred under the tab text
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                // position is the left page of the pair being scrolled, so each branch starts from
                // the tab at currentIndex (currentIndex * third) and adds the offset when moving
                // right or subtracts (1 - offset) when moving left, then centres on the label.
                // Example: screenWidth 1080 (third 360), label width 120, currentIndex 0, offset
                // 0.5 gives 0.5*360 + 0 + (360-120)/2 = 300.
                if (currentIndex == 0 && position == 0) {
                    layoutParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3.0) + currentIndex * (screenWidth / 3) + (screenWidth * 1.0 / 3.0 - mTabConversationTvWidth) / 2.0);
                    layoutParams.width = mTabConversationTvWidth;
                } else if (currentIndex == 1 && position == 0) {
                    // Swiping left from tab 1: offset falls from 1 to 0, so the margin slides from
                    // tab 1's slot back to tab 0's.
                    layoutParams.leftMargin = (int) (-(1.0F - positionOffset) * (screenWidth * 1.0 / 3.0) + currentIndex * (screenWidth / 3) + (screenWidth * 1.0 / 3.0 - mTabFriendTvWidth) / 2.0);
                    layoutParams.width = mTabFriendTvWidth;
                } else if (currentIndex == 1 && position == 1) {
                    layoutParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3.0) + currentIndex * (screenWidth / 3) + (screenWidth * 1.0 / 3.0 - mTabFriendTvWidth) / 2.0);
                    layoutParams.width = mTabFriendTvWidth;
                } else if (currentIndex == 2 && position == 1) {
                    layoutParams.leftMargin = (int) (-(1.0F - positionOffset) * (screenWidth * 1.0 / 3.0) + currentIndex * (screenWidth / 3) + (screenWidth * 1.0 / 3.0 - mTabAddGroupTvWidth) / 2.0);
                    layoutParams.width = mTabAddGroupTvWidth;
                }
                // Any other pairing of currentIndex and position leaves margin and width as they
                // were.
                mTabLineIv.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // All labels go gray first, so only the selected one ends up green.
                resetTextView();
                switch (position) {
                    case 0:
                        mTabConversationTv.setTextColor(getResources().getColor(
                                R.color.greenBackground));
                        break;
                    case 1:
                        mTabFriendTv.setTextColor(getResources().getColor(
                                R.color.greenBackground));
                        break;
                    case 2:
                        mTabAddGroupTv.setTextColor(getResources().getColor(
                                R.color.greenBackground));
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabLineWidth() {
        screenWidth = ScreenUtils.getScreenWidth();
        // Posting defers the reads until after the views are laid out; read inside onCreate,
        // getWidth would return 0.
        mTabAddGroupTv.post(new Runnable() {
            @Override
            public void run() {
                mTabConversationTvWidth = mTabConversationTv.getWidth();
                mTabFriendTvWidth = mTabFriendTv.getWidth();
                mTabAddGroupTvWidth = mTabAddGroupTv.getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                // Centres the line under the first tab: screenWidth 1080 and label width 120 give
                // (360 - 120) / 2 = 120.
                layoutParams.leftMargin = (int) ((1.0 * screenWidth / 3 - mTabConversationTvWidth) / 2);
                layoutParams.width = mTabConversationTv.getWidth();
                mTabLineIv.setLayoutParams(layoutParams);
            }
        });
    }

    final void resetTextView() {
        mTabConversationTv.setTextColor(getResources().getColor(
                R.color.grayText));
        mTabAddGroupTv.setTextColor(getResources().getColor(
                R.color.grayText));
        mTabFriendTv.setTextColor(getResources().getColor(R.color.grayText));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_tab_conversation_ll:
                mPageVp.setCurrentItem(0);
                break;
            case R.id.id_tab_friend_ll:
                mPageVp.setCurrentItem(1);
                break;
            case R.id.id_tab_add_group_ll:
                mPageVp.setCurrentItem(2);
                break;
            case R.id.ok:
                //拿到各个Fragment的数据
                Map<String,Integer> conversationDatas = shareConversationsFragment.getDatas();
                Map<String,Integer> contactDatas = shareContactsFragment.getDatas();
                Map<String,Integer> groupDatas = shareAddedGroupFragment.getDatas();
                Map<String,Integer> all_datas = allDatas.getMap();
                if (conversationDatas != null)
                    all_datas.putAll(conversationDatas);
                if (contactDatas != null)
                    all_datas.putAll(contactDatas);
                if (groupDatas != null)
                    all_datas.putAll(groupDatas);
                // With nothing selected, a toast is shown and the activity stays open.
                if (all_datas.size() == 0) {
                    ToastUtil.getInstance().showShort("您未选择任何一个好友或群组");
                    break;
                } else {
                    Intent data = new Intent();
                    data.putExtra("datas", allDatas);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    /**
     * Each of the three setters stores its own flag and then recomputes the OK state from all
     * three. The button is disabled and drawn in the line colour only when every flag is false.
     */
    public void setConversations_has_data(boolean conversations_has_data){
        this.conversations_has_data = conversations_has_data;
        if (!conversations_has_data && !contacts_has_data && !groups_has_data){
            mOK.setClickable(false);
            mOK.setBackgroundColor(getResources().getColor(R.color.line));
        } else {
            mOK.setClickable(true);
            mOK.setBackgroundColor(getResources().getColor(R.color.greenBackground));
        }
    }

    public void setContacts_has_data(boolean contacts_has_data){
        this.contacts_has_data = contacts_has_data;
        if (!conversations_has_data && !contacts_has_data && !groups_has_data){
            mOK.setClickable(false);
            mOK.setBackgroundColor(getResources().getColor(R.color.line));
        } else {
            mOK.setClickable(true);
            mOK.setBackgroundColor(getResources().getColor(R.color.greenBackground));
        }
    }

    public void setGroups_has_data(boolean groups_has_data){
        this.groups_has_data = groups_has_data;
        if (!conversations_has_data && !contacts_has_data && !groups_has_data){
            mOK.setClickable(false);
            mOK.setBackgroundColor(getResources().getColor(R.color.line));
        } else {
            mOK.setClickable(true);
            mOK.setBackgroundColor(getResources().getColor(R.color.greenBackground));
        }
    }

    /**
     * Serves the prebuilt fragments by index, in the order conversations, contacts, groups.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fList) {
            super(fm);
            this.fragmentList = fList;
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * After a state restore, FragmentPagerAdapter can hand back fragment instances that the
         * FragmentManager re-created instead of those from getItem. Reassigning the fields keeps
         * the OK handler reading from the fragments actually on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof ShareConversationsFragment) {
                shareConversationsFragment = (ShareConversationsFragment) item;
            } else if (item instanceof ShareContactsFragment) {
                shareContactsFragment = (ShareContactsFragment) item;
            } else if (item instanceof ShareAddedGroupFragment) {
                shareAddedGroupFragment = (ShareAddedGroupFragment) item;
            }
            return item;
        }
    }

}
