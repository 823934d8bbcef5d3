/*
 * Hosts the community screen: a header with a city label, search, publish buttons and two tabs,
 * plus a CommunityListFragment placed into the container view, which the scroll, refresh and tab
 * methods drive. Other code pushes state in through the public setters, and setShareInfo stores
 * the item to share before the chat selection comes back to onActivityResult. That result fans out
 * into one chat message per picked chat through sendShareMessage, with pendingCount seeded to the
 * number of chats and a loading dialog shown while they send. View fields are bound in
 * onCreateView and cleared in onDestroyView, so the view-touching methods only work between those
 * two calls.
 */
package com.welrolix.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.WelroLixApplication;
import com.welrolix.R;
import com.welrolix.ui.activity.AllSearchTypeActivity;
import com.welrolix.ui.activity.ChooseCityActivity;
import com.welrolix.ui.activity.PublishWelrolixBlogActivity;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.LoginChecker;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

import java.util.Map;

public class CommunityFragment extends BaseFragment {
    private View rootView;
    @Bind(R.id.container) LinearLayout container;
    @Bind(R.id.place) TextView place;
    @Bind(R.id.place_image) ImageView placeImage;
    @Bind(R.id.search_layout) LinearLayout searchLayout;
    @Bind(R.id.publish) ImageView publish;
    @Bind(R.id.top_layout) RelativeLayout topLayout;
    @Bind(R.id.community_text) TextView communityText;
    @Bind(R.id.community_bottom_line) View communityBottomLine;
    @Bind(R.id.community_tab) LinearLayout communityTab;
    @Bind(R.id.baoliao_text) TextView baoliaoText;
    @Bind(R.id.baoliao_bottom_line) View baoliaoBottomLine;
    @Bind(R.id.baoliao_tab) LinearLayout baoliaoTab;
    @Bind(R.id.tab_bar) LinearLayout tabBar;
    @Bind(R.id.top_bar) RelativeLayout topBar;
    /**
     * Set in onViewCreated; scrollToTop, refreshList and the baoliao tab branch dereference it, so
     * they must not run before the view is created.
     */
    private CommunityListFragment listFragment;
    @Bind(R.id.back) TextView back;
    int tabIndex;
    @Bind(R.id.back_line) View backLine;
    @Bind(R.id.tab_bar_publish) ImageView tabBarPublish;
    /**
     * Selects the message label and deep-link path in sendShareMessage; values outside 1 to 6 fall
     * through to the default branch.
     */
    private int shareType;
    private String shareId;
    private String shareTitle;
    private String shareIconUrl;
    private String shareSubject;
    private String shareHref;
    /**
     * Number of chats the current share goes to, set to the picked count before the first send
     * starts.
     */
    int pendingCount;
    boolean shareFailed; // a send of this share failed

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_community, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * -1 means no tab chosen yet; only the baoliao branch of onClick assigns it, and always to 1.
     */
    private int currentTab = -1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the list fragment into R.id.container and keeps the instance in listFragment in the
        // same expression; commit is asynchronous, so the list's own views may not exist right
        // after this returns.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.container, listFragment = new CommunityListFragment())
                .commit();
    }

    /**
     * Shifts the whole header vertically by y pixels without re-laying it out, e.g. -50 moves it
     * 50 pixels up.
     */
    public void setTopTranslationY(int y) {
        topLayout.setTranslationY(y);
    }

    public void setTopBarVisible(boolean visible) {
        if (visible) {
            topBar.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
            topBar.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the share result arrives, since sendShareMessage reads these fields
     * for every message it builds.
     */
    public void setShareInfo(String title, String subject, String iconUrl, String href, int type, String id) {
        this.shareTitle = title;
        this.shareSubject = subject;
        this.shareIconUrl = iconUrl;
        this.shareHref = href;
        this.shareType = type;
        this.shareId = id;
    }

    LoadingDialog sendingDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only a successful result carrying the share request code starts sending; any other
        // result just goes to the superclass above.
        if (resultCode == Activity.RESULT_OK && requestCode == SharePopupWindow.requestCode) {
            // Chats picked for sharing: chat id mapped to its chat type
            SerializableMap serializableMap = (SerializableMap) data.getSerializableExtra("datas");
            Map<String, Integer> datas = serializableMap.getMap();
            // Seeded before the loop starts sending, e.g. three picked chats give 3; with an empty
            // map it is 0, the dialog is still shown and nothing is sent.
            pendingCount = datas.size();
            // The dialog's listener gets this fragment, and the dialog is shown before the sends
            // so it covers all of them.
            sendingDialog = new LoadingDialog(getActivity(), null, "发送中...", null, new ShareResultListener2(this), false, true, false);
            sendingDialog.show();
            for (Map.Entry<String, Integer> entry : datas.entrySet()) {
                // The map value is the chat type and the key the chat id, matching
                // sendShareMessage's (type, toChatUsername) parameter order.
                sendShareMessage(entry.getValue(), entry.getKey());
            }
        }
    }

    private void sendShareMessage(int type, String toChatUsername) {
        EMMessage message;
        switch (shareType) {
            case 1:
                message = EMMessage.createTxtSendMessage("[安博详情]", toChatUsername);
                message.setAttribute("scheme", "exampleapp://anboDetail/" + shareId);
                break;
            case 2:
                message = EMMessage.createTxtSendMessage("[活动详情]", toChatUsername);
                message.setAttribute("scheme", "exampleapp://pgsDetail/" + shareId);
                break;
            case 3:
                message = EMMessage.createTxtSendMessage("[农事详情]", toChatUsername);
                message.setAttribute("scheme", "exampleapp://recordDetail/" + shareId);
                break;
            case 4:
                message = EMMessage.createTxtSendMessage("[笔记详情]", toChatUsername);
                message.setAttribute("scheme", "exampleapp://resultDetail/" + shareId);
                break;
            case 5:
                message = EMMessage.createTxtSendMessage("[专栏详情]", toChatUsername);
                message.setAttribute("scheme", "exampleapp://columnDetail/" + shareId);
                break;
            case 6:
                message = EMMessage.createTxtSendMessage("[话题详情]", toChatUsername);
                message.setAttribute("scheme", "exampleapp://topicDetail/" + shareId);
                break;
            // Any other shareType, including 0 when setShareInfo was never called, links to
            // anboDetail like case 1 but with a shorter label.
            default:
                message = EMMessage.createTxtSendMessage("[安博]", toChatUsername);
                message.setAttribute("scheme", "exampleapp://anboDetail/" + shareId);
                break;
        }
        // type 2 marks a group chat
        if (2 == type) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            // Every type value other than 2 is sent as a one-to-one chat.
            message.setChatType(EMMessage.ChatType.Chat);
        }
        message.setAttribute("title", shareTitle);
        message.setAttribute("iconImg", shareIconUrl);
        message.setAttribute("subject", shareSubject);
        message.setAttribute("state", "href");
        // Sender name and avatar come from the current user's profile so the receiver can show
        // them; user is dereferenced directly, so a loaded profile is required.
        EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        message.setAttribute("username", user.getShow_name());
        message.setAttribute("head_image", user.getAvatar());
        // Each message gets its own callback holding this fragment; sendMessage reports the
        // outcome through that callback rather than returning it here.
        message.setMessageStatusCallback(new ShareProgressCallback(this));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so the view-touching setters must not be called
        // and the tab getters return null until the view is recreated.
        ButterKnife.unbind(this);
    }

    /**
     * Two-step behaviour: when the list already shows its first row a tap refreshes it; otherwise
     * the tap only jumps to row 0 and hides the list's publish tab by setting its alpha to 0.
     */
    public void scrollToTop() {
        ListView listView = listFragment.getListView();
        // Null while the list fragment's view does not exist yet, in which case nothing happens.
        if (listView != null) {
            if (listView.getFirstVisiblePosition() == 0) {
                listFragment.autoRefresh();
            } else {
                listView.setSelection(0);
                listFragment.publishTab.setAlpha(0);
            }
        }
    }

    public void refreshList() {
        listFragment.reloadItems();
    }

    public void setPlaceText(String place) {
        this.place.setText(place);
        // Also stored application-wide, so code that reads the place from WelroLixApplication sees
        // the same value.
        WelroLixApplication.setPlace(place);
    }

    @OnClick({R.id.back, R.id.search_layout, R.id.place, R.id.place_image, R.id.publish, R.id.top_bar, R.id.baoliao_tab, R.id.tab_bar_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.search_layout:
                ActivityLauncher.startActivity(AllSearchTypeActivity.class);
                break;
            case R.id.place:
            case R.id.place_image:
                // Started through the activity with request code 600, so the chosen city is
                // delivered to the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class).putExtra("province", WelroLixApplication.getProvince()), 600);
                break;
            case R.id.publish:
                // Publishing proceeds only when ensureLoggedIn returns true; the tab bar's publish
                // button below behaves the same way.
                if (LoginChecker.ensureLoggedIn()) {
                    startActivity(new Intent(getActivity(), PublishWelrolixBlogActivity.class));
                }
                break;
            case R.id.tab_bar_publish:
                if (LoginChecker.ensureLoggedIn()) {
                    startActivity(new Intent(getActivity(), PublishWelrolixBlogActivity.class));
                }
                break;
            case R.id.top_bar:
                scrollToTop();
                break;
            case R.id.baoliao_tab:
                // A tap on the tab that is already selected does nothing.
                if (currentTab == 1) {
                    return;
                }
                communityText.setTextColor(Color.parseColor("#aaaaaa"));
                baoliaoText.setTextColor(Color.parseColor("#333333"));
                baoliaoBottomLine.setVisibility(View.VISIBLE);
                currentTab = 1;
                // The tab switch itself is delegated to the list fragment by clicking its own
                // baoliao tab; this branch only restyles the header.
                listFragment.getBaoliaoTab().callOnClick();
                break;
        }
    }

    public LinearLayout getCommunityTab() {
        return communityTab;
    }

    public LinearLayout getBaoliaoTab() {
        return baoliaoTab;
    }
}
