/*
 * Turns the detail JSON reply for one post into screen state: the host activity's like and collect
 * controls, plus the fragment's author row, picture grid or video cover, tags, shared-goods list
 * and share payload. onResponse casts the reply and hands it to handleDetailResponse, which parses
 * only when status is "0" and otherwise toasts the server's value text. Most view work is gated on
 * fragment.isAdded(). A reply that arrives after detachment therefore only sets the title-bar
 * state, media visibility and role badge that come before that check. The click listeners created
 * here keep a reference back to this object so they can reach the fragment.
 */
package com.welrolix.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.CognateGoodsBean;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.RoundedCornersTransformation;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AnBoDetailResponseListener implements ResponseCallbacks.ResponseListener {
    /**
     * Fragment whose views, fields and host activity this listener writes to; the click listeners
     * below reach the fragment through this field.
     */
    final AnBoDetailFragment fragment;

    AnBoDetailResponseListener(AnBoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The network layer must hand over a JSONObject here; any other type fails the cast with
        // ClassCastException.
        handleDetailResponse((JSONObject) response);
    }

    public void handleDetailResponse(JSONObject result) {
        // Status "0" is success; any other status skips all parsing and only toasts the value
        // field as the server's message.
        if ("0".equals(result.optString("status"))) {
            // Fields are read with opt* calls, so a missing key yields an empty string or 0 rather
            // than an exception.
            final JSONObject value = result.optJSONObject("value");
            String id = value.optString("id");
            final String userId = value.optString("user_id");
            String title = value.optString("title");
            final String content = value.optString("content");
            int clickNum = value.optInt("click_num");
            String image = value.optString("image");
            String role = value.optString("role");
            String isSupport = value.optString("is_support");
            String isKeep = value.optString("is_keep");
            int supportNum = value.optInt("support_num");
            final String urlType = value.optString("url_type");
            String productNum = value.optString("product_num");
            String shareNum = value.optString("share_num");
            String commentNum = value.optString("comment_num");
            String date = value.optString("date");
            final String userName = value.optString("user_name");
            // Kept on the fragment rather than in a local because the share payload at the end
            // falls back to it as the share image.
            fragment.text = value.optString("head_image");//博主头像Id地址后半段
            JSONArray url = value.optJSONArray("url");
            JSONArray tags = value.optJSONArray("tags");
            // Only the tag names are collected, in server order; the first two fill the tag views
            // further down.
            List<String> tagNames = new ArrayList();
            for (int i = 0; i < tags.length(); i++) {
                JSONObject sub = tags.optJSONObject(i);
                String name = sub.optString("name");
                tagNames.add(name);
                String id1 = sub.optString("id");
            }
            // Read here but used only after the view work, to build the shared-goods list and the
            // count on the share button.
            JSONArray products = value.optJSONArray("products");
            //更新标题栏信息
            fragment.activity.zanCount = supportNum;
            fragment.activity.zanned = "1".equals(isSupport);//是否点赞
            // Zero likes hides the badge with INVISIBLE, which keeps its space; any other count
            // shows it, and the text is set in both cases.
            if (supportNum == 0) {
                fragment.activity.anboZanNum.setVisibility(View.INVISIBLE);
            } else {
                fragment.activity.anboZanNum.setVisibility(View.VISIBLE);
            }

            fragment.activity.anboZanNum.setText("" + supportNum);
            fragment.activity.collected = "1".equals(isKeep); //是否收藏
            // is_keep "1" picks the collected icon and anything else the uncollected one; the
            // collected flag above applies the same test.
            if ("1".equals(isKeep)) {
                fragment.activity.anboCollect.setImageResource(R.drawable.icon_anbo_collection_nor);
            } else {
                fragment.activity.anboCollect.setImageResource(R.drawable.icon_anbo_collection1_nor);
            }
            // The like icon follows the same "1"-or-not test that set zanned.
            if ("1".equals(isSupport)) {
                fragment.activity.anboZan.setImageResource(R.drawable.icon_lesson_zan1_nor);
            } else {
                fragment.activity.anboZan.setImageResource(R.drawable.icon_lesson_zan_nor);
            }
            // url_type picks the media block: "0" hides the whole image/video area, "1" shows the
            // picture grid, "2" shows the video cover, and any other value leaves the visibilities
            // unchanged.
            switch (urlType) {
                case "0":
                    fragment.imageOrVideoLayout.setVisibility(View.GONE);
                    break;
                case "1":
                    fragment.picLayout.setVisibility(View.VISIBLE);
                    fragment.videoLayout.setVisibility(View.GONE);
                    break;
                case "2":
                    fragment.picLayout.setVisibility(View.GONE);
                    fragment.videoLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // Roles "2", "3" and "4" each pick a badge drawable; any other role leaves roleImage
            // with whatever image it already had.
            switch (role) {
                case "2":
                    fragment.roleImage.setImageResource(R.drawable.icon_shengchan_nor);//生产商
                    break;
                case "3":
                    fragment.roleImage.setImageResource(R.drawable.icon_bao_nor);//宝妈
                    break;
                case "4":
                    fragment.roleImage.setImageResource(R.drawable.icon_zhuanjia_nor);//专家
                    break;
            }
            // The full list is handed to every picture click listener and to the video cover
            // listener, together with a cell index for the grid cells.
            ArrayList<String> imgUrls = new ArrayList<>();//大图片地址集合
            for (int i = 0; i < url.length(); i++) {
                imgUrls.add(url.optString(i));//获取所有图片地址，生成大图，进行查看
            }
            // 设置博主头像
            if (fragment.isAdded()) {
                // The avatar comes from the media host plus the stored path, is resized to a
                // bar_height_middle square and is circle-cropped into avatarImage.
                Glide.with(fragment.getActivity())
                        .load("http://media.example/" + fragment.text)
                        .override(fragment.getResources().getDimensionPixelOffset(R.dimen.bar_height_middle),
                                fragment.getResources().getDimensionPixelOffset(R.dimen.bar_height_middle))
                        .transform(new CircleCropTransformation(fragment.getActivity()))
                        .into(fragment.avatarImage);
                fragment.userNameView.setText(userName);
                //跳转到博主信息
                fragment.avatarImage.setOnClickListener(new AnBoAvatarClickListener(this, userId));
                fragment.userNameView.setOnClickListener(new AnBoNameClickListener(this, userId));
                fragment.timeView.setOnClickListener(new AnBoDateClickListener(this, userId));
                // The shown count is one more than the server's click_num, so this view is
                // included; for example, click_num 41 displays 42.
                fragment.clickNumView.setText("" + (clickNum + 1));
                fragment.contentView.setText(content);
                fragment.timeView.setText(date);

                //解析图片地址集合，将图片集合添加到列表中显示
                if (imgUrls.size() > 0) {
                    // Clears earlier pictures so that a repeated reply does not stack a second set
                    // into picLayout.
                    fragment.picLayout.removeAllViews();
                    // A single picture gets one box of 0.6 by 0.4 screen widths; on a 1080 px
                    // screen that is 648 by 432 px.
                    if (imgUrls.size() == 1) {
                        ImageView tmpImageView = new ImageView(fragment.getActivity());
                        tmpImageView.setBackgroundResource(R.drawable.default__middle_pic);
                        LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(
                                (int) (ScreenUtils.getScreenWidth() * 0.6),
                                (int) (ScreenUtils.getScreenWidth() * 0.4));
                        layParms.setMargins(fragment.getResources().
                                        getDimensionPixelOffset(R.dimen.element_margin_extra_micro),
                                0, 0,
                                fragment.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));

                        tmpImageView.setLayoutParams(layParms);
                        Glide.with(fragment.getActivity())
                                .load("http://media.example/" + imgUrls.get(0)).placeholder(R.drawable.default_round_big_pic)
                                .transform(new RoundedCornersTransformation(fragment.getActivity(), 4))
                                .into(tmpImageView);
                        fragment.picLayout.addView(tmpImageView);
                        tmpImageView.setOnClickListener(new ImageListFirstClickListener(this, imgUrls));
                    } else if (imgUrls.size() == 4) {
                        LinearLayout mTempLayout = null;
                        //设置图片布局
                        int screenWidth = ScreenUtils.getScreenWidth();
                        // Cell side is the screen minus 45dp, split three ways; for example, at
                        // 1080 px and 3x density (45dp = 135 px) that gives 945 / 3 = 315 px.
                        int length = (ScreenUtils.getScreenWidth() -
                                fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_45dp)) / 3;
                        // Row budget is the screen width minus 23dp of outer margin; each cell
                        // then costs its side plus its 7dp left margin.
                        int remainingWidth = screenWidth - fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);//去除掉margin
                        for (int i = 0; i < imgUrls.size(); i++) {
                            if (mTempLayout == null) {
                                mTempLayout = new LinearLayout(fragment.getActivity());
                                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                mTempLayout.setLayoutParams(lp);
                            }
                            ImageView tmpImageView = new ImageView(fragment.getActivity());
                            LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(length, length);
                            layParms.setMargins(fragment.getResources().
                                            getDimensionPixelSize(R.dimen.element_margin_7dp),
                                    0, 0,
                                    fragment.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
                            tmpImageView.setLayoutParams(layParms);
                            tmpImageView.setOnClickListener(new AnBoImageIndexClickListener(this, imgUrls, i));
                            Glide.with(fragment.getActivity())
                                    .load("http://media.example/" +
                                            imgUrls.get(i)).override(length, length).
                                    placeholder(R.drawable.default_round_middle_pic).
                                    transform(new RoundedCornersTransformation(fragment.getActivity(), 4)).
                                    into(tmpImageView);
                            remainingWidth -= length;
                            remainingWidth -= fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_7dp);
                            // On overflow the open row is committed and i-- makes the loop rebuild
                            // this cell in a fresh row; the ImageView just built, with its
                            // listener and Glide request, is left unattached.
                            if (remainingWidth < 0) {
                                fragment.picLayout.addView(mTempLayout);
                                remainingWidth = screenWidth -
                                        fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);
                                i--;//必须把这回刚才没有加载的加上
                                mTempLayout = null;
                            } else {
                                // Forced break at the third cell: the row holding cells 0 and 1 is
                                // committed and cell 2 opens the next row.
                                if (i == 2) {//人为的换行
                                    fragment.picLayout.addView(mTempLayout);
                                    mTempLayout = new LinearLayout(fragment.getActivity());
                                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    mTempLayout.setLayoutParams(lp);
                                    mTempLayout.addView(tmpImageView);
                                    // The new row already holds this cell, so its budget starts
                                    // reduced by one cell and one margin.
                                    remainingWidth = screenWidth;
                                    remainingWidth -= fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);
                                    remainingWidth -= length;
                                    remainingWidth -= fragment.getResources()
                                            .getDimensionPixelSize(R.dimen.element_margin_7dp);
                                } else {
                                    mTempLayout.addView(tmpImageView);
                                }
                            }

                            // After the last cell the still-open row is added; mTempLayout is null
                            // only right after an overflow commit.
                            if (i == imgUrls.size() - 1) {//到最后一个
                                if (mTempLayout != null) {
                                    fragment.picLayout.addView(mTempLayout);
                                }
                            }
                        }
                    } else {
                        // Any other count (2, 3, 5 or more) packs cells left to right and starts a
                        // row only when the budget goes negative. For example, at 1080 px and 3x
                        // density the budget of 1011 falls by 336 per cell to 675, 339 and 3. The
                        // fourth cell then goes negative, so rows hold three cells.
                        LinearLayout mTempLayout = null;
                        //设置图片布局
                        int screenWidth = ScreenUtils.getScreenWidth();
                        int length = (ScreenUtils.getScreenWidth() -
                                fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_45dp)) / 3;
                        int remainingWidth = screenWidth - fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);//去除掉margin
                        for (int i = 0; i < imgUrls.size(); i++) {
                            if (mTempLayout == null) {
                                mTempLayout = new LinearLayout(fragment.getActivity());
                                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                mTempLayout.setLayoutParams(lp);
                            }
                            ImageView tmpImageView = new ImageView(fragment.getActivity());
                            LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(length, length);
                            layParms.setMargins(fragment.getResources().
                                            getDimensionPixelSize(R.dimen.element_margin_7dp),
                                    0, 0,
                                    fragment.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
                            tmpImageView.setLayoutParams(layParms);
                            // This grid uses ImageIndexFragmentClickListener while the
                            // four-picture grid uses AnBoImageIndexClickListener; both receive the
                            // full list and this cell's index.
                            tmpImageView.setOnClickListener(new ImageIndexFragmentClickListener(this, imgUrls, i));
                            Glide.with(fragment.getActivity())
                                    .load("http://media.example/" +
                                            imgUrls.get(i)).override(length, length).
                                    placeholder(R.drawable.default_round_middle_pic).
                                    transform(new RoundedCornersTransformation(fragment.getActivity(), 4)).
                                    into(tmpImageView);
                            remainingWidth -= length;
                            remainingWidth -= fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_7dp);
                            // On overflow the full row is committed, the budget is reset and i--
                            // repeats this index in a new row; the cell already built is dropped.
                            if (remainingWidth < 0) {
                                fragment.picLayout.addView(mTempLayout);
                                remainingWidth = screenWidth -
                                        fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);
                                i--;//必须把这回刚才没有加载的加上
                                mTempLayout = null;
                            } else {
                                mTempLayout.addView(tmpImageView);
                            }

                            // If the overflow hit the last index, i was decremented, so the final
                            // row is added on the retried pass instead.
                            if (i == imgUrls.size() - 1) {//到最后一个
                                if (mTempLayout != null) {
                                    fragment.picLayout.addView(mTempLayout);
                                }
                            }
                        }
                    }
                }
                //处理博主视频地址或者封面地址
                Glide.with(fragment.getActivity())
                        .load("http://media.example/" + image)
                        .transform(new RoundedCornersTransformation(fragment.getContext(), 4))
                        .into(fragment.videoPlayerImage);

                // The cover at image is loaded into videoPlayerImage whatever the url_type, and
                // its tap handler receives the picture list, url_type and cover path together.
                fragment.videoPlayerImage.setOnClickListener(new VideoPlayClickListener(this, imgUrls, urlType, image));


                // No tags hides the tag row; one tag shows tag1 only; two or more show tag1 and
                // tag2, and any tags past the second are not displayed.
                if (tagNames.size() == 0) {//没有标签
                    fragment.tagsLayout.setVisibility(View.GONE);
                } else {
                    fragment.tagsLayout.setVisibility(View.VISIBLE);
                }
                if (tagNames.size() > 0) {
                    fragment.tag1View.setText(tagNames.get(0));
                    fragment.tag1View.setVisibility(View.VISIBLE);
                    fragment.tag2View.setVisibility(View.GONE);
                }
                if (tagNames.size() > 1) {
                    fragment.tag2View.setText(tagNames.get(1));
                    fragment.tag1View.setVisibility(View.VISIBLE);
                    fragment.tag2View.setVisibility(View.VISIBLE);
                }

                // The goods list is replaced on each reply rather than appended to.
                fragment.shareGoodsList = new ArrayList<>();
                int pNum = products.length();
                // The button shows the product count, for example "博主分享(3)" for three products,
                // and "博主分享(0)" when there are none.
                fragment.shareGoodsButton.setText("博主分享" + "(" + pNum + ")");

                if (pNum > 0) {//有分享商品
                    // The activity's badge count is set only when products exist, so a zero count
                    // leaves the badge untouched.
                    fragment.activity.setShareCount(pNum);//设置商品数量角标
                    for (int i = 0; i < products.length(); i++) {//加载商品列表
                        JSONObject sub = products.optJSONObject(i);
                        CognateGoodsBean tmpGoodBean = new CognateGoodsBean();
                        String goodsId = sub.optString("goods_id");
                        String titile = sub.optString("name");
                        String milk = sub.optString("logo");
                        String price = sub.optString("price");
                        String saleNum = sub.optString("sales_num");
                        String relationId = sub.optString("relation_id");
                        String sign = sub.optString("sign");
                        String shareId = sub.optString("share_id");
                        String goodsStatus = sub.optString("goods_status");
                        String lightScope = sub.optString("light");
                        String starScope = sub.optString("star");
                        String salesStatus = sub.optString("sales_status");
                        tmpGoodBean.setGoods_id(goodsId);
                        tmpGoodBean.setTitle(titile);
                        tmpGoodBean.setImage(milk);
                        tmpGoodBean.setLight(lightScope);
                        tmpGoodBean.setPrice(price);
                        tmpGoodBean.setSale_num(saleNum);
                        tmpGoodBean.setRelation_id(relationId);
                        tmpGoodBean.setGoods_status(goodsStatus);
                        tmpGoodBean.setSign(sign);
                        tmpGoodBean.setShare_id(shareId);
                        // Type 1 marks a real product bean; the empty placeholder below uses type
                        // 4.
                        tmpGoodBean.setAnbo_detail_type(1);
                        tmpGoodBean.setStar(starScope);
                        tmpGoodBean.setSales_status(salesStatus);
                        fragment.shareGoodsList.add(tmpGoodBean);
                    }
                } else {
                    // With no products the list holds a single placeholder bean flagged empty and
                    // carrying the 暂无相关商品 text.
                    CognateGoodsBean tmpGoodBean = new CognateGoodsBean();
                    tmpGoodBean.setAnbo_detail_type(4);
                    tmpGoodBean.setIs_empty(true);
                    tmpGoodBean.setEmpty_text("暂无相关商品");
                    fragment.shareGoodsList.add(tmpGoodBean);
                }

                // Share link is the base server URL plus the detail page path, keyed by the
                // fragment's anboId.
                String shareUrl = ServerUrls.baseUrl + "/Assert/Weixin/www/site/anbo_details.html?community_id=" + fragment.anboId;
                // The share image defaults to the avatar. Type "1" swaps in the first picture when
                // any exist, and every other type uses the cover image when it is non-empty.
                String imageUrl = "http://media.example/" + fragment.text;//博主头像
                if (urlType.equals("1")) {//图片
                    if (imgUrls != null && imgUrls.size() > 0) {
                        imageUrl = "http://media.example/" + imgUrls.get(0);
                    }
                } else {
                    if (!TextUtils.isEmpty(image)) {
                        imageUrl = "http://media.example/" + image;
                    }
                }
                // Title and extra text are both the author name followed by 的安博, and the
                // description is the post content.
                fragment.activity.setShareInfo(userName + "的安博", content, imageUrl, shareUrl, userName + "的安博");
            }
        } else {
            // On a failed status the value field is shown as the error text.
            ToastUtil.getInstance().showShort(result.optString("value"));
        }
    }

}
