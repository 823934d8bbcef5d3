/*
 * Shows one 安博 item: the screen hosts an AnBoDetailFragment in its container and passes it the
 * anbo_id extra. Around the fragment it adds a bottom bar for like, collect, comment and reward,
 * and a tab group whose clicks are forwarded to the fragment's own buttons. Like and collect
 * toggle through HttpHelper calls keyed by anboId, and like results update zanned, zanCount and
 * the counter view. The reward button opens a full-screen popup where a preset or custom amount is
 * chosen, validated and passed to AnBoShangActivity with request code 500. Share results return
 * through onActivityResult and are sent as chat messages that reuse the fields stored by
 * setShareInfo, so setShareInfo must run before a share completes.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.fragment.AnBoDetailFragment;
import com.welrolix.ui.model.RefreshCommentEvent;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.ulfybus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own click, response and error listener. In this class only the like requests pass
 * this for the response callback, while the collect requests pass it only for errors.
 */
public class AnBoDetailActivity extends BaseActivity implements View.OnClickListener, ResponseCallbacks.ErrorListener,
        ResponseCallbacks.ResponseListener {
    // 布局
    @Bind(R.id.container)
    LinearLayout container;
    // 底部状态栏
    @Bind(R.id.anbo_comment)
    TextView anboComment;
    @Bind(R.id.anbo_zan)
    public ImageView anboZan;
    @Bind(R.id.anbo_zan_num)
    public TextView anboZanNum;
    @Bind(R.id.anbo_collect)
    public ImageView anboCollect;
    /**
     * Decides between removeCommunityKeep and addCommunityKeep on the next collect tap; this class
     * reads it but never assigns it.
     */
    public boolean collected;
    String anboId;

    /**
     * Current like state; it picks whether a tap sends cancelSupport or saveSupport and which
     * branch handleZanResult takes.
     */
    public boolean zanned;
    /**
     * Like count shown in anboZanNum, adjusted by one per successful like or unlike rather than
     * reloaded.
     */
    public int zanCount;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.shang_layout)
    ImageView shangLayout;
    @Bind(R.id.share_goods_layout)
    RadioButton shareGoodsLayout;
    @Bind(R.id.repeat_layout)
    RadioButton repeatLayout;
    @Bind(R.id.comment_layout)
    RadioButton commentLayout;
    @Bind(R.id.title_rg)
    RadioGroup titleRg;
    LoadingDialog progressDialog;
    /**
     * Number of chat recipients picked in the last share, taken from the size of the returned map.
     */
    int recipientCount;
    int sentCount;
    boolean shareFailed; // a send of this share failed

    private AnBoDetailFragment detailFragment;

    private String title, anboName, subject, iconUrl, link;//分享的内容

    /**
     * On a comment refresh event, reloads the item, checks the fragment's comment button and
     * reloads comments from the first page; relies on detailFragment having been created in
     * onCreate.
     */
    @Subscribe(mode = 0)
    public void onCommentSelected(RefreshCommentEvent event) {
        detailFragment.loadAnboDetail();
        detailFragment.commentButton.setChecked(true);
        detailFragment.loadCommentsFirstPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();
        }

        setTitle("安博");
        setRightImage(R.drawable.icon_share_nor);
        setContentView(R.layout.activity_anbodetail);
        ButterKnife.bind(this);
        // anboId is read once here and shared by the fragment arguments, the like and collect
        // requests, the reward launch and the chat message attributes.
        anboId = getIntent().getStringExtra("anbo_id");

        detailFragment = new AnBoDetailFragment();
        Bundle args = new Bundle();
        args.putString("anbo_id", anboId);
        detailFragment.setArguments(args);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the transaction not being kept in that saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.container, detailFragment).commitAllowingStateLoss();

        anboComment.setOnClickListener(new OpenReplyClickListener(this));

        // init price dialog
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // The reward popup view is inflated without a parent. Its child views are kept in fields
        // so that onClick and PriceClickListener can switch between preset and custom amount
        // modes.
        View view = mLayoutInflater.inflate(R.layout.popwindow_dashang, null, false);
        view.findViewById(R.id.container).setOnClickListener(new PriceClickListener());
        view.findViewById(R.id.content).setOnClickListener(new PriceClickListener());
        avatar = (ImageView) view.findViewById(R.id.avatar);
        priceText = (TextView) view.findViewById(R.id.price);
        priceText.setOnClickListener(new PriceClickListener());
        customPriceLayout = view.findViewById(R.id.custom_price_layout);
        customPriceLayout.setOnClickListener(new PriceClickListener());
        customPriceAction = (TextView) view.findViewById(R.id.custom_price_action);
        roundPriceAction = (TextView) view.findViewById(R.id.round_price_action);
        roundPriceAction.setOnClickListener(new PriceClickListener());
        customPriceAction.setOnClickListener(new PriceClickListener());
        inputPrice = (EditText) view.findViewById(R.id.input_price);
        inputPrice.addTextChangedListener(new AnBoPriceTextWatcher(this));
        roundPriceLayout = view.findViewById(R.id.round_price_layout);
        roundPriceLayout.setOnClickListener(new PriceClickListener());
        view.findViewById(R.id.dashang).setOnClickListener(new PriceClickListener());
        view.findViewById(R.id.cancel).setOnClickListener(new PriceClickListener());
        // The popup fills the screen, so taps on its container area reach PriceClickListener and
        // dismiss it. The non-null background, together with outside-touchable and focusable, lets
        // outside taps and the back key close it.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ScreenUtils.getScreenWidth());
        popupWindow.setHeight(ScreenUtils.getScreenHeight());
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // 加载预设打赏金额
        HttpHelper.getInstance().rewardMoney(new AnBoValuesResponseListener(this), new AnBoErrorListener(this));
    }

    private PopupWindow popupWindow;
    private TextView customPriceAction;
    private TextView roundPriceAction;
    private View customPriceLayout, roundPriceLayout;
    TextView priceText;
    private ImageView avatar;
    EditText inputPrice;
    boolean customPriceSelected;
    /**
     * Amount text sent as the money extra. It is set from a preset or the custom input and reset
     * to "0" when validation fails; the default "0.0" would itself be rejected by the dashang
     * check.
     */
    String amount = "0.0";
    /**
     * Preset reward amounts. The first is used when the popup opens or preset mode is chosen, and
     * a random one of the first five is used on a round tap.
     */
    List<String> presetAmounts = new ArrayList<>();

    /**
     * Created with the activity on the main thread; it posts the delayed dismissal of the reward
     * success dialog.
     */
    private Handler handler = new Handler();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareManager gets every result first, whatever its code, before the share and reward
        // cases are checked.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The returned map's keys are chat ids and its values the chat type. One message is
            // sent per entry, with a loading dialog shown while they go out.
            if (requestCode == SharePopupWindow.requestCode) {// 发送消息回调
                Map<String, Integer> datas = ((SerializableMap) data
                        .getSerializableExtra("datas")).getMap();
                recipientCount = datas.size();
                progressDialog = new LoadingDialog(this, null, "发送中...", null,
                        new AnBoDialogResultListener(this), false, true, false);
                progressDialog.show();
                for (Map.Entry<String, Integer> entry : datas.entrySet()) {
                    sendAnboMessage(entry.getValue(), entry.getKey());
                }
            }
            // 500 is the request code used when launching AnBoShangActivity from the popup. A
            // local dialog is shown and handed to DismissDialogRunnable, which is posted 1500 ms
            // later.
            if (requestCode == 500) {
                LoadingDialog progressDialog = new LoadingDialog(this, null, "打赏成功!", null,
                        new AnBoDialogResultHandler(this), false, true, true);
                progressDialog.show();
                handler.postDelayed(new DismissDialogRunnable(this, progressDialog), 1500);
            }
        }
    }

    /**
     * Builds a '[安博]' text message for one recipient and carries the item in attributes: the title
     * and subject from setShareInfo, anboId with fixed state and type tags, and the current user's
     * display name and avatar.
     */
    private void sendAnboMessage(int type, String hxid) {
        EMMessage message = EMMessage.createTxtSendMessage("[安博]", hxid);
        message.setAttribute("title", title);
        if (!TextUtils.isEmpty(iconUrl)) {
            String[] urls = iconUrl.split("http://upload.example/");
            if (urls.length > 1) {
                message.setAttribute("iconImg", urls[1]);
            }
        }
        message.setAttribute("subject", subject);
        Uri.parse(link);
        message.setAttribute("collection_id", anboId);
        message.setAttribute("state", "collection");
        message.setAttribute("collectionType", "collection_anbo");
        if (message != null) {
            // 设置消息发送给群组
            if (2 == type) {
                // A type value of 2 marks a group id; any other value is sent as a one-to-one
                // chat.
                message.setChatType(EMMessage.ChatType.GroupChat);
            } else {
                message.setChatType(EMMessage.ChatType.Chat);
            }
            message.setMessageStatusCallback(new ChatSendCallback(this));
            // getCurrentUserInfo must return a profile here; its show name and avatar are attached
            // to every message.
            EaseUser weichatUser = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
            message.setAttribute("username", weichatUser.getShow_name());
            message.setAttribute("head_image", weichatUser.getAvatar());
            // 发送消息
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    @Override
    public void onResponse(Object object) {
        // Only the like requests pass this as the response listener, so the object is cast
        // straight to the JSONObject that handleZanResult expects.
        handleZanResult((JSONObject) object);
    }

    /**
     * 获取所需要分享的内容
     */
    public void setShareInfo(String anboName, String subject, String iconUrl, String link, String title) {
        // The popup avatar is loaded from the fragment's text field appended to the upload host
        // and cropped to a circle.
        String url = detailFragment.text;
        com.bumptech.glide.Glide.with(this).load("http://upload.example/" + url).bitmapTransform(new CircleCropTransformation(this)).into(avatar);
        // These fields are read later by sendAnboMessage when share recipients come back. The
        // title-bar share icon only gets its listener once this method has run.
        this.title = title;
        this.anboName = anboName;
        this.subject = subject;
        this.iconUrl = iconUrl;
        this.link = link;
        // 分享
        setRightImageClickListener(new ShareOptionsClickListener(this, anboName, subject, iconUrl, link));
    }

    /**
     * 隐藏底部状态栏
     */
    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * 显示底部状态栏
     */
    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 选中某个Tab
     */
    public void selectTab(int index) {
        // The tab group becomes visible for any index: 1 checks comment, 2 share goods and 3
        // repeat, and any other value checks nothing.
        titleRg.setVisibility(View.VISIBLE);
        switch (index) {
            case 2:
                shareGoodsLayout.setChecked(true);
                break;
            case 3:
                repeatLayout.setChecked(true);
                break;
            case 1:
                commentLayout.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏标题栏
     */
    public void hideTitleRg() {
        titleRg.setVisibility(View.GONE);
    }

    /**
     * 设置博主分享数量
     */
    public void setShareCount(int count) {
        shareGoodsLayout.setText("博主分享(" + count + ")");
    }

    /**
     * 设置转发数量
     */
    public void setRepeatCount(int count) {
        repeatLayout.setText("转发(" + count + ")");
    }

    /**
     * 设置评论数量
     */
    public void setCommentCount(int count) {
        commentLayout.setText("评论(" + count + ")");
    }

    @OnClick({R.id.anbo_zan, R.id.anbo_zan_num, R.id.anbo_collect, R.id.shang_layout, R
            .id.comment_layout, R.id.share_goods_layout, R.id.repeat_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anbo_zan:
                // The heart icon and the count view toggle the like in the same way. 4 is the type
                // code passed to both support calls, and the result comes back through onResponse.
                if (zanned) {
                    // 执行取消点赞操作
                    HttpHelper.getInstance().cancelSupport(4, anboId, this, this);
                } else {
                    HttpHelper.getInstance().saveSupport(4, anboId, this, this);
                }
                break;
            case R.id.anbo_zan_num:
                if (zanned) {
                    // 执行取消点赞操作
                    HttpHelper.getInstance().cancelSupport(4, anboId, this, this);
                } else {
                    HttpHelper.getInstance().saveSupport(4, anboId, this, this);
                }
                break;
            case R.id.anbo_collect:
                // Collect calls use separate response listeners but this activity for errors, so
                // collected is not touched by onResponse.
                if (collected) {
                    // 执行取消收藏操作
                    HttpHelper.getInstance().removeCommunityKeep(anboId, new
                            AnBoCollectResponseListener(this), this);
                } else {
                    // 执行收藏操作
                    HttpHelper.getInstance().addCommunityKeep(anboId, new
                            AnBoCollectResponseHandler(this), this);
                }
                break;
            case R.id.shang_layout:
                // Reward needs a logged-in user; otherwise nothing opens.
                if (!LoginChecker.ensureLoggedIn())
                    break;
                if (null != popupWindow) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // Each opening resets the popup to preset mode with an empty custom input
                        // and the first preset amount. If no presets have loaded, amount keeps
                        // whatever value it last had.
                        customPriceSelected = false;
                        customPriceLayout.setVisibility(View.GONE);
                        roundPriceAction.setVisibility(View.GONE);
                        roundPriceLayout.setVisibility(View.VISIBLE);
                        customPriceAction.setVisibility(View.VISIBLE);
                        inputPrice.setText("");
                        if (null != presetAmounts && presetAmounts.size() > 0) {
                            amount = presetAmounts.get(0);
                            priceText.setText(amount);
                        }
                        // Gravity 0 at offset 0,0 places the full-screen popup at the top-left of
                        // the window holding v.
                        popupWindow.showAtLocation(v, 0, 0, 0);
                    }
                }
                break;
            case R.id.comment_layout:
                // These tabs only forward a click to the fragment's matching button.
                detailFragment.commentButton.callOnClick();
                break;
            case R.id.share_goods_layout:
                detailFragment.shareGoodsButton.callOnClick();
                break;
            case R.id.repeat_layout:
                detailFragment.repeatButton.callOnClick();
                break;
            default:
                break;
        }
    }

    /**
     * handler 点赞的状态
     */
    public void handleZanResult(JSONObject object) {
        // A status of "0" means success. The branch is chosen from zanned as it is now, so it
        // assumes zanned still matches the request that was sent; both branches reload the
        // supporter avatars.
        if ("0".equals(object.optString("status"))) {
            if (zanned) {
                detailFragment.loadSupportAvatars();
                zanned = false;
                // Example: with one like and zanned true, zanCount drops to 0, so the number
                // becomes INVISIBLE and keeps its space in the bar.
                zanCount--;
                if (zanCount == 0) {
                    anboZanNum.setVisibility(View.INVISIBLE);
                } else {
                    anboZanNum.setVisibility(View.VISIBLE);
                }
                anboZanNum.setText("" + zanCount);
                anboZan.setImageResource(R.drawable.icon_lesson_zan_nor);
            } else {
                detailFragment.loadSupportAvatars();
                ToastUtil.getInstance().showShort("点赞成功");
                zanned = true;
                zanCount++;
                if (zanCount == 0) {
                    anboZanNum.setVisibility(View.INVISIBLE);
                } else {
                    anboZanNum.setVisibility(View.VISIBLE);
                }
                anboZanNum.setText("" + zanCount);
                anboZan.setImageResource(R.drawable.icon_lesson_zan1_nor);
            }
        } else {
            // On failure the server's value text is shown and no state changes.
            ToastUtil.getInstance().showShort(object.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Shared by the like and collect requests, so a network failure in any of them shows the
        // same toast.
        ToastUtil.getInstance().showShort("网络加载失败");
    }

    /**
     * Handles every click inside the reward popup, reading and writing the activity's amount,
     * customPriceSelected and popup views.
     */
    class PriceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                case R.id.container:
                    if (null != popupWindow) {
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.round_price_layout:
                    // The index is 0 to 4. With fewer presets than index+1, amount stays as it was
                    // but is still written to priceText; for example, three presets and index 4
                    // keep the previous amount.
                    int index = (int) (Math.random() * 5);
                    if (presetAmounts.size() > index)
                        amount = presetAmounts.get(index);
                    priceText.setText(amount);
                    break;
                case R.id.custom_price_action:
                    inputPrice.setFocusable(true);
                    inputPrice.setFocusableInTouchMode(true);
                    inputPrice.requestFocus();
                    customPriceLayout.setVisibility(View.VISIBLE);
                    roundPriceAction.setVisibility(View.VISIBLE);
                    roundPriceLayout.setVisibility(View.GONE);
                    customPriceAction.setVisibility(View.GONE);
                    customPriceSelected = true;
                    // amount is copied from the input at the moment custom mode opens, which is ""
                    // right after the popup reset.
                    amount = inputPrice.getText().toString();
                    break;
                case R.id.round_price_action:
                    customPriceLayout.setVisibility(View.GONE);
                    roundPriceAction.setVisibility(View.GONE);
                    roundPriceLayout.setVisibility(View.VISIBLE);
                    customPriceAction.setVisibility(View.VISIBLE);
                    customPriceSelected = false;
                    if (null != presetAmounts && presetAmounts.size() > 0) {
                        amount = presetAmounts.get(0);
                        priceText.setText(amount);
                    }
                    break;
                case R.id.dashang:
                    if (amount.contains(".")) {// 含有“.”时，小数部分至多两位，金额不超过1000
                        String[] screens = amount.split("\\.");
                        // Rejects "5." and "." (split drops the trailing empty part, leaving one
                        // or zero elements) and ".5" (empty whole part). It also rejects a zero
                        // whole and zero decimal such as "0.00", because && binds tighter than ||,
                        // as well as more than two decimals or a value above 1000; "12.50" passes
                        // and "1000.01" fails.
                        if (screens.length == 1 || screens.length == 0 || TextUtils.isEmpty(screens[0])
                                || ("0".equals(screens[0]) || "00".equals(screens[0])) && ("0".equals(screens[1]) || "00"
                                .equals(screens[1]))
                                || (screens[1]).length() > 2 || (Double.parseDouble(amount)) > 1000) {
                            ToastUtil.getInstance().showShort("金额输入错误");
                            inputPrice.setText("");
                            // A rejected amount is reset to "0" and the popup stays open.
                            amount = "0";
                            break;
                        }
                    } else {// 正好整数
                        int num;
                        try {
                            num = Integer.parseInt(amount);
                        } catch (NumberFormatException ex) {
                            // 空或无法解析的金额按错误处理
                            num = 0;
                        }
                        // Unparsable or empty text counts as 0. Whole amounts up to 1000 pass
                        // unless they are 0, so "1000" is sent and "1001" is rejected.
                        if (num == 0 || num > 1000) {
                            ToastUtil.getInstance().showShort("金额输入错误");
                            inputPrice.setText("");
                            amount = "0";
                            break;
                        }
                    }
                    // The validated text is sent unchanged as the money extra; request code 500 is
                    // the code that onActivityResult answers with the success dialog.
                    startActivityForResult(new Intent(AnBoDetailActivity.this, AnBoShangActivity.class).putExtra
                            ("anbo_id", anboId).putExtra("money", amount), 500);
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
