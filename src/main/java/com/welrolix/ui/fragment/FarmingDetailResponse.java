/*
 * Parses the record detail reply and writes it into RecordDetailFragment's fields and views: like
 * state and count, comment count, media visibility, role badge, author avatar and name, text,
 * picture grid, video cover, and share info for the host activity. onResponse casts the payload
 * and hands it to bindDetail. The click listeners created here hold this object and reach the
 * fragment through its fragment field. The like count and state set here are the values that
 * SupportResponse and CancelSupportResponse later step up or down.
 */
package com.welrolix.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.RoundedCornersTransformation;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FarmingDetailResponse implements ResponseCallbacks.ResponseListener {
    /**
     * 绑定数据
     */
    public void bindDetail(JSONObject jsonObject) {
        // Only status "0" is bound; any other status shows the server's "value" text as a short
        // toast.
        if ("0".equals(jsonObject.optString("status"))) {
            // 解析数据绑定
            JSONObject valueJson = jsonObject.optJSONObject("value");
            String id = valueJson.optString("id");// 农事id
            final String user_id = valueJson.optString("user_id"); // 用户id
            String title = valueJson.optString("title"); // 农事title
            String content = valueJson.optString("content"); // 农事content
            int click_num = valueJson.optInt("click_num"); // 农事点击
            String video_image = valueJson.optString("video_image"); // 视频图片
            String role = valueJson.optString("role");
            // The raw "is_support" string is kept; "1" selects the liked icon below, and any other
            // value selects the plain icon.
            fragment.supportState = valueJson.optString("is_support"); // 是否点赞
            String is_keep = valueJson.optString("is_keep");
            String comment_num = valueJson.optString("comment_num");
            // comment_num is read as a string and placed as-is in the label, e.g. "12" gives
            // 全部评论12条.
            fragment.commentsNumView.setText("全部评论" + comment_num + "条");

            // optInt gives 0 when the key is absent or not numeric, so the like handlers then
            // count up or down from 0.
            fragment.supportCount = valueJson.optInt("support_num");// 点赞人数
            if ("1".equals(fragment.supportState)) {
                fragment.supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
            } else {
                fragment.supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
            }
            // The fragment itself handles like-area clicks.
            fragment.supportLayout.setOnClickListener(fragment);
            fragment.supportNumView.setText(fragment.supportCount + "");

            String url_type = valueJson.optString("url_type");
            String date = valueJson.optString("date");
            final String username = valueJson.optString("username");
            // extraText keeps the author's head image path; it serves both the avatar load and the
            // default share image.
            fragment.extraText = valueJson.optString("head_image");
            JSONArray urlArray = valueJson.optJSONArray("url");


            // url_type "0" hides the whole media area, "1" shows pictures, "2" shows video; other
            // values leave visibility as the layout set it.
            switch (url_type) {
                case "0": // 文字

                    fragment.imageOrVideoLayout.setVisibility(View.GONE);
                    break;
                case "1": // 图片
                    fragment.picLayout.setVisibility(View.VISIBLE);
                    fragment.videoLayout.setVisibility(View.GONE);

                    break;
                case "2": // 视频

                    fragment.picLayout.setVisibility(View.GONE);
                    fragment.videoLayout.setVisibility(View.VISIBLE);
                    break;
            }


            // Roles "2", "3" and "4" each pick a badge icon; any other role leaves the badge image
            // unchanged.
            switch (role) {
                case "2": // 生产者

                    fragment.role.setImageResource(R.drawable.icon_shengchan_nor);
                    break;
                case "3": // 技术宝

                    fragment.role.setImageResource(R.drawable.icon_bao_nor);
                    break;
                case "4": // 专家

                    fragment.role.setImageResource(R.drawable.icon_zhuanjia_nor);
                    break;
            }

            // Paths stay in server order; the list feeds the picture views, both image click
            // listeners, the video listener and the share image choice.
            final ArrayList<String> imagesList = new ArrayList<>();
            for (int i = 0; i < urlArray.length(); i++) {
                imagesList.add(urlArray.optString(i));
            }

            // getActivity and getResources need an attached fragment, so everything below runs
            // only while it is added; when detached, the like and comment fields above are still
            // set but share info is not.
            if (fragment.isAdded()) {
                // The avatar is sized to a bar_height_middle square and cropped to a circle.
                Glide.with(fragment.getActivity()).load("http://upload.farmapp.example/" + fragment.extraText)
                        .override(fragment.getResources().getDimensionPixelOffset(R.dimen.bar_height_middle),
                                fragment.getResources().getDimensionPixelOffset(R.dimen.bar_height_middle))
                        .transform(new CircleCropTransformation(fragment.getActivity()))
                        .into(fragment.avatar);

                fragment.name.setText(username);
                // Avatar, name and time each open the user info screen for the same user_id.
                fragment.avatar.setOnClickListener(new UserIdClickListener(this, user_id));
                fragment.name.setOnClickListener(new UserNameClickListener(this, user_id));
                fragment.time.setOnClickListener(new UserAvatarClickListener(this, user_id));

                fragment.content.setText(content);
                fragment.time.setText(date);
                // 处理图片
                if (imagesList.size() > 0) {
                    // 单张
                    if (imagesList.size() == 1) {
                        // 单图
                        ImageView imageView = new ImageView(fragment.getActivity());
                        imageView.setBackgroundResource(R.drawable.default__middle_pic);

                        // The single image box is 60% by 40% of screen width, e.g. a 1080 px
                        // screen gives 648 x 432.
                        LinearLayout.LayoutParams singleImageParams = new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.6), (int) (ScreenUtils.getScreenWidth() * 0.4));
                        singleImageParams.setMargins(fragment.getResources().getDimensionPixelOffset(R.dimen.element_margin_extra_micro),
                                0, 0, fragment.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
                        imageView.setLayoutParams(singleImageParams);
                        Glide.with(fragment.getActivity()).load("http://upload.farmapp.example/" + imagesList.get(0))
                                .placeholder(R.drawable.default_round_big_pic)
                                .transform(new RoundedCornersTransformation(fragment.getActivity(), 4))
                                .into(imageView);
                        fragment.picLayout.addView(imageView);

                        imageView.setOnClickListener(new ImagePreviewClickListener(this, imagesList));
                    } else { // 多图
                        // LL is the row being filled; it is created lazily when a new row starts.
                        LinearLayout LL = null;
                        int screenWidth = ScreenUtils.getScreenWidth();
                        // Three thumbnails share the width left after 45dp, e.g. 1080 px with 45dp
                        // at 135 px gives (1080-135)/3 = 315 px each.
                        int widthItem = (ScreenUtils.getScreenWidth() - fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_45dp)) / 3;
                        // left is the width still free in the current row, starting at screen
                        // width minus 23dp.
                        int left = screenWidth - fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);
                        for (int i = 0; i < imagesList.size(); i++) {
                            if (LL == null) {
                                LL = new LinearLayout(fragment.getActivity());
                                LL.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                            ImageView imageItem = new ImageView(fragment.getActivity());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthItem, widthItem);
                            params.setMargins(fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_7dp), 0, 0, fragment.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
                            imageItem.setLayoutParams(params);
                            imageItem.setOnClickListener(new ImageIndexClickListener(this, imagesList, i));
                            // 加载图片
                            Glide.with(fragment.getActivity()).load("http://upload.farmapp.example/" + imagesList.get(i))
                                    .override(widthItem, widthItem)
                                    .placeholder(R.drawable.default_round_middle_pic)
                                    .transform(new RoundedCornersTransformation(fragment.getActivity(), 4))
                                    .into(imageItem);
                            // Each placement uses the thumbnail width plus its 7dp left margin;
                            // with 23dp = 69 px and 7dp = 21 px, left starts at 1011 and drops by
                            // 336 per image.
                            left = left - widthItem - fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_7dp);

                            // 当前行放不下时换行，并重新处理这张图片
                            if (left < 0) {
                                // With those numbers three images leave left at 3, and the fourth
                                // makes it -333. The row is then closed without that image, the
                                // budget is reset and i-- retries the same index on a new row,
                                // building a fresh ImageView for it.
                                fragment.picLayout.addView(LL);
                                LL = null;
                                left = screenWidth - fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);
                                i--;
                            } else {
                                LL.addView(imageItem);
                            }

                            // If the last image caused a wrap, i was decremented and this test
                            // fails; the retry pass then adds the final row.
                            if (i == (imagesList.size() - 1)) {
                                if (LL != null) {
                                    fragment.picLayout.addView(LL);
                                }
                            }
                        }
                    }
                }

                // The video cover is loaded whatever url_type says, including when the video area
                // is hidden.
                Glide.with(fragment.getActivity()).load("http://upload.farmapp.example/" + video_image)
                        .transform(new RoundedCornersTransformation(fragment.getContext(), 4))
                        .into(fragment.videoPlayer);

                // The video path itself is the first entry of imagesList, so the listener takes
                // the list.
                fragment.videoPlayer.setOnClickListener(new VideoClickListener(this, imagesList, url_type, video_image));
                // The share link is the web detail page on ServerUrls.baseUrl keyed by the
                // fragment's recordId.
                String shareUrl = ServerUrls.baseUrl + "/Assert/Weixin/www/farming/detail.html?farming_id=" + fragment.recordId;

                // The share image defaults to the author's avatar. Type "1" with at least one
                // picture uses the first picture; any other type with a non-empty video_image uses
                // the video cover.
                String mImageUrl = "http://upload.farmapp.example/" + fragment.extraText;
                if (url_type.equals("1")) { // 图片
                    if (imagesList != null && imagesList.size() > 0)
                        mImageUrl = "http://upload.farmapp.example/" + imagesList.get(0);
                } else {
                    if (!TextUtils.isEmpty(video_image)) // 视频
                        mImageUrl = "http://upload.farmapp.example/" + video_image;
                }

                // Share info goes to the host only when the fragment's activity field is set; the
                // title is the username plus a fixed suffix.
                if (fragment.activity != null)
                    fragment.activity.setShareInfo(username + "的农事记录", "我刚忙完农活，来看看我的农事记录吧", mImageUrl, shareUrl);
            }
        } else {
            ToastUtil.getInstance().showShort(jsonObject.optString("value"));
        }
    }

    @Override
    public void onResponse(Object response) {
        // A payload that is not a JSONObject throws ClassCastException here.
        bindDetail((JSONObject) response);
    }

    final RecordDetailFragment fragment;
    FarmingDetailResponse(RecordDetailFragment fragment) {
        this.fragment = fragment;
    }
}
