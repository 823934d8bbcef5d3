/*
 * Lists the current user's anbo posts in pages of ten and shares one post into the chats the user
 * picks. onLoadNew and onLoadMore request a page through HttpHelper, and parseResponse either
 * replaces or extends the list. setShareInfo stores what to share. onActivityResult then sends it
 * to each chosen chat through shareToChat, counting replies in selectedCount to close the progress
 * dialog. The title-bar image toggles a popup that opens the publish screen.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.ui.view.AnboItemView;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ScreenUtils;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description :我的安博
 */
public class MyAnboActivity extends BaseListActivity implements View.OnClickListener,
        ResponseCallbacks.ResponseListener, ResponseCallbacks.ErrorListener, AnboItemView.DeleteCallback,
        AnboItemView.ShareCallback, AnboItemView.HintCallback {

    /**
     * Full-screen popup built once in onCreate; onClick shows or dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * This is the 1-based page last requested. onLoadMore increments it before sending and onLoadNew
     * resets it to 1. parseResponse reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * This is taken from every successful response. Only onLoadMore sends it; onLoadNew sends "" so
     * paging restarts.
     */
    private String maxId = "";
    /**
     * Sends still waiting for success in the current batch; set to the picker's map size, and each
     * success decrements it, closing the dialog at zero.
     */
    int selectedCount;
    /**
     * Dialog for the current batch of sends; replaced on each picker result and read by the send
     * callbacks.
     */
    LoadingDialog progressDialog;
    /**
     * Items parsed from the latest non-empty page; each response builds a new list, which goes to
     * update or appendEnd.
     */
    List<AnBoListItemBean> anboItems;
    int pageCount;
    // 分享内容
    private String shareUrl;
    private String pendingText;
    private String shareTitle;
    private String shareIcon;
    private String shareSubject;

    @Override
    public void onResponse(Object o) {
        // Assumes the HttpHelper always hands this listener a JSONObject.
        parseResponse((JSONObject) o);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) getActionBar().show();
        setTitle("我的安博");
        setRightImage(R.drawable.icon_news_nor);
        setRightImageClickListener(this);
        // Both items inside the popup report to onClick below, which tells them apart by id.
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_welrolix_community, null);
        popView.findViewById(R.id.publish_anbo).setOnClickListener(this);
        popView.findViewById(R.id.out_layout).setOnClickListener(this);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(ScreenUtils.getScreenWidth());
        popupWindow.setHeight(ScreenUtils.getScreenHeight());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SharePopupWindow.requestCode
                && requestCode == SharePopupWindow.requestCode) {
            @SuppressWarnings("unchecked")
            Map<String, Integer> selectedGroupsAndChats = ((SerializableMap) data
                    .getSerializableExtra("datas")).getMap();
            // Example: with three chats chosen the count starts at 3, and the third onSuccess
            // takes it to 0 and shows 发送成功.
            selectedCount = selectedGroupsAndChats.size();
            progressDialog = new LoadingDialog(this, null, "发送中...", null, new LoadingDialog.DialogResultListener() {

                @Override
                public void onResult(boolean confirmed, Bundle bundle) {
                    progressDialog.dismiss();
                }
            }, false, true, false);
            progressDialog.show();
            for (Map.Entry<String, Integer> groupAndChat : selectedGroupsAndChats.entrySet()) {
                shareToChat(groupAndChat.getValue(), groupAndChat.getKey());
            }
        }
    }

    @Override
    public void addHeaderView() {

    }

    @Override
    public void onLoadMore() {
        // Example: after the first page, page is 1, so this sends "2" together with maxId. The
        // size is fixed at 10 to match the count/10 page math in parseResponse.
        HttpHelper.getInstance().getAnboList(++page + "", "10", maxId, "", "1", this, this);
    }

    @Override
    public void onLoadNew() {
        page = 1;
        HttpHelper.getInstance().getAnboList(page + "", "10", "", "", "1", this, this);
    }

    /**
     * This list has no section headers or keys, so all three lookups return null.
     */
    @Override
    public String getHeader(int index) {
        return null;
    }

    @Override
    public String getKey(int index) {
        return null;
    }

    @Override
    public String getSecondKey(int index) {
        return null;
    }

    /**
     * Each row gets a holder built with this activity, which implements the item view's delete,
     * share and hint callback interfaces.
     */
    @Override
    public ItemViewHolder createViewHolder(Context context, int position) {
        return new AnboItemHolder(this);
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
        notifyLoadFailed();
        // A failed load undoes onLoadMore's increment, so a retry asks for the same page; page
        // never goes below 1.
        if (page > 1) page--;
        ToastUtil.getInstance().showShort("网络错误");
    }

    /**
     * json解析
     */
    public void parseResponse(JSONObject json) {
        // Status "0" means success; with any other status, the "value" field is shown as a toast
        // and page is rolled back as for a network error.
        String status = json.optString("status");
        if (!"0".equals(status)) {
            notifyLoadFailed();
            if (page > 1) page--;
            ToastUtil.getInstance().showShort(json.optString("value"));
        } else {
            JSONObject result = json.optJSONObject("value");
            maxId = result.optString("max_id");
            JSONArray dataArray = result.optJSONArray("list");
            // When the list is missing, nothing is updated; an empty list shows the no-data
            // message instead.
            if (dataArray != null) {
                if (dataArray.length() == 0) {
                    getFragment().notifyNoData("您还没有安博\n  快去发表吧");
                } else {
                    int count = result.optInt("count");
                    anboItems = new ArrayList<>();
                    // The page total is count/10 rounded up; for example, a count of 23 gives 3
                    // pages, so the fragment knows page 3 is the last.
                    this.getFragment().notifyIsHasNextPage(page, (int) Math.ceil(count / 10.0)); //设置页码
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject object = dataArray.optJSONObject(i);
                        AnBoListItemBean bean = GsonUtils.getGson().fromJson(object.toString(), AnBoListItemBean.class);
                        anboItems.add(bean);
                    }
                    if (page == 1) {
                        if (dataArray.length() == 0) {
                            getFragment().notifyNoData("您还没有安博\n  快去发表吧");
                        } else {
                            update(anboItems);
                        }
                    } else {
                        appendEnd(anboItems);
                    }
                    notifyLoadMoreFinish(true);
                }

            }
        }
    }

    /**
     * Handles the title-bar image and the popup's two items; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_image:
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(mActionBarView,
                                0, -getResources().getDimensionPixelOffset(R.dimen.element_margin_44dp));
                    }

                }
                break;
            case R.id.out_layout:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.publish_anbo:
                startActivity(new Intent(this, PublishWelrolixBlogActivity.class));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void confirmDelete(AnBoListItemBean item) {
        // This only asks for confirmation; the dialog's result goes to a DeleteAnboListener built
        // with this activity and the item.
        new LoadingDialog(this, null, "确定要删除此安博吗？", null, new DeleteAnboListener(this, item), true).show();
    }

    /**
     * Builds one text message to mType, using the share fields stored by setShareInfo as
     * attributes, and sends it. setShareInfo must have run first, because shareUrl is parsed here.
     */
    private void shareToChat(int selectedGroupedOrChats, String mType) {
        EMMessage message = EMMessage.createTxtSendMessage("[安博]", mType);
        message.setAttribute("title", this.shareTitle);
        message.setAttribute("iconImg", this.shareIcon);
        message.setAttribute("subject", this.shareSubject);
        Uri serviceLink = Uri.parse(this.shareUrl);
        // The id comes from the shared link's query; for example, a link ending in
        // ?community_id=12 gives "12", and a link without it shows a toast.
        String serviceCode = serviceLink.getQueryParameter("community_id");
        if (TextUtils.isEmpty(serviceCode)) ToastUtil.getInstance().showShort("安博不存在");
        message.setAttribute("collection_id", serviceCode);
        message.setAttribute("state", "collection");
        message.setAttribute("collectionType", "collection_anbo");
        if (message != null) {
            if (2 == selectedGroupedOrChats) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            } else {
                message.setChatType(EMMessage.ChatType.Chat);
            }

            message.setMessageStatusCallback(new EMCallBack() {

                @Override
                public void onSuccess() {
                    // Both callbacks post to the UI thread, where onActivityResult set the counter
                    // and dialog, so those two are only touched from that thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (--selectedCount == 0) {
                                progressDialog.setMessage("发送成功");
                                progressDialog.hideSecondButton();
                                progressDialog.dismissDelay(400);
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {
                    // A single failure shows 发送失败 and closes the dialog, even while other sends
                    // are still pending.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.setMessage("发送失败");
                            progressDialog.hideSecondButton();
                            progressDialog.dismissDelay(400);
                        }
                    });
                }
            });

            EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
            message.setAttribute("username", user.getShow_name());
            message.setAttribute("head_image", user.getAvatar());
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    /**
     * Stores the item to share: text becomes the subject, and contentUrl is later searched for
     * community_id.
     */
    @Override
    public void setShareInfo(String title, String text, String img, String contentUrl) {
        this.shareTitle = title;
        this.shareSubject = text;
        this.shareIcon = img;
        this.shareUrl = contentUrl;
    }

    @Override
    public void notifyDataChanged(List list) {

    }

    @Override
    public void onHint(String hint) {

    }

}
