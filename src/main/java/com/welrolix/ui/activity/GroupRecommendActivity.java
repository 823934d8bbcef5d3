/*
 * Lists the recommendations attached to a group in three sections (certification, classroom and
 * goods) and lets the group owner add and remove them. onCreate reads the group id and owner flag,
 * builds a small menu popup and a full-screen delete popup, and then calls reloadRecommends. The
 * server reply comes back through onResponse into showRecommends, which inflates one row per entry
 * into the section that matches its type. The editMode flag is shared state: the menu's edit entry
 * sets it and reloads, so rows show a delete button, and the back key clears it and reloads
 * instead of leaving the screen. New items arrive through onActivityResult with request code 100;
 * they are checked for duplicates, added to their section and sent to the server.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model2.Goods;
import com.welrolix.model2.LessonRoom;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.model.AddressCellModel;
import com.welrolix.model.NamedItem;
import com.welrolix.model.ProductCellModel;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.utils.EaseUserUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群推荐
 */
public class GroupRecommendActivity extends BaseActivity implements View.OnClickListener, ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {


    /**
     * Containers for the three recommendation sections. Rows are added as children, and each row's
     * tag holds its item id, which the duplicate checks in onActivityResult compare against.
     */
    LinearLayout attestationLayout;
    LinearLayout classroomLayout;
    LinearLayout goodLayout;
    private String groupId;
    /**
     * Read from the intent extra "is_owner", defaulting to false; it decides the title text and
     * whether the add icon is shown and clickable.
     */
    private boolean isOwner;
    private TextView titleView;
    private ImageView addRecommendIcon;
    private View popupView;
    private PopupWindow popupWindow;
    /**
     * Full-screen popup that asks the user to confirm a deletion. All rows share it, and each
     * row's DeleteRecommendClickListener rebinds its delete button.
     */
    PopupWindow deletePopupWindow;
    private View deleteView;
    private View actionBarView;
    /**
     * Section headers, made visible when the first row of their type is added; reloadRecommends
     * does not hide them again.
     */
    View attestationView;
    View classroomView;
    View goodView;
    /**
     * Empty-state view. It is shown when the server list is empty and hidden when an item is added
     * from a picker result.
     */
    private View loadStateView;
    /**
     * When true, rows are built with their delete button visible and taps on the add icon are
     * ignored. The menu's edit entry sets it and the back key clears it.
     */
    boolean editMode = false;

    @Override
    public void onResponse(Object response) {
        JSONObject responseObj = (JSONObject) response;
        showRecommends(responseObj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_recommend);
        groupId = getIntent().getStringExtra("groupId");
        isOwner = getIntent().getBooleanExtra("is_owner", false);
        loadStateView = findViewById(R.id.load_state);
        titleView = (TextView) findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(new GroupRecommendBackListener(this));
        addRecommendIcon = (ImageView) findViewById(R.id.icon_add_recommend);
        actionBarView = findViewById(R.id.action_bar);

        // Owners see the add-recommendation title and a clickable add icon. Everyone else sees the
        // group owner's recommendations title, with the icon removed from the layout.
        if (isOwner) {
            titleView.setText("添加推荐");
            addRecommendIcon.setVisibility(View.VISIBLE);
            addRecommendIcon.setOnClickListener(this);
        } else {
            titleView.setText("群主推荐");
            addRecommendIcon.setVisibility(View.GONE);
        }
        attestationLayout = (LinearLayout) findViewById(R.id.attestation_layout);
        classroomLayout = (LinearLayout) findViewById(R.id.classroom_layout);
        goodLayout = (LinearLayout) findViewById(R.id.good_layout);
        attestationView = findViewById(R.id.attestation);
        classroomView = findViewById(R.id.classroom);
        goodView = findViewById(R.id.good);
        popupView = LayoutInflater.from(this).inflate(R.layout.recommend_popwindow, null);
        // Both menu entries route their clicks to this activity's onClick.
        popupView.findViewById(R.id.add_recommend).setOnClickListener(this);
        popupView.findViewById(R.id.edit_recommend).setOnClickListener(this);
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(getResources().getDimensionPixelSize(R.dimen.list_item_product_brand_height));
        popupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.brand_detail_top_bar_height));
        popupWindow.setContentView(popupView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set because older Android releases need one before outside
        // touches and the back key can dismiss a popup; setOutsideTouchable alone is not enough
        // there.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // The delete popup fills the window. Its cancel button routes to onClick, and taps on its
        // top area go to GroupRecommendDismissListener.
        deleteView = LayoutInflater.from(this).inflate(R.layout.group_recomment_delete, null);
        deleteView.findViewById(R.id.cancel).setOnClickListener(this);
        deleteView.findViewById(R.id.topLayout).setOnClickListener(new GroupRecommendDismissListener(this));
        deletePopupWindow = new PopupWindow(this);
        deletePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        deletePopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deletePopupWindow.setContentView(deleteView);
        deletePopupWindow.setOutsideTouchable(true);
        deletePopupWindow.setFocusable(true);
        deletePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The list is loaded last, after every view and popup that the response handler uses has
        // been created.
        reloadRecommends();
    }

    /**
     * Clears all three sections before sending the request again, so a reload does not duplicate
     * rows; headers and the empty-state view keep their current visibility. It is called on
     * creation, when edit mode starts and when the back key ends it.
     */
    public void reloadRecommends() {
        attestationLayout.removeAllViews();
        classroomLayout.removeAllViews();
        goodLayout.removeAllViews();
        HttpHelper.getInstance().getGroupRecommendList(groupId, this, this);
    }

    /**
     * Load failures are ignored, so the sections stay as reloadRecommends left them.
     */
    @Override
    public void onErrorResponse(NetworkError error) {
    }

    /**
     * 展示推荐列表
     */
    public void showRecommends(JSONObject responseObj) {
        String status = responseObj.optString("status");
        // Only status "0" is processed; any other status leaves the sections empty.
        if ("0".equals(status)) {
            JSONArray listArray = responseObj.optJSONObject("value").optJSONArray("list");
            // An absent or empty list shows the empty-state view and adds no rows.
            if (listArray == null || listArray.length() == 0) {
                loadStateView.setVisibility(View.VISIBLE);
                return;
            }
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject element = listArray.optJSONObject(i);
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_recommend, null);
                TextView priceView = (TextView) itemView.findViewById(R.id.price);
                TextView salesNumView = (TextView) itemView.findViewById(R.id.sales_num);
                ImageView avatarView = (ImageView) itemView.findViewById(R.id.avatar);
                TextView dateview = (TextView) itemView.findViewById(R.id.date);
                TextView userNameView = (TextView) itemView.findViewById(R.id.user_name);
                ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                TextView abstractView = (TextView) itemView.findViewById(R.id.icon_abstract);
                // This local ImageView is the row's own delete icon. It shadows the deleteView
                // field, which holds the delete popup's layout used inside
                // DeleteRecommendClickListener.
                ImageView deleteView = (ImageView) itemView.findViewById(R.id.delete);
                // Each row's listener keeps its own recommendation id, row view and type, so the
                // confirm step receives the data of the row that was tapped.
                deleteView.setOnClickListener(new DeleteRecommendClickListener(element.optString("commend_id"), itemView, element.optString("type")));
                // Only rows built after a mode change get the new delete-button visibility;
                // existing rows are not updated in place, so every mode change reloads the list.
                if (editMode) {
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                }
                userNameView.setText(element.optString("username"));
                dateview.setText(element.optString("date"));
                EaseUserUtils.setUserAvatarByUrl(this, element.optString("image"), iconView);
                abstractView.setText(element.optString("name"));
                String recommendType = element.optString("type");
                String url = element.optString("head_image");
                // The tag holds the entry's type_id; rows added in onActivityResult compare their
                // id against these tags.
                itemView.setTag(element.optString("type_id"));
                // Type "1" goes to certification, "2" to classroom and "3" to goods; a row of any
                // other type is built but added to no section.
                switch (recommendType) {
                    case "1"://认证
                        attestationLayout.addView(itemView);
                        attestationView.setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(new GroupRecommendPgsClickListener(this,itemView));
                        break;
                    case "2"://课堂
                        classroomLayout.addView(itemView);
                        classroomView.setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(new GroupRecommendLessonClickListener(this,itemView));
                        break;
                    case "3"://商品
                        goodLayout.addView(itemView);
                        goodView.setVisibility(View.VISIBLE);
                        // Goods rows take their avatar from "logo" instead of "head_image" and the
                        // seller from "shop_name", and they show a formatted price.
                        url = element.optString("logo");
                        userNameView.setText(element.optString("shop_name"));
                        priceView.setText(getResources().getString(R.string.order_price_str, element.optString("price")));
                        int salesNum = element.optInt("sales_num");
                        // The paid count appears only when it is positive: a sales_num of 5 shows
                        // 5 followed by "people have paid", while 0 or a missing value leaves the
                        // view's layout text in place.
                        if (salesNum > 0) {
                            salesNumView.setText(salesNum + "人已付款");
                        }
                        itemView.setOnClickListener(new GroupRecommendWebClickListener(this,itemView));
                        break;
                }
                // This runs after the switch, so the goods case's replacement url is the one that
                // is loaded.
                EaseUserUtils.setUserAvatarByUrl(this, url, avatarView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Ignored in edit mode. Otherwise it toggles the menu below the action bar, shifted
            // right by three quarters of the screen width, for example 810 px on a 1080 px screen.
            case R.id.icon_add_recommend:
                if (!editMode) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(actionBarView, 3 * ScreenUtils.getScreenWidth() / 4, 0);
                    }
                }
                break;
            case R.id.edit_recommend:
                // editMode is set before the reload, so the rebuilt rows show their delete
                // buttons; the menu is then closed.
                editMode = true;
                attestationLayout.removeAllViews();
                classroomLayout.removeAllViews();
                goodLayout.removeAllViews();
                reloadRecommends();
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is handled. The picked item arrives as a
        // serializable NamedItem under "data", and the type of its icon field decides the section.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                loadStateView.setVisibility(View.GONE);
                Bundle bundle = data.getExtras();
                NamedItem namedItem = (NamedItem) bundle.getSerializable("data");
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_recommend, null);
                ImageView avatarView = (ImageView) itemView.findViewById(R.id.avatar);
                TextView dateview = (TextView) itemView.findViewById(R.id.date);
                TextView userNameView = (TextView) itemView.findViewById(R.id.user_name);
                ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                TextView abstractView = (TextView) itemView.findViewById(R.id.icon_abstract);
                // A goods pick: the row is filled from the goods and its seller, and it is tagged
                // with the goods id.
                if (namedItem.icon instanceof AddressCellModel) {
                    AddressCellModel addressCellModel = (AddressCellModel) namedItem.icon;
                    Goods goods = addressCellModel.data;
                    userNameView.setText(goods.cover);
                    EaseUserUtils.setUserAvatarByUrl(this, goods.address, avatarView);
                    dateview.setText(addressCellModel.label);
                    EaseUserUtils.setUserAvatarByUrl(this, goods.seller.getLogo(), iconView);
                    abstractView.setText(goods.seller.getShopName());
                    itemView.setTag(goods.id);
                    // If any goods row's tag equals the new id, the item is a duplicate. A toast
                    // says it cannot be recommended twice, and nothing is added or sent.
                    for (int i = 0; i < goodLayout.getChildCount(); i++) {
                        View child = goodLayout.getChildAt(i);
                        if (child.getTag().equals(goods.id)) {
                            ToastUtil.getInstance().showShort("不能重复推荐");
                            return;
                        }
                    }
                    goodLayout.addView(itemView);
                    goodView.setVisibility(View.VISIBLE);
                    // The row is added before the server call, so the goods section updates at
                    // once; the group id, the item's label and the goods id are sent.
                    HttpHelper.getInstance().addRecommend(groupId, namedItem.label, goods.id, new GroupRecommendLoadResponse(this), new GroupRecommendLoadError(this));
                } else if (namedItem.icon instanceof ProductCellModel) {//课程
                    // A course pick, handled like goods but placed in the classroom section and
                    // tagged with the room id.
                    ProductCellModel productCellModel = (ProductCellModel) namedItem.icon;
                    LessonRoom room = productCellModel.data;
                    userNameView.setText(room.getLecturer().getEmail());
                    EaseUserUtils.setUserAvatarByUrl(this, room.getLecturer().getProvince(), avatarView);
                    dateview.setText(productCellModel.title);
                    EaseUserUtils.setUserAvatarByUrl(this, room.getCoverImage(), iconView);
                    abstractView.setText(room.getSubtitle());
                    itemView.setTag(room.getRoomId());
                    // Same duplicate rule as for goods, checked against the classroom rows.
                    for (int i = 0; i < classroomLayout.getChildCount(); i++) {
                        View child = classroomLayout.getChildAt(i);
                        if (child.getTag().equals(room.getRoomId())) {
                            ToastUtil.getInstance().showShort("不能重复推荐");
                            return;
                        }
                    }
                    classroomLayout.addView(itemView);
                    classroomView.setVisibility(View.VISIBLE);
                    HttpHelper.getInstance().addRecommend(groupId, namedItem.label, room.getRoomId(), new GroupRecommendRefreshResponse(this), new GroupRecommendRefreshError(this));
                }
            }
        }
    }


    /**
     * Delete handler for one row: it keeps that row's recommendation id, view and type, and opens
     * or closes the shared delete popup.
     */
    public class DeleteRecommendClickListener implements View.OnClickListener {
        final GroupRecommendActivity activity = GroupRecommendActivity.this;
        String commendId;
        View itemView;
        String recommendType;

        public DeleteRecommendClickListener(String commendId, View itemView, String recommendType) {
            this.commendId = commendId;
            this.itemView = itemView;
            this.recommendType = recommendType;
        }

        @Override
        public void onClick(View v) {

            if (deletePopupWindow.isShowing()) {
                deletePopupWindow.dismiss();
            } else {
                // The popup is shown at the window's top-left, using the title view only to reach
                // the window; because it is full-screen, it covers the whole screen.
                deletePopupWindow.showAtLocation(titleView, Gravity.NO_GRAVITY, 0, 0);
            }
            // The popup's delete button is rebound on every tap, so it always acts for the most
            // recently tapped row.
            deleteView.findViewById(R.id.delete).setOnClickListener(new GroupRecommendRemoveClickListener(this));
        }

    }

    @Override
    public void onBackPressed() {
        // In edit mode the back key only leaves edit mode and reloads, so the rows lose their
        // delete buttons; a second press closes the screen.
        if (editMode) {
            editMode = false;
            reloadRecommends();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics needs each activity's onResume and onPause reported in pairs to track
        // sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
