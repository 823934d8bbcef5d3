/*
 * Shows a product's details as three swipeable pages, two web pages and a product list, with three
 * radio buttons kept in step with the pager. onCreate reads goods_id and is_from_groupbuy from the
 * intent, builds the fragments with their arguments and hands them to the pager adapter. Sharing
 * reads the first page's title, subject, image and link and passes them to each share target. A
 * result from the share picker sends a chat message to each chosen recipient and counts callbacks
 * to close a progress dialog. Other results are passed on by request code to the first page or to
 * the list fragment.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.welrolix.ui.adapter.FragmentListPagerAdapter;
import com.welrolix.ui.fragment.GoodDetailFirstFragment;
import com.welrolix.ui.fragment.ShellFragment;
import com.welrolix.ui.fragment.PgsListFragment;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.WebViewPager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品详情2
 */
public class GoodDetail2Activity extends BaseActivity {
    @Bind(R.id.back) ImageView back;
    @Bind(R.id.good_layout) RadioButton goodLayout;
    @Bind(R.id.good_info_layout) RadioButton goodInfoLayout;
    @Bind(R.id.pgs_list_layout) RadioButton pgsListLayout;
    @Bind(R.id.share) public ImageView share;
    @Bind(R.id.right_text) public TextView rightText;
    @Bind(R.id.container) WebViewPager viewPager;

    /**
     * Holds the tab last chosen through the tab buttons in onClick or by swiping.
     */
    private int currentTab;
    /**
     * Supplies the title, subject, icon and share link used both by the share button and by the
     * chat messages.
     */
    private GoodDetailFirstFragment detailFragment;
    private ShellFragment detailSecondFragment;
    PgsListFragment productListFragment;

    private String goodsId;
    /**
     * 1 means the product was opened from a group buy; a missing extra gives 0. It chooses between
     * the two web page sets and is also placed in the message link.
     */
    private int fromGroupBuy;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail2);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("goods_id");
            fromGroupBuy = getIntent().getIntExtra("is_from_groupbuy", 0);
        }

        detailFragment = new GoodDetailFirstFragment();
        Bundle bundle = new Bundle();
        // For example, fromGroupBuy 1 loads group_goods_detail_first.html?goods_id=<id>, and any
        // other value loads the general version of the page.
        if (fromGroupBuy == 1) {
            bundle.putString("web_url",
                    ServerUrls.baseUrl + "/Assert/App/www/group/group_goods_detail_first.html?goods_id=" + goodsId);
        } else {
            bundle.putString("web_url",
                    ServerUrls.baseUrl + "/Assert/App/www/group/general_goods_detail_first.html?goods_id=" + goodsId);
        }
        detailFragment.setArguments(bundle);

        detailSecondFragment = new ShellFragment();
        bundle = new Bundle();
        if (fromGroupBuy == 1) {
            bundle.putString("web_url",
                    ServerUrls.baseUrl + "/Assert/App/www/group/group_goods_detail_second.html?goods_id=" + goodsId);
        } else {
            bundle.putString("web_url",
                    ServerUrls.baseUrl + "/Assert/App/www/group/general_goods_detail_second.html?goods_id=" + goodsId);
        }
        detailSecondFragment.setArguments(bundle);

        productListFragment = new PgsListFragment();
        bundle = new Bundle();
        // The list fragment is told it sits inside a goods detail and is given the goods id.
        bundle.putBoolean("is_from_goods_detail", true);
        bundle.putString("goods_id", goodsId);
        productListFragment.setArguments(bundle);

        // The order of adding sets page indexes 0, 1 and 2, which onPageSelected and onClick both
        // hard-code.
        fragments.add(detailFragment);
        fragments.add(detailSecondFragment);
        fragments.add(productListFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 with three pages keeps every page alive once created, so switching tabs
        // does not rebuild the web pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swipes update currentTab and check the matching button, so a later button tap
                // compares against the page actually shown.
                currentTab = position;
                if (position == 0) {
                    goodLayout.setChecked(true);
                } else if (position == 1) {
                    goodInfoLayout.setChecked(true);
                } else if (position == 2) {
                    pgsListLayout.setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share manager sees every result before the request-code checks below.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        // "datas" maps a recipient to its type, where 2 means a group. The dialog closes once as
        // many callbacks have come back as there were entries. An empty map sends nothing and
        // shows no dialog.
        if (requestCode == SharePopupWindow.requestCode) {
            if (data != null) {
                SerializableMap myMap = (SerializableMap) data.getSerializableExtra("datas");
                Map<String, Integer> map = myMap.getMap();
                sendTotal = map.size();
                sentCount = 0;
                shareFailed = false;
                if (sendTotal == 0) {
                    return;
                }
                sendDialog = new LoadingDialog(this, null, "发送中...", null,
                        new LoadingDialog.DialogCallback() {

                            @Override
                            public void confirmCallback() {

                            }

                            @Override
                            public void cancelCallback() {

                            }
                        }, false, true, false);
                sendDialog.show();
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    // Each entry gives the recipient as its key and the recipient type as its
                    // value.
                    sendGoodsMessage(entry.getValue(), entry.getKey());
                }
            }
        } else if (requestCode == 500) {
            productListFragment.onActivityResult(requestCode, resultCode, data);
            return;
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                detailFragment.onActivityResult(requestCode, resultCode, data);
            } else {
                productListFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Progress of one share batch: sendTotal and sentCount are reset in onActivityResult before
     * sending, and the send callbacks increment sentCount.
     */
    LoadingDialog sendDialog;
    int sendTotal;
    int sentCount;
    boolean shareFailed;

    private void sendGoodsMessage(int type, String username) {
        EMMessage message = EMMessage
                .createTxtSendMessage("[团购]", username);
        // 2 is a group conversation
        if (2 == type) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        message.setAttribute("title", detailFragment.getTitle());
        message.setAttribute("iconImg", detailFragment.getIconImg());
        message.setAttribute("subject", detailFragment.getSubject());
        message.setAttribute("scheme", "shopapp://goodsDetail/" + goodsId
                + "/" + fromGroupBuy);
        message.setAttribute("state", "href");
        // The current user's profile supplies the sender name and avatar shown with the message.
        EaseUser easeUser = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        message.setAttribute("username", easeUser.getShow_name());
        message.setAttribute("head_image", easeUser.getAvatar());

        // The callback is attached before sendMessage, so the counter also sees an outcome that is
        // reported quickly.
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                // Example: with three recipients, the third callback to arrive closes the dialog,
                // and the toast reports success only if none of the three called onError.
                sentCount++;
                if (sentCount == sendTotal) {
                    ToastUtil.getInstance().showShort(shareFailed ? "发送失败" : "发送成功");
                    sendDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                // A failure is counted like a success, so the dialog closes once every message has
                // finished; the toast says "发送失败" if any send failed.
                shareFailed = true;
                sentCount++;
                if (sentCount == sendTotal) {
                    ToastUtil.getInstance().showShort("发送失败");
                    sendDialog.dismiss();
                }
            }
        });
        // Sending is asynchronous; the outcome arrives through the callback above.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Handles back, the three tab buttons and share. Tab buttons move the pager only when a
     * different page is chosen.
     */
    @OnClick({ R.id.back, R.id.good_layout, R.id.good_info_layout, R.id.pgs_list_layout, R.id.share })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.good_layout:
                if (currentTab != 0) {
                    viewPager.setCurrentItem(0);
                    currentTab = 0;
                }
                break;
            case R.id.good_info_layout:
                if (currentTab != 1) {
                    viewPager.setCurrentItem(1);
                    currentTab = 1;
                }
                break;
            case R.id.pgs_list_layout:
                if (currentTab != 2) {
                    viewPager.setCurrentItem(2);
                    // The list scrolls to its first row only when switching to it from another
                    // tab, not when its button is tapped again.
                    productListFragment.getListView().setSelection(0);
                    currentTab = 2;
                }
                break;
            case R.id.share:
                // The share content is read from the first page at the moment of the tap.
                String title = detailFragment.getTitle();
                String content = detailFragment.getSubject();
                String path = "http://upload.shop.example/" + detailFragment.getIconImg();
                String url = detailFragment.getShareUrl();
                // Every target is called in turn with the same title, image path and link. Sina
                // gets a single text joining the title, "，查看详情：" and the link.
                ShareManager.getInstance(this).shareToWeixin(this, title, content, path, url);
                ShareManager.getInstance(this).shareToWeixinCircle(this, title, path, url);
                ShareManager.getInstance(this).shareToQq(this, title, content, path, url);
                ShareManager.getInstance(this).shareToQzone(this, title, content, path, url);
                ShareManager.getInstance(this).shareToSina(this, title + "，查看详情：" + url, path);
                ShareManager.getInstance(this).copyLink(this, url);
                break;
            default:
                break;
        }
    }
}
