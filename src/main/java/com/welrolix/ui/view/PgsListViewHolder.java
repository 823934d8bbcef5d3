/*
 * Builds one list row for an item, plus a full-screen reward popup tied to it. The constructor
 * inflates both views and asks HttpHelper.rewardMoney for preset reward amounts, with this holder
 * as both callbacks; loadPriceOptions stores them. bindItem fills the row from a bean and must run
 * before any collect, support, avatar or pay click, because those read pgsItem. For collect and
 * support, onClick switches the icon first and then sends a request. Helper listener classes share
 * this holder's package-private views and pgsItem to confirm or revert that change.
 * PriceInputWatcher feeds typed amounts into selectedMoney, and onClick's pay case checks the
 * amount before starting payment.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.ChoosePayWayActivity;
import com.welrolix.ui.activity.GoodDetailActivity;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.PgsListItemBean;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.RoundedCornersTransformation;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PgsListViewHolder implements View.OnClickListener, ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    /**
     * Null until bindItem runs. onClick and the response listeners read and update it in place.
     */
    PgsListItemBean pgsItem;
    /**
     * True while the custom-amount field is shown. PriceInputWatcher copies typed text into
     * selectedMoney only while this is true.
     */
    boolean customPrice;
    private final ImageView popupAvatar;
    private final TextView priceText;
    private PopupWindow popupWindow;
    private final View customPriceLayout;
    private final TextView customPriceAction;
    private final TextView roundPriceAction;
    private final View roundPriceLayout;
    final EditText priceInput;
    /**
     * Appended to by each successful loadPriceOptions call and never cleared.
     */
    private List<String> priceOptions = new ArrayList<>();
    /**
     * The amount sent with the payment intent, kept as text. It is replaced by the first preset, a
     * random preset, or the typed input.
     */
    String selectedMoney = "0.01";

    /**
     * Callback for the rewardMoney request made in the constructor. The cast assumes the reply is
     * a JSONObject.
     */
    @Override
    public void onResponse(Object response) {
        loadPriceOptions((JSONObject) response);
    }

    private final View itemView;

    private final ImageView coverImage;

    private final ImageView statusImage;

    private final ImageView avatarImage;

    private final TextView joinNumText;

    private final TextView titleText;

    private final ImageView roleImage;

    private final TextView authorText;

    private final View rewardLayout;

    private final View supportLayout;

    private final View collectLayout;

    private final TextView rewardNumText;

    /**
     * Package-private, so the collect and support listener classes can change these views after a
     * request finishes.
     */
    final ImageView supportIcon;
    final TextView supportNumText;
    final ImageView collectIcon;
    final TextView collectNumText;

    Context context;

    public PgsListViewHolder(Context context) {
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_pgs_list, null, false);
        coverImage = (ImageView) itemView.findViewById(R.id.image);
        statusImage = (ImageView) itemView.findViewById(R.id.pgs_status);
        avatarImage = (ImageView) itemView.findViewById(R.id.avatar);
        joinNumText = (TextView) itemView.findViewById(R.id.join_in_num);
        titleText = (TextView) itemView.findViewById(R.id.title);
        roleImage = (ImageView) itemView.findViewById(R.id.role);
        authorText = (TextView) itemView.findViewById(R.id.author);
        rewardLayout = itemView.findViewById(R.id.shang_layout);
        supportLayout = itemView.findViewById(R.id.zan_layout);
        collectLayout = itemView.findViewById(R.id.collect_layout);

        rewardNumText = (TextView) itemView.findViewById(R.id.shang_num);
        supportIcon = (ImageView) itemView.findViewById(R.id.icon_zan);
        supportNumText = (TextView) itemView.findViewById(R.id.zan_num);
        collectIcon = (ImageView) itemView.findViewById(R.id.icon_collect);
        collectNumText = (TextView) itemView.findViewById(R.id.collect_num);

        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        // The cover spans the screen width less a 30dp margin, and its height is a third of the
        // screen width. On a 1080px-wide screen the height is (int)(1080 * 0.333) = 359.
        layoutParams.width = ScreenUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.element_margin_30dp);
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.333);

        View popupView = LayoutInflater.from(context).inflate(R.layout.popwindow_dashang, null, false);
        // container dismisses the popup. Registering content as well makes the inner panel
        // clickable, so taps on it stop there, where no case matches, instead of closing the
        // popup.
        popupView.findViewById(R.id.container).setOnClickListener(this);
        popupView.findViewById(R.id.content).setOnClickListener(this);
        popupAvatar = (ImageView) popupView.findViewById(R.id.avatar);
        priceText = (TextView) popupView.findViewById(R.id.price);
        priceText.setOnClickListener(this);
        popupView.findViewById(R.id.dashang).setOnClickListener(this);
        popupView.findViewById(R.id.cancel).setOnClickListener(this);
        customPriceLayout = popupView.findViewById(R.id.custom_price_layout);
        customPriceLayout.setOnClickListener(this);
        customPriceAction = (TextView) popupView.findViewById(R.id.custom_price_action);
        roundPriceAction = (TextView) popupView.findViewById(R.id.round_price_action);
        roundPriceAction.setOnClickListener(this);
        customPriceAction.setOnClickListener(this);
        roundPriceLayout = popupView.findViewById(R.id.round_price_layout);
        roundPriceLayout.setOnClickListener(this);
        priceInput = (EditText) popupView.findViewById(R.id.input_price);
        priceInput.addTextChangedListener(new PriceInputWatcher(this));
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ScreenUtils.getScreenWidth());
        popupWindow.setHeight(ScreenUtils.getScreenHeight());
        popupWindow.setContentView(popupView);
        popupWindow.setOutsideTouchable(true);
        // Focusable so the amount EditText can take keyboard input while the popup is showing.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Any failure goes to the empty onErrorResponse, which leaves priceOptions empty and
        // selectedMoney at "0.01".
        HttpHelper.getInstance().rewardMoney(this, this);
    }

    /**
     * The holder can be bound again with another bean. Every view is reset here except the status
     * image, whose default case keeps the old background.
     */
    public void bindItem(PgsListItemBean item) {
        this.pgsItem = item;
        ImageLoader.loadPrefixedCircleImage(context, item.getHead_image(), avatarImage);
        avatarImage.setOnClickListener(this);
        com.bumptech.glide.Glide.with(context).load("http://images.example/" + item.getImage()).transform(new RoundedCornersTransformation(context, 4)).into(coverImage);

        // Counts above 10000 are shown in units of ten thousand with one decimal. For example,
        // 12345 gives 1.2345, which formats to "1.2" plus the suffix. Exactly 10000 takes the
        // plain branch, and zero shows a label instead of a number.
        long supports = item.getSupport_num();
        if (supports > 10000) {
            DecimalFormat df = new DecimalFormat("###.0");
            supportNumText.setText(df.format((supports / 10000.0)) + "万");
        } else if (supports == 0) {
            supportNumText.setText("点赞");
        } else {
            supportNumText.setText(supports + "");
        }

        long keeps = item.getKeep_num();
        if (keeps > 10000) {
            DecimalFormat df = new DecimalFormat("###.0");
            collectNumText.setText(df.format((keeps / 10000.0)) + "万");
        } else if (keeps == 0) {
            collectNumText.setText("收藏");
        } else {
            collectNumText.setText(keeps + "");
        }

        // Reward money is a double, so the plain branch prints its Java form. For example, 5 shows
        // as "5.0".
        double rewords = item.getReward_money();
        if (rewords > 10000) {
            DecimalFormat df = new DecimalFormat("###.0");
            rewardNumText.setText(df.format((rewords / 10000.0)) + "万");
        } else if (rewords == 0) {
            rewardNumText.setText("打赏");
        } else {
            rewardNumText.setText(rewords + "");
        }

        long participants = item.getUser_num();
        if (participants > 10000) {
            DecimalFormat df = new DecimalFormat("###.0");
            joinNumText.setText(df.format(participants / 10000.0) + "万人参与");
        } else {
            joinNumText.setText(participants + "人参与");
        }
        // At zero the text is still set, but the view is hidden.
        if (participants == 0) {
            joinNumText.setVisibility(View.GONE);
        } else {
            joinNumText.setVisibility(View.VISIBLE);
        }

        titleText.setText(item.getName());
        authorText.setText("发起者：" + item.getUsername());


        // Role codes "2", "3" and "4" each get a badge. Any other value hides the badge, so a
        // badge from an earlier bind does not carry over.
        switch (item.getRole()) {
            case "2":
                roleImage.setImageResource(R.drawable.icon_avatar_producer_nor);
                roleImage.setVisibility(View.VISIBLE);
                break;
            case "3":
                roleImage.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                roleImage.setVisibility(View.VISIBLE);
                break;
            case "4":
                roleImage.setImageResource(R.drawable.icon_avatar_expert_nor);
                roleImage.setVisibility(View.VISIBLE);
                break;
            default:
                roleImage.setVisibility(View.GONE);
                break;
        }

        if ("1".equals(item.getIs_support())) {
            supportIcon.setImageResource(R.drawable.icon_lesson_zan1_nor);
        } else {
            supportIcon.setImageResource(R.drawable.icon_lesson_zan_nor);
        }

        if ("1".equals(item.getIs_keep())) {
            collectIcon.setImageResource(R.drawable.icon_anbo_collection_nor);
        } else {
            collectIcon.setImageResource(R.drawable.icon_anbo_collection1_nor);
        }

        // Status codes without a case leave whatever background was set before, for example by an
        // earlier bindItem call.
        switch (item.getPgs_status()) {
            case "5":
                statusImage.setBackgroundResource(R.drawable.staring);
                break;
            case "7":
                statusImage.setBackgroundResource(R.drawable.upending);
                break;
            case "10":
                statusImage.setBackgroundResource(R.drawable.ongoing);
                break;
            case "15":
                statusImage.setBackgroundResource(R.drawable.ending);
                break;
            default:
                break;
        }

        // The popup avatar is reloaded on each bind, so the popup shows the current item's
        // starter.
        com.bumptech.glide.Glide.with(context).load("http://images.example/" + item.getHead_image()).transform(new CircleCropTransformation(context)).into(popupAvatar);

        rewardLayout.setOnClickListener(this);
        supportLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);

        // A fresh listener is built for each bind, so a row click refers to the item bound last.
        itemView.setOnClickListener(new PgsListItemClickListener(this, item));
    }

    public View getView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shang_layout:
                // Tapping the reward area while the popup is open closes it. Opening it resets it
                // to preset mode with the first preset chosen.
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // customPrice is cleared before the input is emptied. Otherwise
                        // PriceInputWatcher would copy the empty text into selectedMoney.
                        customPrice = false;
                        customPriceLayout.setVisibility(View.GONE);
                        roundPriceAction.setVisibility(View.GONE);
                        roundPriceLayout.setVisibility(View.VISIBLE);
                        customPriceAction.setVisibility(View.VISIBLE);
                        priceInput.setText("");
                        if (priceOptions != null && priceOptions.size() > 0) {
                            selectedMoney = priceOptions.get(0);
                            priceText.setText(selectedMoney);
                        }
                        popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, 0, 0);
                    }
                }
                break;
            case R.id.container:
            case R.id.cancel:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.dashang:
                // The amount must be above zero, at most 1000 and have at most two decimals
                if (selectedMoney.contains(".")) {
                    // Worked cases: "12.5" splits to ["12","5"] and passes. "0.00", ".5" (empty
                    // integer part) and "1.234" (three decimals) are rejected. "5." splits to
                    // ["5"] (length 1) and is rejected.
                    String[] values = selectedMoney.split("\\.");
                    if (values.length == 1 || values.length == 0 || TextUtils.isEmpty(values[0]) || (("0".equals(values[0]) || "00".equals(values[0])) && ("0".equals(values[1]) || "00".equals(values[1]))) || values[1].length() > 2 || Double.parseDouble(selectedMoney) > 1000) {
                        ToastUtil.getInstance().showShort("金额输入错误");
                        priceInput.setText("");
                        selectedMoney = "0";
                        break;
                    }
                } else {
                    int money;
                    try {
                        // Text that is not an integer, including "", counts as 0 and is rejected.
                        money = Integer.parseInt(selectedMoney);
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                    // On rejection, break keeps the popup open with a cleared field and
                    // selectedMoney of "0".
                    if (money == 0 || money > 1000) {
                        ToastUtil.getInstance().showShort("金额输入错误");
                        priceInput.setText("");
                        selectedMoney = "0";
                        break;
                    }
                }

                // Payment starts only when the holder's context is a GoodDetailActivity, with
                // request code 500. The popup is dismissed after any amount that passes the
                // checks.
                if (context instanceof GoodDetailActivity) {
                    ((GoodDetailActivity) context).startActivityForResult(new Intent(context, ChoosePayWayActivity.class).putExtra("pgs_id", pgsItem.getPgs_id()).putExtra("money", selectedMoney), 500);
                }
                popupWindow.dismiss();


                break;
            case R.id.collect_layout:
                // Only is_keep of "0" means not collected; any other value sends a removal. The
                // icon changes at once, and the listener classes passed here confirm it or set it
                // back.
                if (pgsItem.getIs_keep().equals("0")) {
                    collectIcon.setImageResource(R.drawable.icon_anbo_collection_nor);
                    HttpHelper.getInstance().addPgsKeep(pgsItem.getPgs_id(), new CollectResponseListener(this), new CollectErrorListener2(this));
                } else {
                    collectIcon.setImageResource(R.drawable.icon_anbo_collection1_nor);
                    HttpHelper.getInstance().delPgsKeep(pgsItem.getPgs_id(), new CollectResponseListener2(this), new CollectErrorListener(this));
                }
                break;
            case R.id.zan_layout:
                // Same pattern as collecting, keyed on is_support. The Unsupport listeners handle
                // the result of a removal.
                if (pgsItem.getIs_support().equals("0")) {
                    supportIcon.setImageResource(R.drawable.icon_lesson_zan1_nor);
                    HttpHelper.getInstance().addPgsSupport(pgsItem.getPgs_id(), new PgsSupportResponseListener(this), new PgsSupportErrorListener(this));
                } else {
                    supportIcon.setImageResource(R.drawable.icon_lesson_zan_nor);
                    HttpHelper.getInstance().delPgsSupport(pgsItem.getPgs_id(), new UnsupportResponseListener(this), new UnsupportErrorListener(this));
                }

                break;
            case R.id.avatar:
                // Opens the profile of the user in the bound item, so bindItem must have run
                // first.
                context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", pgsItem.getUser_id()));
                break;
            case R.id.round_price_action:
                customPriceLayout.setVisibility(View.GONE);
                roundPriceAction.setVisibility(View.GONE);
                roundPriceLayout.setVisibility(View.VISIBLE);
                customPriceAction.setVisibility(View.VISIBLE);
                // Going back to preset mode selects the first preset again and drops any typed
                // amount from selectedMoney.
                if (priceOptions != null && priceOptions.size() > 0) {
                    selectedMoney = priceOptions.get(0);
                    priceText.setText(selectedMoney);
                }
                customPrice = false;

                break;
            case R.id.custom_price_action:
                priceInput.setFocusable(true);
                priceInput.setFocusableInTouchMode(true);
                priceInput.requestFocus();
                customPriceLayout.setVisibility(View.VISIBLE);
                roundPriceAction.setVisibility(View.VISIBLE);
                roundPriceLayout.setVisibility(View.GONE);
                customPriceAction.setVisibility(View.GONE);
                customPrice = true;
                // Takes whatever is already typed, which may be empty. An empty amount fails the
                // pay check until the user types.
                selectedMoney = priceInput.getText().toString();
                break;

            case R.id.round_price_layout:
                // The index runs from 0 to 4, so at most the first five presets can be picked. If
                // there are fewer presets than the index, selectedMoney stays unchanged. For
                // example, with three presets an index of 4 keeps the current amount.
                int index = (int) (Math.random() * 5);
                if (priceOptions.size() > index) {
                    selectedMoney = priceOptions.get(index);
                }
                priceText.setText(selectedMoney);

                break;
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {

    }


    public void loadPriceOptions(JSONObject response) {
        // Only status "0" fills the list. Entries the array lacks become "0.0". With an empty
        // array the price text shows the current selectedMoney instead.
        if ("0".equals(response.optString("status"))) {
            JSONArray moneyArray = response.optJSONArray("value");
            for (int i = 0; i < moneyArray.length(); i++) {
                String money = moneyArray.optString(i, "0.0");
                priceOptions.add(money);
            }
            if (priceOptions.size() > 0) {
                selectedMoney = priceOptions.get(0);
                priceText.setText(priceOptions.get(0));
            } else {
                priceText.setText(selectedMoney);
            }
        }
    }

}
