/*
 * Shows one goods item as three swipeable pages (two web pages and a comment list), keeps the
 * radio buttons in step with the pager, and lets the user share the item externally or as chat
 * messages. onCreate reads the goods id, share id, sign and group-buy flag from the intent, builds
 * the three fragments with their arguments and wires the pager. currentTab is shared between the
 * page listener and onClick. Sharing into chats returns through onActivityResult, which opens a
 * progress dialog and sends one message per chosen contact via sendGoodMessage. The callbacks of
 * those sends share selectedCount and shareFailed to decide when to report and what to say.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.infrastructure.http.HttpUtils;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.adapter.FragmentListPagerAdapter;
import com.welrolix.ui.fragment.GoodDetailFirstFragment;
import com.welrolix.ui.fragment.PgsListFragment;
import com.welrolix.ui.fragment.ShellFragment;
import com.welrolix.ui.view.LoadingDialog.DialogCallback;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.ui.view.WebViewPager;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodDetailActivity extends BaseActivity {

    /*****************************注解*******************************/
    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.container)
    WebViewPager viewPager;

    @Bind(R.id.good_layout)
    RadioButton goodLayout;

    @Bind(R.id.good_info_layout)
    RadioButton goodInfoLayout;

    @Bind(R.id.pgs_list_layout)
    RadioButton pgsListLayout;

    @Bind(R.id.right_text)
    public TextView rightText;

    @Bind(R.id.share)
    public ImageView share;
    /*****************************注解*******************************/


    /*****************************变量*******************************/
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Created anew for each chat-share round in onActivityResult and dismissed by that round's
     * last send callback.
     */
    LoadingDialog sendingDialog;
    /**
     * Number of chat messages still awaiting a status callback. It is set to the recipient count
     * before any send starts and drops by one per callback.
     */
    int selectedCount;
    int chatType;
    boolean shareFailed;// 分享时有一条发送失败
    private String goodsId;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Index of the page shown, 0 to 2, in the order the fragments are added to the list.
     */
    private int currentTab;
    private GoodDetailFirstFragment firstFragment;
    private ShellFragment secondFragment;
    PgsListFragment commentFragment;

    private String shareId;
    private String sign;
    /**
     * A value of 1 selects the group-buy pages. Any other value, including the default 0 when the
     * extra is absent, selects the general pages. The value is also carried in the chat message
     * scheme.
     */
    private int isFromGroupbuy;
    /*****************************变量*******************************/


    /*****************************生命周期*******************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_detail);
		// Binding must come before any use of viewPager or the radio buttons below.
		ButterKnife.bind(this);

        // Extras are read before the bundles are built because every fragment argument uses them.
        // If there is no intent, goodsId stays null and string concatenation puts the text "null"
        // into the URLs.
        if(getIntent() != null){
            goodsId = getIntent().getStringExtra("goods_id");
            shareId = getIntent().getStringExtra("share_id");
            sign = getIntent().getStringExtra("sign");
            isFromGroupbuy = getIntent().getIntExtra("is_from_groupbuy", 0);
        }


        firstFragment = new GoodDetailFirstFragment();
        Bundle bundle = new Bundle();
        // Example: with isFromGroupbuy 1 and goods id 12, the first page loads baseUrl plus the
        // group_goods_detail_first.html path ending in ?goods_id=12. Any other flag gives the
        // general_goods_detail_first.html page instead.
        if(isFromGroupbuy == 1){
            bundle.putString("web_url", ServerUrls.baseUrl+"/Assert/App/www/group/group_goods_detail_first.html?goods_id="+goodsId);
        }else{
            bundle.putString("web_url", ServerUrls.baseUrl + "/Assert/App/www/group/general_goods_detail_first.html?goods_id=" + goodsId);
        }
        // Only the first fragment receives share_id and sign; the second receives just its URL.
        bundle.putString("share_id", shareId);
        bundle.putString("sign", sign);
        firstFragment.setArguments(bundle);

        secondFragment = new ShellFragment();
        Bundle bundle2 = new Bundle();
        if(isFromGroupbuy == 1){
            bundle2.putString("web_url", ServerUrls.baseUrl+"/Assert/App/www/group/group_goods_detail_second.html?goods_id="+goodsId);
        }else{
            bundle2.putString("web_url", ServerUrls.baseUrl + "/Assert/App/www/group/general_goods_detail_second.html?goods_id=" + goodsId);
        }
        secondFragment.setArguments(bundle2);

        commentFragment = new PgsListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putBoolean("is_from_goods_detail", true);
        bundle3.putString("goods_id", goodsId);
        commentFragment.setArguments(bundle3);

        // The add order fixes page positions 0, 1 and 2, which the cases in onPageSelected and
        // onClick rely on.
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(commentFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // With three pages, an offscreen limit of 2 keeps every page's view alive. Switching tabs
        // then does not rebuild the web pages, and commentFragment's list view exists whenever the
        // listener below touches it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                switch (position){
                    case 0:
                        goodLayout.setChecked(true);
                        // Leaving the comment page scrolls its list back to the first row, so it
                        // starts at the top when the user returns.
                        commentFragment.getListView().setSelection(0);
                        break;
                    case 1:
                        goodInfoLayout.setChecked(true);
                        commentFragment.getListView().setSelection(0);
                        break;
                    case 2:
                        pgsListLayout.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so the comment list is reset to its
                // top at the start of every user drag.
                if(state == 1){
                    commentFragment.getListView().setSelection(0);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so each return to the screen records the footprint again for
        // the same goods id.
        HttpHelper.getInstance().saveFootprint("41", goodsId);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareManager sees every result first, whatever the request code; the code then picks the
        // local handler.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == SharePopupWindow.requestCode) {
            if (data != null) {
                // Keys are chat ids and values are the chat type that sendGoodMessage tests (2
                // means group). The cast assumes "datas" holds a SerializableMap.
                final Map<String, Integer> map = ((SerializableMap) data.getSerializableExtra("datas")).getMap();
                // The counter and failure flag are set before the loop because callbacks can
                // arrive as soon as the first send starts. Example: three recipients give
                // selectedCount 3, and the third callback brings it to 0 and shows the toast.
                selectedCount = map.size();
                shareFailed = false;
                sendingDialog = new LoadingDialog(GoodDetailActivity.this, null, "发送中...", null, new DialogCallback() {
                    @Override
                    public void confirmCallback() {

                    }

                    @Override
                    public void cancelCallback() {

                    }

                    public void neutral() {

                    }
                }, false, true, false);
                sendingDialog.show();
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    sendGoodMessage(entry.getValue(), entry.getKey());
                }
            }
        }else if(requestCode == 500){
            // Code 500 results always go to the comment fragment. Code 100 goes to the first
            // fragment on RESULT_OK and to the comment fragment otherwise.
            commentFragment.onActivityResult(requestCode, resultCode, data);
        }else if(requestCode == 100){
            if(resultCode == RESULT_OK){
                firstFragment.onActivityResult(requestCode, resultCode, data);
            }else{
                commentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 发送商品信息
     *
     * @param type
     * @param username
     */
    private void sendGoodMessage(int type, String username) {
        // 创建一条文本消息，content为消息文字内容，toChatUsername为对方用户或者群聊的id
        EMMessage message = EMMessage.createTxtSendMessage("[商品]", username);
        //如果是群聊，设置chattype,默认是单聊
        if (2 == type)
            message.setChatType(EMMessage.ChatType.GroupChat);
        else
            message.setChatType(EMMessage.ChatType.Chat);
        // Title, icon path and subject come from the first page's fragment, so they reflect what
        // it holds at send time.
        message.setAttribute("title", firstFragment.getTitle()); // 标题
        message.setAttribute("iconImg", firstFragment.getIconImg()); // 图片的相对路径
        message.setAttribute("subject", firstFragment.getSubject()); // 描述
        // Example: goods id 12 opened from a group buy gives a scheme ending in goodsDetail/12/1.
        message.setAttribute("scheme", "anfoukeji://goodsDetail/"+goodsId+"/"+isFromGroupbuy); // 键值
        message.setAttribute("state", "href");
        // Each message carries the sender's display name and avatar from the current user's
        // profile.
        EaseUser easeUser = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        message.setAttribute("username", easeUser.getShow_name());
        message.setAttribute("head_image", easeUser.getAvatar());
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                // A success still reports the failure text if an earlier send in this round
                // already set shareFailed.
                onSendFinished(shareFailed ? "发送失败" : "发送成功");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                shareFailed = true;
                onSendFinished("发送失败");
            }

            // 全部消息发送完成后提示并关闭对话框
            private void onSendFinished(final String flag) {
                // The last message to finish shows the toast, "发送失败" if any send failed.
                selectedCount--;
                if (selectedCount == 0) {
                    // The toast and dismiss go through runOnUiThread, so they run on the UI thread
                    // whichever thread delivers the status callback.
                    GoodDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.getInstance().showShort(flag);
                            sendingDialog.dismiss();
                        }
                    });

                }
            }
        });

        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /*****************************生命周期*******************************/


    /*****************************监听*******************************/
    @OnClick({R.id.back, R.id.good_layout, R.id.good_info_layout, R.id.pgs_list_layout, R.id.share})
    public void onClick(View v) {
        // The ids here are the same ones whose clicks the view binder forwards to this method.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.good_layout:
                // The guard skips re-selecting the page already shown. Swipes also update
                // currentTab.
                if(currentTab != 0){
                    viewPager.setCurrentItem(0);
                    currentTab = 0;
                }
                break;
            case R.id.good_info_layout:
                if(currentTab != 1){
                    viewPager.setCurrentItem(1);
                    currentTab = 1;
                }
                break;
            case R.id.pgs_list_layout:
                if(currentTab != 2){
                    viewPager.setCurrentItem(2);
                    // Switching to the comment tab also scrolls its list back to the top.
                    commentFragment.getListView().setSelection(0);
                    currentTab = 2;
                }
                break;
            case R.id.share:
                // Every share target gets the same title, subject, image and link. The image URL
                // is a fixed host prefix followed by the icon path from the first fragment.
                String title = firstFragment.getTitle();
                String subject = firstFragment.getSubject();
                String imageUrl = "http://upload.shop.example/" + firstFragment.getIconImg();
                String url = firstFragment.getShareUrl();
                // share_id and sign are appended to the shared link only when they are non-empty;
                // null or an empty string skips them.
                if(!TextUtils.isEmpty(shareId)){
                    url = HttpUtils.appendParam(url, "share_id", shareId);
                }
                if(!TextUtils.isEmpty(sign)){
                    url = HttpUtils.appendParam(url, "sign", sign);
                }
                ShareManager.getInstance(this).shareToWeixin(this, title, subject, imageUrl, url);
                ShareManager.getInstance(this).shareToWeixinCircle(this, title, imageUrl, url);
                ShareManager.getInstance(this).shareToQq(this, title, subject, imageUrl, url);
                ShareManager.getInstance(this).shareToQzone(this, title, subject, imageUrl, url);
                // Sina gets a single text combining the title and the link, plus the image.
                ShareManager.getInstance(this).shareToSina(this, title + "，查看详情："+url, imageUrl);
                ShareManager.getInstance(this).setShareInfo(9, goodsId);
                // The popup is shown last, after every share target has been configured.
                ShareManager.getInstance(this).showPopup(this, url);
                break;
        }
    }
    /*****************************监听*******************************/
}
