/*
 * Shows one note in a list screen and lets the user share it. onLoadNew requests the note by the
 * id taken from the launching intent. showDetail then fills the header views, turns each content
 * block into a list row and fills the goods grid in the footer, or drops the footer when there are
 * no goods. A good response also turns on the share button. When the user shares to chat contacts,
 * the result comes back through onActivityResult, which shows a progress dialog and sends one chat
 * message per recipient. addHeaderView must build the header and footer before showDetail runs,
 * because showDetail writes into those views.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.BaseKeyedAdapter;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.adapter.ListItemRenderer;
import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.CognateGoodsBean;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.NoScrollGridView;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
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
 * 见证笔记详情
 */
public class ResultDetailActivity extends BaseListActivity implements View.OnClickListener,
        ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener, ListItemRenderer {

    /**
     * Rebuilt as a new list on each successful response and handed to the base list through
     * update.
     */
    private List<ResultDetailItemBean> items;
    private TextView titleView;
    private ImageView avatarView;
    private ImageView roleView;
    private TextView nameView;
    private TextView timeView;
    private TextView numView;
    /**
     * Read from the "result_id" intent extra. It is used for the request, the share URL and the
     * deep link carried in each shared message.
     */
    String resultId;
    String title;
    String subject;
    private String username;
    private String userId;
    private NoScrollGridView goodsGridView;
    private BaseKeyedAdapter goodsAdapter;
    private List<CognateGoodsBean> goodsList;
    private View headerView;
    private View footerView;
    int count;
    /**
     * Set to the number of recipients the user picked, before any message is sent.
     */
    int selectedCount;
    boolean shareFailed;// 分享时有一条发送失败
    private Handler handler = new Handler();
    String shareUrl = "";
    /**
     * Cover image for shared messages, taken from the first image or video block. It stays null if
     * the note has neither.
     */
    String iconUrl;
    LoadingDialog progressDialog;

    /**
     * The response is cast straight to JSONObject, so this listener expects the request to deliver
     * a JSON object.
     */
    @Override
    public void onResponse(Object response) {
        showDetail((JSONObject) response);
    }

    /**
     * Left empty: the whole note comes back in one request, so there is no further page to fetch.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        is_gone_search = true;
        super.onCreate(savedInstanceState);
        if (getActionBar() != null)
            getActionBar().show();
        setTitle("见证笔记");
        resultId = getIntent().getStringExtra("result_id");
        // With resultId "42" this yields baseUrl followed by the note_read page path and
        // "?result_id=42". A missing extra leaves resultId null, and Java then appends the text
        // "null".
        shareUrl = ServerUrls.baseUrl+"/Assert/Weixin/www/witness/note_read.html?result_id="+resultId;
    }

    @Override
    public void onLoadNew() {
        // The request runs asynchronously. This activity is both listeners, so the result arrives
        // in onResponse or onErrorResponse.
        HttpHelper.getInstance().getPgsResultInfo(resultId, this, this);
        ListView listView = getFragment().getListView();
        // Removes the list dividers and adds bottom padding, so content blocks sit flush and the
        // footer is not cut off at the screen edge.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.text_element_margin_large));
    }

    @Override
    public void addHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_pgs_detail, null);
        titleView = (TextView) headerView.findViewById(R.id.title);
        avatarView = (ImageView) headerView.findViewById(R.id.avatar);
        roleView = (ImageView) headerView.findViewById(R.id.role);
        nameView = (TextView) headerView.findViewById(R.id.name);
        timeView = (TextView) headerView.findViewById(R.id.time);
        numView = (TextView) headerView.findViewById(R.id.num);

        getFragment().addHeaderView(headerView);

        // The footer reuses the related-goods layout. Its grid is filled in showDetail, and the
        // footer is removed there if the note has no goods.
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_cognate_food_list, null);

        LinearLayout container = (LinearLayout) footerView.findViewById(R.id.container);
        goodsGridView = (NoScrollGridView) footerView.findViewById(R.id.gridView);
        goodsAdapter = new CognateGoodsAdapter(this, this);
        goodsGridView.setAdapter(goodsAdapter);

        TextView diver = new TextView(this);
        // A one-pixel-high view used as a divider line. These layout params are replaced by the
        // margin params passed to addView below.
        diver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        diver.setBackgroundColor(Color.parseColor("#ededed"));
        int padding = getResources().getDimensionPixelOffset(R.dimen.element_margin_big);
        diver.setPadding(padding,padding,padding,0);

        TextView title = new TextView(this);
        title.setText("本次见证的商品");
        title.setPadding(padding,getResources().getDimensionPixelOffset(R.dimen.element_margin_small),
                getResources().getDimensionPixelOffset(R.dimen.element_margin_small),0);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        params.topMargin = padding;
        params.leftMargin = padding;
        params.rightMargin = padding;
        // Inserting at index 0 and 1 puts the divider and then the section title above the
        // children the layout already holds.
        container.addView(diver,0,params);
        container.addView(title,1);

        getFragment().addFooterView(footerView);
    }

    /**
     * 分享回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to ShareManager first, so other share channels can finish whatever the
        // friend-share branch does.
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance(ResultDetailActivity.this).onActivityResult(requestCode, resultCode, data);
        //接收分享到好友传回的数据
        if (Activity.RESULT_OK == resultCode && requestCode == SharePopupWindow.requestCode && data != null) {
            SerializableMap mapData = (SerializableMap) data.getSerializableExtra("datas");
            // Keys are recipient ids and values are chat types. For example, {"g1":2, "u7":1}
            // sends a group message to g1 and a one-to-one message to u7.
            Map<String, Integer> shareMap = mapData.getMap();
            selectedCount = shareMap.size();
            // The dialog is shown before any send starts and gets a listener that holds this
            // activity.
            progressDialog = new LoadingDialog(this, null, "发送中...", null,
                    new ResultDetailDialogListener(this), false, true, false);
            progressDialog.show();

            for (Map.Entry<String, Integer> entry : shareMap.entrySet()) {
                sendNoteMessage(entry.getValue(), entry.getKey());
            }
        }

    }

    //发消息,结合分享类型
    private void sendNoteMessage(int type, String to) {
        // The body is a fixed placeholder. The note's real content travels in the attributes set
        // below.
        EMMessage message = EMMessage.createTxtSendMessage("[笔记详情]", to);
        // 2: 群聊
        if (2 == type) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        // title, iconUrl and subject are filled by showDetail. The share button is only set up
        // there, so a share can only start after a successful load.
        message.setAttribute("title", title);
        message.setAttribute("iconImg", iconUrl);
        message.setAttribute("subject", subject);
        // A deep link built from the note id, so a recipient can open this same note.
        message.setAttribute("scheme", "witnessapp://resultDetail/" + resultId);
        message.setAttribute("state", "href");
        // The sender's display name and avatar are attached so the card can show who shared it.
        EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        message.setAttribute("username", user.getShow_name());
        message.setAttribute("head_image", user.getAvatar());

        // Each message gets its own status callback, and a failed send can be noted in
        // shareFailed.
        message.setMessageStatusCallback(new ResultDetailEmCallback(this));
        // Send message
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Rows have no keys, section headers or grouping, so these hooks return null.
     */
    @Override
    public String getKey(int position) {
        return null;
    }

    @Override
    public String getSecondKey(int position) {
        return null;
    }

    @Override
    public void notifyDataChanged(List list) {

    }

    @Override
    public String getHeader(int position) {
        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int position) {
        // Holders for the note's content rows. Goods cells come from newViewHolder instead.
        return new ResultDetailItemViewHolder(this);
    }

    public void showDetail(JSONObject json) {
        // Status "0" means success. Otherwise "value" holds a message, which is shown as a toast.
        if ("0".equals(json.optString("status"))) {
            setRightImage(R.drawable.icon_share_nor);
            setRightImageClickListener(new ResultDetailShareClickListener(this));
            // A fresh list each time, so a reload replaces the rows instead of adding to them.
            items = new ArrayList<>();
            JSONObject jsonValue = json.optJSONObject("value");

            username = jsonValue.optString("username");
            userId = jsonValue.optString("user_id");
            subject = jsonValue.optString("share_content");

            String headImage = jsonValue.optString("head_image");
            String role = jsonValue.optString("role");
            String time = jsonValue.optString("date");
            String viewNum = jsonValue.optString("view_num");
            title = jsonValue.optString("title");

            titleView.setText(title);
            nameView.setText(username);
            timeView.setText(time);
            numView.setText(viewNum);

            ImageLoader.loadPrefixedCircleImage(this, headImage, avatarView);

            // Role "2", "3" or "4" shows a matching badge. Any other value, including an empty
            // one, hides the badge.
            switch (role) {
                case "2":
                    roleView.setImageResource(R.drawable.icon_avatar_producer_nor);
                    roleView.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    roleView.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                    roleView.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    roleView.setImageResource(R.drawable.icon_avatar_expert_nor);
                    roleView.setVisibility(View.VISIBLE);
                    break;
                default:
                    roleView.setVisibility(View.GONE);
                    break;
            }
            // Both the avatar and the name open the author's profile through onClick.
            avatarView.setOnClickListener(this);
            nameView.setOnClickListener(this);

            // The "content" string of each block is stored as image URL, text and video URL alike.
            // The row's type decides which one the row holder uses.
            JSONArray contentList = jsonValue.optJSONArray("content_list");
            for (int i = 0; i < contentList.length(); i++) {
                JSONObject jsonObject = contentList.optJSONObject(i);
                String content = jsonObject.optString("content");
                String type = jsonObject.optString("type");
                String video_image = jsonObject.optString("video_image");


                ResultDetailItemBean itemBean = new ResultDetailItemBean();
                itemBean.setType(type);
                itemBean.setImage_url(content);//type=2时,图片的url
                itemBean.setText(content);
                itemBean.setVideo_image(video_image);//type=3时,视频封面的url
                itemBean.setVideo_url(content);//type=3时,视频的url
                items.add(itemBean);

                // Only the first image (type "2") or video (type "3") block sets the icon. For
                // blocks [text, image "a.jpg", image "b.jpg"], iconUrl becomes the upload host
                // plus "a.jpg". It keeps that value on later reloads because it is no longer
                // empty.
                if (TextUtils.isEmpty(iconUrl)) {
                    if (type.equals("2")) {
                        iconUrl = "http://upload.media-host.example/" + content;
                    }
                    if (type.equals("3")) {
                        iconUrl = "http://upload.media-host.example/" + video_image;
                    }
                }
            }

            JSONArray goodsInfo = jsonValue.optJSONArray("goods_list");

            // A missing or empty goods array drops the whole goods section instead of leaving an
            // empty grid.
            if (goodsInfo != null && goodsInfo.length() > 0) {
                goodsList = new ArrayList<>();
                for (int i = 0; i < goodsInfo.length(); i++) {
                    JSONObject object = goodsInfo.optJSONObject(i);
                    CognateGoodsBean bean = new CognateGoodsBean();

                    String id = object.optString("id");
                    String goods_id = object.optString("goods_id");
                    String goods_name = object.optString("name");
                    String logo = object.optString("logo");
                    String price = object.optString("price");
                    String sales_num = object.optString("sales_num");
                    String relation_id = object.optString("relation_id");
                    String sign = object.optString("sign");
                    String share_id = object.optString("share_id");
                    String goods_status = object.optString("goods_status");
                    String light = object.optString("light");
                    String star = object.optString("star");
                    String sales_status = object.optString("sales_status");

                    bean.setGoods_id(goods_id);
                    bean.setTitle(goods_name);
                    bean.setImage(logo);
                    bean.setLight(light);
                    bean.setPrice(price);
                    bean.setSale_num(sales_num);
                    bean.setRelation_id(relation_id);
                    bean.setGoods_status(goods_status);
                    bean.setSign(sign);
                    bean.setShare_id(share_id);
                    bean.setStar(star);
                    bean.setSales_status(sales_status);

                    goodsList.add(bean);
                }

                goodsAdapter.add(goodsList);
                goodsAdapter.notifyDataSetChanged();
            } else {
                // Removes the footer that addHeaderView added, so the goods title and divider
                // don't show on their own.
                getFragment().getListView().removeFooterView(footerView);
            }

            // Rows go to the base list only after the header and footer are settled.
            update(items);
            notifyLoadMoreFinish(true);
        } else {
            ToastUtil.getInstance().showShort(json.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Tells the base list the load failed before showing a generic network-error toast.
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public void onClick(View v) {
        // Shared by the avatar and the name. userId comes from the last successful response.
        startActivity(new Intent(this, UserInfoActivity.class).putExtra("userId", userId));
    }

    @Override
    public View populate(int position, View convertView, ViewGroup parent, Object data) {
        ItemViewHolder itemVH;
        if (convertView == null) {
            itemVH = newViewHolder();
        } else {
            itemVH = (ItemViewHolder) convertView.getTag();
            if (itemVH instanceof ViewBinder) {
                if (((ViewBinder) itemVH).forceCreate(data)) {
                    itemVH = newViewHolder();
                }
            }
        }
        itemVH.populate(data);

        convertView = itemVH.getView();
        // Storing the holder in the view's tag lets the next call for a recycled view find it
        // without a new holder.
        convertView.setTag(itemVH);

        return convertView;
    }

    /**
     * Creates this view holder
     */
    public ItemViewHolder newViewHolder() {
        // Builds goods cells for populate, separate from the content-row holders made by
        // createViewHolder.
        return new CognateGoodsViewHolder(this);
    }
}
