/*
 * Hosts the four main tabs, ShopHomeFragment, PgsListFragment2, FindFragment and MeFragment2, in
 * one container. It switches tabs by hiding the shown fragment and showing the target, adding it
 * first if needed, while currentIndex tracks the shown tab and tabViews mirror it through their
 * selected state. onCreate checks for updates, wires the tab buttons, removes fragments the system
 * restored, creates fresh ones, requests contacts for saveFriends to store in the chat helper, and
 * shows the tab given by the "index" extra. A "conflict" extra logs the chat session out and shows
 * a dialog that leads to the login screen. Bus events re-select the tab kept in targetIndex, and a
 * chat message listener lives from onResume to onStop.
 */
package com.welrolix.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.UpdateManager;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.FriendBean;
import com.welrolix.ui.fragment.FindFragment;
import com.welrolix.ui.fragment.MeFragment2;
import com.welrolix.ui.fragment.PgsListFragment2;
import com.welrolix.ui.fragment.ShopHomeFragment;
import com.welrolix.ui.model.TabRefreshEvent;
import com.welrolix.ui.view.PublishBlogView;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ToastUtil;
import com.baidu.mobstat.StatService;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.util.EMLog;
import com.solravia.android.ulfybus.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页
 */

public class MainActivity extends BaseActivity implements View.OnClickListener, ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    protected static final String TAG = "MainActivity";
    /**
     * Starts at 0 to match initTabs, which selects tab 0. The first switchTab call still takes the
     * transaction branch because its fragment is not yet added.
     */
    private int currentIndex = 0;// 当前选中项的索引
    /**
     * Tab to re-select on the next TabRefreshEvent. It comes from the "index" extra in onCreate
     * and is set by each tab click. onResume copies currentIndex into it, and a
     * PublishSuccessEvent resets it to 0.
     */
    private int targetIndex;

    /**
     * Glide target for one tab icon state. Each bitmap only lands in iconCache, and the tabs
     * change all at once when the last of the 2 × 4 = 8 entries arrives.
     */
    public class BitmapTabTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
        /**
         * Sign of the iconCache key: positive for the selected image, negative for the unselected
         * one, overwritten by the constructor.
         */
        private int tabWidth = 1;// 标识Tab的tag的位置
        private int tabIndex;// 对应的tabView的Index

        /**
         * 用于刷新指定的下标的按钮，(x+1)*tabWidth代表选中状态，-(x+1)*tabWidth代表未选中状态
         */
        public BitmapTabTarget(int view, int tabWidth) {
            super();
            this.tabIndex = view;
            this.tabWidth = tabWidth;
        }

        /**
         * Nothing is applied to the tabs until the cache holds one selected and one unselected
         * entry per tab. Putting an existing key again replaces it and does not raise the size.
         */
        @Override
        public void onResourceReady(Bitmap bitmap,
                      com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
            Drawable bmpDrawable = new BitmapDrawable(getResources(), bitmap);
            iconCache.put((tabIndex + 1) * tabWidth, bmpDrawable);
            if (iconCache.size() == tabViews.length * 2) {
                // i runs from 1 to the tab count so it matches the keys (tabIndex + 1): tab 0
                // reads keys 1 and -1, and tab 3 reads keys 4 and -4.
                for (int i = 1; i < tabViews.length + 1; i++) {
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    Drawable drawable2 = iconCache.get(i);
                    Drawable drawable3 = iconCache.get(-i);
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable2);
                    stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, drawable3);
                    // i == 3 is the third button, btn_message, which gets 33dp bounds while the
                    // others get 26dp. Bounds must be set because setCompoundDrawables draws at
                    // the drawable's own bounds.
                    if (i == 3) {
                        stateListDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.element_margin_33dp), getResources().getDimensionPixelSize(R.dimen.element_margin_33dp));
                    } else {
                        stateListDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.element_margin_26dp), getResources().getDimensionPixelSize(R.dimen.element_margin_26dp));
                    }
                    tabViews[i - 1].setCompoundDrawables(null, stateListDrawable, null, null);
                    // Uses the colour arrays filled at the end of onCreate: grey when unselected
                    // and the theme colour when selected.
                    ColorStateList list = new ColorStateList(stateColorSets, stateColors);
                    tabViews[i - 1].setTextColor(list);
                }
                // currentIndex's fragment is normally already added here, so this mostly
                // re-applies the selection flags after the drawables are replaced.
                switchTab(currentIndex);
            }
        }
    }

    /**
     * Keys are signed tab positions, as described on the BitmapTabTarget constructor.
     */
    private Map<Integer, Drawable> iconCache = new HashMap<Integer, Drawable>();// 临时存放icon对象。当状态图全部下载完成后，直接设置到TextView上面
    /**
     * Parallel to stateColorSets: stateColors[k] is used when stateColorSets[k] matches.
     */
    private int[] stateColors = new int[2];
    private int[][] stateColorSets = new int[2][];

    /**
     * Index i matches fragments[i]: home, community, message and me buttons in that order.
     */
    private TextView[] tabViews;
    /**
     * Rebuilt in every onCreate, after any restored tab fragments are removed, in the same order
     * as tabViews.
     */
    private Fragment[] fragments;
    // 4个主页
    private ShopHomeFragment homeFragment;
    private PgsListFragment2 communityFragment;
    private FindFragment findFragment;
    MeFragment2 meFragment;
    private View bottomBar;
    /**
     * Blocks a second conflict dialog. showConflictDialog sets it, and each TabRefreshEvent clears
     * it.
     */
    private boolean conflictHandled;
    /**
     * Builder kept so the OK handler and onDestroy can drop it.
     */
    AlertDialog.Builder conflictDialog;
    /**
     * Set to true once the conflict dialog has been shown.
     */
    public boolean conflictShowing = false;

    @Override
    public void onResponse(Object response) {
        // getContacts in onCreate is the only request in this class that reports here.
        saveFriends((JSONObject) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be 0 to 3, since it indexes fragments and tabViews in switchTab.
        targetIndex = getIntent().getIntExtra("index", 0);
        setContentView(R.layout.activity_main);
        bottomBar = findViewById(R.id.main_bottom);
        UpdateManager manger = UpdateManager.init(this, HttpHelper.appVersionCode);
        manger.checkUpdate();
        initTabs();
        // conflictHandled starts false in a new instance, so here the extra alone decides.
        if (getIntent().getBooleanExtra("conflict", false) && !conflictHandled) {
            showConflictDialog();
        }

        // After recreation the fragment manager brings back the old tab fragments. Removing those
        // four types before fresh instances are added keeps stale copies out of
        // fragment_container.
        if (savedInstanceState != null) {
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                FragmentTransaction restoredTrx = getSupportFragmentManager().beginTransaction();
                for (Fragment f : restored) {
                    if (f instanceof ShopHomeFragment || f instanceof PgsListFragment2
                            || f instanceof FindFragment || f instanceof MeFragment2) {
                        restoredTrx.remove(f);
                    }
                }
                restoredTrx.commitAllowingStateLoss();
            }
        }
        // The order of this array fixes each tab's index.
        homeFragment = new ShopHomeFragment();
        communityFragment = new PgsListFragment2();
        findFragment = new FindFragment();
        meFragment = new MeFragment2();
        fragments = new Fragment[]{homeFragment, communityFragment, findFragment, meFragment};
        HttpHelper.getInstance().getContacts(this, this);

        // currentIndex is still 0 here, so index 0 also takes the transaction branch, since
        // homeFragment is not yet added.
        switchTab(targetIndex);
        // 下面是百度的Debug开关
        StatService.setDebugOn(true);
        // 文字颜色的状态集
        stateColorSets[0] = new int[]{-android.R.attr.state_selected};
        // Paired by position with stateColors, which are filled on the next two lines.
        stateColorSets[1] = new int[]{android.R.attr.state_selected};
        stateColors[0] = getResources().getColor(R.color.grayText);
        stateColors[1] = getResources().getColor(R.color.global_color_theme);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conflictDialog != null) {
            conflictDialog.create().dismiss();
            conflictDialog = null;
        }
    }

    /**
     * 显示帐号在别处登录dialog
     */
    private void showConflictDialog() {
        // Marked before anything else, so a repeated conflict intent cannot open a second dialog
        // until a TabRefreshEvent clears the flag.
        conflictHandled = true;
        // The chat logout runs even when the activity is finishing and no dialog is shown.
        HuanXinHelper.getInstance().logout(false, null);
        String st = getResources().getString(R.string.Logoff_notification);
        // The dialog is built only while the activity is not finishing, and any exception from
        // building or showing it is logged rather than thrown.
        if (!isFinishing()) {
            try {
                if (conflictDialog == null)
                    conflictDialog = new AlertDialog.Builder(this);
                conflictDialog.setTitle(st);
                conflictDialog.setMessage(R.string.connect_conflict);
                conflictDialog.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // OK drops the builder, opens the username/password login screen
                                // and finishes this activity.
                                conflictDialog = null;
                                startActivity(new Intent(MainActivity.this, UsernamePasswordLoginActivity.class));
                                finish();
                            }
                        });
                // Not cancelable, so the only way out is OK, which opens the login screen and
                // finishes this activity.
                conflictDialog.setCancelable(false);
                conflictDialog.create().show();
                conflictShowing = true;
            } catch (Exception e) {
                EMLog.e("MainActivity", "---------color conflictBuilder error" + e.getMessage());
            }

        }
    }

    /**
     * init tabs
     */
    private void initTabs() {
        // Tab 0 starts selected to match currentIndex = 0.
        tabViews = new TextView[4];
        tabViews[0] = (TextView) findViewById(R.id.btn_home);
        tabViews[1] = (TextView) findViewById(R.id.btn_community);
        tabViews[2] = (TextView) findViewById(R.id.btn_message);
        tabViews[3] = (TextView) findViewById(R.id.btn_me);
        tabViews[0].setSelected(true);
        tabViews[0].setOnClickListener(this);
        tabViews[1].setOnClickListener(this);
        tabViews[2].setOnClickListener(this);
        tabViews[3].setOnClickListener(this);

    }

    final void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * switch to the tab at the given index
     *
     * @param index index of the tab to show
     */
    private void switchTab(int index) {
        // The fragment transaction runs when the index changes or the fragment is not yet added.
        // The isAdded check keeps a fragment from being passed to trx.add more than once. Selection
        // flags are updated either way.
        if (currentIndex != index || !fragments[index].isAdded()) {
            // Example: from tab 0 to tab 2 with fragment 2 not yet added, this hides 0, adds 2 to
            // fragment_container, shows 2 and commits. commitAllowingStateLoss avoids an exception
            // when this runs after state is saved, such as from onNewIntent.
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[currentIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commitAllowingStateLoss();
        }
        // Clearing before setting matters when index equals currentIndex, because the same view
        // must end up selected.
        tabViews[currentIndex].setSelected(false);
        // set current tab selected
        tabViews[index].setSelected(true);
        currentIndex = index;
    }

    @Override
    public void onClick(View v) {
        // Each case repeats switchTab's steps inline and also records targetIndex. Unlike
        // switchTab, its transaction runs only when the index changes.
        switch (v.getId()) {
            case R.id.btn_home:
                targetIndex = 0;
                if (currentIndex != targetIndex) {
                    FragmentTransaction trx = getSupportFragmentManager()
                            .beginTransaction();
                    trx.hide(fragments[currentIndex]);
                    if (!fragments[targetIndex].isAdded()) {
                        trx.add(R.id.fragment_container, fragments[targetIndex]);
                    }
                    trx.show(fragments[targetIndex]).commitAllowingStateLoss();
                }
                tabViews[currentIndex].setSelected(false);
                // set current tab selected
                tabViews[targetIndex].setSelected(true);
                currentIndex = targetIndex;
                break;

            case R.id.btn_community:


                targetIndex = 1;
                if (currentIndex != targetIndex) {
                    FragmentTransaction trx = getSupportFragmentManager()
                            .beginTransaction();
                    trx.hide(fragments[currentIndex]);
                    if (!fragments[targetIndex].isAdded()) {
                        trx.add(R.id.fragment_container, fragments[targetIndex]);
                    }
                    trx.show(fragments[targetIndex]).commitAllowingStateLoss();
                }
                tabViews[currentIndex].setSelected(false);
                // set current tab selected
                tabViews[targetIndex].setSelected(true);
                currentIndex = targetIndex;
                break;
            case R.id.btn_message:


                targetIndex = 2;
                if (currentIndex != targetIndex) {
                    FragmentTransaction trx = getSupportFragmentManager()
                            .beginTransaction();
                    trx.hide(fragments[currentIndex]);
                    if (!fragments[targetIndex].isAdded()) {
                        trx.add(R.id.fragment_container, fragments[targetIndex]);
                    }
                    trx.show(fragments[targetIndex]).commitAllowingStateLoss();
                }
                tabViews[currentIndex].setSelected(false);
                // set current tab selected
                tabViews[targetIndex].setSelected(true);
                currentIndex = targetIndex;
                break;
            case R.id.btn_me:
                targetIndex = 3;
                // The Me tab opens only if ensureLoggedIn returns true. targetIndex is already 3
                // either way, so a later TabRefreshEvent tries the Me tab again.
                if (LoginChecker.ensureLoggedIn()) {
                    if (currentIndex != targetIndex) {
                        FragmentTransaction trx = getSupportFragmentManager()
                                .beginTransaction();
                        trx.hide(fragments[currentIndex]);
                        if (!fragments[targetIndex].isAdded()) {
                            trx.add(R.id.fragment_container, fragments[targetIndex]);
                        }
                        trx.show(fragments[targetIndex]).commitAllowingStateLoss();
                    }
                    tabViews[currentIndex].setSelected(false);
                    // set current tab selected
                    tabViews[targetIndex].setSelected(true);
                    currentIndex = targetIndex;
                }
                break;
        }
    }

    @Subscribe(mode = 0)
    public void onLogoutEvent(PublishBlogView.PublishSuccessEvent event) {
        targetIndex = 0;
    }

    @Subscribe(mode = 0)
    public void onResumeEvent(TabRefreshEvent event) {
        // Allows a later conflict intent to show the dialog again. Re-clicking targetIndex's tab
        // goes through onClick, so the login check for tab 3 applies, and values outside 0 to 3
        // match no case.
        conflictHandled = false;
        switch (targetIndex) {
            case 0:
                onClick(tabViews[0]);
                break;
            case 1:
                onClick(tabViews[1]);
                communityFragment.reloadCities();
                break;
            case 2:
                onClick(tabViews[2]);
                break;
            case 3:
                onClick(tabViews[3]);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 移员了聊天监听事件，就走Activity的生命周期添加聊天监听
        targetIndex = currentIndex;
        // Registered on every onResume and removed in onStop.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 解除聊天监听接口事件
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // refresh on ui thread
            refreshOnUiThread();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("conflict", false) && !conflictHandled) {
            showConflictDialog();
        }
        // A new intent without "index" switches to the home tab.
        switchTab(intent.getIntExtra("index", 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded: 400 and 700 go to meFragment, and 500 and 600 (the
        // city chooser) go to communityFragment.
        if (resultCode == RESULT_OK) {
            if (requestCode == 400) {
                meFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (requestCode == 500 || requestCode == 600) {
                communityFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (requestCode == 700) {
                meFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络连接失败");
    }

    public void saveFriends(JSONObject object) {
        // Status "0" needs a "value" array, because its length is read without a null check. Any
        // other status is ignored without a message.
        String status = object.optString("status");
        if ("0".equals(status)) {
            JSONArray array = object.optJSONArray("value");
            FriendBean friendBean = null;
            for (int i = 0; i < array.length(); i++) {
                object = array.optJSONObject(i);
                friendBean = new FriendBean();
                friendBean.setUser_id(object.optString("user_id"));
                friendBean.setUsername(object.optString("username"));
                friendBean.setRemark(object.optString("remark"));
                friendBean.setHead_image(object.optString("head_image"));
                friendBean.setShow_name(object.optString("show_name"));
                friendBean.setRole(object.optString("role"));

                // Each contact is saved to the chat helper as an EaseUser keyed by user_id; the
                // FriendBean only carries the parsed fields.
                EaseUser easeUser = new EaseUser(friendBean.getUser_id());
                easeUser.setName(friendBean.getUsername());
                easeUser.setAvatar(friendBean.getHead_image());
                easeUser.setShow_name(friendBean.getShow_name());
                easeUser.setRole(friendBean.getRole());
                HuanXinHelper.getInstance().saveContact(easeUser);
            }
        }
    }

    /**
     * 友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Pauses Glide requests, including pending tab icon downloads, while the activity is
        // paused.
        com.bumptech.glide.Glide.with(this).pauseRequests();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
