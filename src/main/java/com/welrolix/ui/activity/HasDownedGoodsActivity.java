/*
 * Shows why a product was taken down. onCreate reads the goods id, relation id and product name
 * from the intent, then requests the disable reason for the relation id. The reply reaches
 * showGoodsDetail through onResponse. That method fills the title and reason text, lays out any
 * reason images in rows of square thumbnails, and posts ReasonEllipsisRunnable to run after
 * layout. onClick lets the user expand or collapse the reason, or open the product's web detail
 * page, which also closes this screen.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.RoundedCornersTransformation;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * 商品下架提醒页面
 */
public class HasDownedGoodsActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    /**
     * Goods id from the launching intent. It is used to build the detail page link, and the id in
     * the server reply does not replace it.
     */
    private String goodsId;
    private String relationId;
    @Bind(R.id.reason)
    TextView reason;
    @Bind(R.id.icon_reason)
    ImageView iconReason;
    @Bind(R.id.title)
    TextView title;
    boolean isFlagged;
    /**
     * The full reason text, kept so it can be set again whenever the reason is expanded or
     * collapsed.
     */
    private String reasonText;
    /**
     * False means the reason is collapsed; each tap on the reason icon flips it.
     */
    private boolean reasonExpanded;
    @Bind(R.id.pic_layout)
    LinearLayout picLayout;
    @Bind(R.id.to_detail)
    TextView toDetail;

    @OnClick({R.id.reason, R.id.icon_reason, R.id.to_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_reason:
                if (!reasonExpanded) {
                    // Expanding raises the line limit to 100 and swaps the icon, and collapsing
                    // returns to 4 lines; the stored full text is set again in both directions.
                    iconReason.setImageResource(R.drawable.icon_enter_click);
                    reason.setMaxLines(100);
                    reason.setText(reasonText);
                    reasonExpanded = true;
                } else {
                    iconReason.setImageResource(R.drawable.icon_enter_nor);
                    reason.setMaxLines(4);
                    reason.setText(reasonText);
                    reasonExpanded = false;
                }
                break;
            case R.id.to_detail:
                // The detail page url joins the server base url with the goods id; the screen
                // finishes after opening it.
                String url=ServerUrls.baseUrl +"/Assert/App/www/group/goods_detail.html?goods_id="+goodsId;
                startActivity(new Intent(HasDownedGoodsActivity.this, WebActivity.class).putExtra("web_url",url));
                finish();
                break;
        }
    }


    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }


    @Override
    public void onResponse(Object response) {
        JSONObject responseObj = (JSONObject) response;
        showGoodsDetail(responseObj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        goodsId = getIntent().getStringExtra("goods_id");
        relationId = getIntent().getStringExtra("relation_id");
        // The title comes from the product name in the intent, before the server reply arrives.
        setTitle(getIntent().getStringExtra("goods_name"));
        setContentView(R.layout.activity_has_downed);
        ButterKnife.bind(this);
        // The takedown reason is fetched by relation id, not by goods id.
        HttpHelper.getInstance().getDisableReason(relationId, this, this);
    }

    /**
     * 展示下架信息
     */
    public void showGoodsDetail(JSONObject dataObj) {
        String status = dataObj.optString("status");
        // Status "0" fills the page; any other status shows the reply's "value" text as a toast.
        if ("0".equals(status)) {
            JSONObject obj = dataObj.optJSONObject("value");
            // This local shadows the goodsId field; the intent's id in the field is still what the
            // detail link uses.
            String goodsId = obj.optString("id");
            String refId = obj.optString("goods_id");
            reasonText = obj.optString("reason");
            String titleText = obj.optString("title");
            title.setText(titleText);
            String imageUrl = obj.optString("reason_img_url");
            if (!TextUtils.isEmpty(imageUrl)) {
                // The image addresses arrive joined by the word "cutting", and each piece becomes
                // one thumbnail.
                String[] splits = imageUrl.split("cutting");
                int maxWidth = ScreenUtils.getScreenWidth();
                // Thumbnail size is one third of the screen width after subtracting the
                // decorate_flow_child_height dimension. Each row starts with the screen width
                // minus element_margin_20dp as its remaining room.
                int itemSize = (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.decorate_flow_child_height)) / 3;
                int restWidth = maxWidth - getResources().getDimensionPixelSize(R.dimen.element_margin_20dp);
                ArrayList<String> imageList = new ArrayList<>(Arrays.asList(splits));
                LinearLayout childLayout = null;
                // Each image uses up itemSize plus a small margin of the row's room. For example,
                // assume a 1080 px screen, an itemSize of 340, starting room of 1020 and a 10 px
                // margin: the room falls to 670, then to 320, then to -30, so the third image
                // starts a new row.
                for (int i = 0; i < splits.length; i++) {
                    if (null == childLayout) {
                        childLayout = new LinearLayout(this);
                        childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    ImageView view = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
                    params.setMargins(getResources().getDimensionPixelSize(R.dimen.element_margin_small), 0, 0, getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
                    view.setLayoutParams(params);
                    // Tapping a thumbnail opens ImagePreviewClickListener with the full image list
                    // and this image's index.
                    view.setOnClickListener(new ImagePreviewClickListener(this,imageList,i));
                    // Each piece is appended to a fixed image host prefix and loaded at thumbnail
                    // size, with rounded corners and a placeholder.
                    Glide.with(this).load("http://images.example/"+splits[i])
                            .override(itemSize,itemSize).placeholder(R.drawable.default_round_middle_pic)
                            .transform(new BitmapTransformation[]{new RoundedCornersTransformation(this, 4)})
                            .into(view);
                    restWidth -= itemSize;
                    restWidth -= getResources().getDimensionPixelSize(R.dimen.element_margin_small);
                    // Row is full: flush it and lay out the same image again on a new row
                    if (restWidth < 0) {
                        picLayout.addView(childLayout);
                        childLayout = null;
                        restWidth = maxWidth - getResources().getDimensionPixelSize(R.dimen.element_margin_20dp);
                        // Decrementing i retries the same image on a fresh row; the ImageView just
                        // built is discarded and a new one is made.
                        i -= 1;
                        continue;
                    } else {
                        childLayout.addView(view);
                    }
                    // The last image closes the final row, which would otherwise never be added.
                    if (i == splits.length - 1) {
                        if (null != childLayout) {
                            picLayout.addView(childLayout);
                        }
                    }
                }
            }

            reason.setText(reasonText);
            // Posted so that ReasonEllipsisRunnable runs after the reason text has been laid out.
            reason.post(new ReasonEllipsisRunnable(this));
        } else {
            ToastUtil.getInstance().showShort(dataObj.optString("value"));
        }
    }
}
