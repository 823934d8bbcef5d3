/*
 * Builds one row of a post list and fills it from an AnBoListItemBean. The constructor inflates
 * the row layout once and caches its child views. bindData can then run many times as the row is
 * reused, setting texts, icons, media thumbnails and tags and attaching small listener objects
 * that read back this view's context and tagCallback fields. The host context must implement
 * CommunityItemView.ActionListener and TagClickCallback, and is also used as AnBoTopListener when
 * it is a UserAnBoListActivity. onClick handles the top, like and share buttons, and a like reply
 * goes to applySupportResult, which updates the bean it was sent for and repaints the row only if
 * that bean is still bound.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.CognateGoodsListActivity;
import com.welrolix.ui.activity.UserAnBoListActivity;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.RoundedCornersTransformation;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.solravia.video_player.VideoPlayerShell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnBoListItemView implements View.OnClickListener, ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    private final View itemView;
    /**
     * Host context. It is package-visible because the separate click listener classes start
     * activities through it, and the share branch casts it to Activity.
     */
    Context context;
    ImageView avatarImage;
    private final View videoPlayImage;
    private TextView clickNum;
    private VideoPlayerShell videoPlayer;
    ImageView roleImage;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    LinearLayout picLayout;
    FrameLayout videoLayout;
    FrameLayout imageOrVideoLayout;
    private final TextView supportNumText;
    private final ImageView supportImage;
    private final TextView commentNumText;
    TextView tag1Text;
    TextView tag2Text;
    LinearLayout tagsLayout;
    private final View shareImage;
    private final View supportLayout;
    /**
     * The host, cast in the constructor; after every share it receives the title, text, image and
     * link.
     */
    private CommunityItemView.ActionListener shareCallback;
    /**
     * Bean from the latest bindData call; onClick reads it, and applySupportResult compares a
     * reply's bean against it to decide whether to repaint.
     */
    private AnBoListItemBean bean;
    private final View emptyView;
    private final View topLayout;
    /**
     * Set only when the context is a UserAnBoListActivity, otherwise null; it receives clicks on
     * the top button.
     */
    private AnBoTopListener listener;
    /**
     * Package-visible so the two tag click listeners can pass the clicked tag's id to the host.
     */
    TagClickCallback tagCallback;

    /**
     * The casts throw ClassCastException if the context lacks the required interfaces. Inflating
     * with a null parent means the layout root's own layout parameters are not applied; the caller
     * gets the row from getView and adds it.
     */
    public AnBoListItemView(Context context) {
        this.context = context;
        shareCallback = (CommunityItemView.ActionListener) context;
        tagCallback = (TagClickCallback) context;
        if (context instanceof UserAnBoListActivity) {
            listener = (AnBoTopListener) context;
        }
        itemView = LayoutInflater.from(context).inflate(R.layout.item_user_anbo_list, null, false);
        avatarImage = (ImageView) itemView.findViewById(R.id.avatar);
        videoPlayImage = itemView.findViewById(R.id.video_play_image);
        clickNum = (TextView) itemView.findViewById(R.id.click_num);
        roleImage = (ImageView) itemView.findViewById(R.id.role);
        nameText = (TextView) itemView.findViewById(R.id.name);
        timeText = (TextView) itemView.findViewById(R.id.time);
        contentText = (TextView) itemView.findViewById(R.id.content);
        supportNumText = (TextView) itemView.findViewById(R.id.support_num);
        commentNumText = (TextView) itemView.findViewById(R.id.comment_num);
        supportImage = (ImageView) itemView.findViewById(R.id.support_image);
        picLayout = (LinearLayout) itemView.findViewById(R.id.pic_layout);
        videoPlayer = (VideoPlayerShell) itemView.findViewById(R.id.videoPlayer);
        videoLayout = (FrameLayout) itemView.findViewById(R.id.video_layout);
        imageOrVideoLayout = (FrameLayout) itemView.findViewById(R.id.imageorvideo_layout);
        tag1Text = (TextView) itemView.findViewById(R.id.tag1);
        tag2Text = (TextView) itemView.findViewById(R.id.tag2);
        tagsLayout = (LinearLayout) itemView.findViewById(R.id.tags_layout);
        shareImage = itemView.findViewById(R.id.share_image);
        supportLayout = itemView.findViewById(R.id.support_layout);
        emptyView = itemView.findViewById(R.id.empty_view);
        topLayout = itemView.findViewById(R.id.top_layout);
    }

    /**
     * Fills the row for bean, showing the top button only when ing is true. A bean flagged no_data
     * shows just the empty view and returns without touching any other child view or listener.
     */
    public void bindData(final AnBoListItemBean bean, boolean ing) {
        this.bean = bean;
        if (bean.isNo_data()) {
            emptyView.setVisibility(View.VISIBLE);
            imageOrVideoLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            imageOrVideoLayout.setVisibility(View.VISIBLE);
            bean.setNo_data(false);

            if (ing) {
                topLayout.setVisibility(View.VISIBLE);
                topLayout.setOnClickListener(this);
            } else {
                topLayout.setVisibility(View.GONE);
            }
            shareImage.setOnClickListener(this);
            supportLayout.setOnClickListener(this);
            if ("1".equals(bean.getIs_support())) {
            }
            // Zero likes shows a fixed label in place of the digit; any other count is shown as
            // its decimal text, e.g. 12 as "12".
            if (bean.getSupport_num() == 0) {
                supportNumText.setText("点赞");
            } else {
                supportNumText.setText(bean.getSupport_num() + "");
            }
            // The comment count is a non-null string, so only the exact text "0" gets the fixed
            // label and anything else is shown as sent.
            if (bean.getComment_num().equals("0")) {
                commentNumText.setText("评论");
            } else {
                commentNumText.setText(bean.getComment_num());
            }

            // Filled icon when is_support is "1", plain otherwise; applySupportResult swaps
            // between the same two drawables after a like reply.
            if ("1".equals(bean.getIs_support())) {
                supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
            } else {
                supportImage.setImageResource(R.drawable.icon_lesson_zan_nor);
            }
            // url_type picks the media mode: "1" images, "2" a cover image with a play badge, "0"
            // hides the whole media area. A null value throws in the switch, and other values keep
            // the layouts as the last bind left them.
            String urlType = bean.getUrl_type();
            switch (urlType) {
                case "1":
                    picLayout.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    videoPlayImage.setVisibility(View.GONE);
                    break;
                case "2":
                    picLayout.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    videoPlayImage.setVisibility(View.VISIBLE);
                    // Video area height is 66% of screen width, truncated, e.g. 1080 px gives 712
                    // px.
                    ViewGroup.LayoutParams lps = videoLayout.getLayoutParams();
                    lps.height = (int) (ScreenUtils.getScreenWidth() * 0.66);
                    videoLayout.setLayoutParams(lps);
                    break;
                case "0":
                    imageOrVideoLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Roles "2", "3" and "4" each show their own badge; every other role hides it. The
            // role must not be null.
            switch (bean.getRole()) {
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
            }
            Glide.with(context).load("http://upload.media.example/" + bean.getHead_image()).transform(new CircleCropTransformation(context)).into(avatarImage);
            nameText.setText(bean.getUser_name());
            // Avatar, name and time each get a listener holding this bean, and all three open the
            // poster's user info screen.
            avatarImage.setOnClickListener(new AvatarClickListener(this, bean));
            nameText.setOnClickListener(new NameClickListener(this, bean));
            timeText.setOnClickListener(new TimeClickListener(this, bean));
            clickNum.setText(bean.getView_num());
            contentText.setText(bean.getContent());
            timeText.setText(bean.getDate());
            // data holds relative media paths; for url_type "2" its first entry is the video path
            // used by VideoPlayListener. Old thumbnails are removed first because rows are
            // rebound, and an empty list leaves picLayout empty.
            final ArrayList<String> data = bean.getUrl();
            picLayout.removeAllViews();
            if (data.size() > 0) {
                // A single item gets one image 60% by 40% of screen width, e.g. 648 by 432 px on a
                // 1080 px screen. Type "1" loads that image and opens the gallery at it. Type "2"
                // loads the bean's cover and plays the video on click. Other types add only the
                // background placeholder, with no click.
                if (data.size() == 1) {
                    LinearLayout.LayoutParams imageLp;
                    ImageView imageView = new ImageView(context);
                    imageView.setBackgroundResource(R.drawable.default__middle_pic);
                    imageLp = new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.6), (int) (ScreenUtils.getScreenWidth() * 0.4));
                    imageLp.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.element_margin_extra_micro), 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
                    imageView.setLayoutParams(imageLp);
                    switch (urlType) {
                        case "1":
                            Glide.with(context).load("http://upload.media.example/" + data.get(0))
                                    .placeholder(R.drawable.default_round_big_pic)
                                    .transform(new RoundedCornersTransformation(context, 4)).into(imageView);
                            imageView.setOnClickListener(new ImagePreviewListener(this, data));
                            break;
                        case "2":
                            Glide.with(context).load("http://upload.media.example/" + bean.getImage())
                                    .placeholder(R.drawable.default_round_big_pic)
                                    .transform(new RoundedCornersTransformation(context, 4))
                                    .into(imageView);
                            imageView.setOnClickListener(new VideoPlayListener(this, data, urlType, bean));
                            break;
                        default:
                            break;
                    }
                    picLayout.addView(imageView);
                } else {
                    LinearLayout linearLayout = null;
                    int screenWidth = ScreenUtils.getScreenWidth();
                    // Thumbnail side is a third of the screen width less 45dp, e.g. (1080 - 135) /
                    // 3 = 315 px when 45dp is 135 px. screenWidth then tracks the width left in
                    // the current row, starting at the screen width less 23dp.
                    int pictureWidth = (ScreenUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.element_margin_45dp)) / 3;
                    screenWidth -= context.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);
                    for (int i = 0; i < data.size(); i++) {
                        if (null == linearLayout) {
                            linearLayout = new LinearLayout(context);
                            ViewGroup.LayoutParams linearLp = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            linearLayout.setLayoutParams(linearLp);
                        }
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(
                                pictureWidth,
                                pictureWidth
                        );
                        imageLp.setMargins(context.getResources().getDimensionPixelSize(R.dimen.element_margin_7dp),
                                0,
                                0,
                                context.getResources().getDimensionPixelOffset(R.dimen.element_margin_small)
                        );
                        imageView.setLayoutParams(imageLp);
                        imageView.setOnClickListener(new ImageIndexListener(this, data, i));
                        Glide.with(context).load("http://upload.media.example/" + data.get(i))
                                .override(pictureWidth, pictureWidth)
                                .placeholder(R.drawable.default_round_middle_pic)
                                .transform(new RoundedCornersTransformation(context, 4)).into(imageView);

                        // Each thumbnail costs its side plus its 7dp left margin. Continuing the
                        // example with 23dp as 69 px and 7dp as 21 px, a row starts at 1011 and
                        // falls by 336 per image to 675, 339, 3 and then -333, so three fit per
                        // row.
                        screenWidth -= (pictureWidth + context.getResources().getDimensionPixelSize(R.dimen.element_margin_7dp));
                        // row is full: add it and retry this image in a new row
                        if (screenWidth < 0) {
                            picLayout.addView(linearLayout);
                            // Reset to the full row width rather than charging this image, since
                            // the retry builds and charges it again.
                            screenWidth = ScreenUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);
                            i--;
                            linearLayout = null;
                            continue;
                        }
                        linearLayout.addView(imageView);
                        // The last image adds its unfinished row here, because the overflow branch
                        // only adds a row when a later image fails to fit; e.g. 5 images give rows
                        // of 3 and 2.
                        if (i == data.size() - 1) {
                            if (linearLayout != null) {
                                picLayout.addView(linearLayout);
                            }
                        }
                    }
                }
            }
            // Tags must be a non-null list: none hides the tag area, one shows only the first
            // label, and two or more show the first two and ignore the rest.
            List<AnBoListItemBean.TagsBean> tags = bean.getTags();
            if (tags.size() == 0) {
                tagsLayout.setVisibility(View.GONE);
            } else {
                tagsLayout.setVisibility(View.VISIBLE);
            }
            if (tags.size() > 0) {
                AnBoListItemBean.TagsBean tag1 = tags.get(0);
                tag1Text.setText(tag1.getName());
                tag1Text.setVisibility(View.VISIBLE);
                tag2Text.setVisibility(View.GONE);
                tag1Text.setOnClickListener(new FirstTagClickListener(this, tag1));
            }
            if (tags.size() > 1) {
                AnBoListItemBean.TagsBean tag2 = tags.get(1);
                tag2Text.setText(tag2.getName());
                tag1Text.setVisibility(View.VISIBLE);
                tag2Text.setVisibility(View.VISIBLE);
                tag2Text.setOnClickListener(new SecondTagClickListener(this, tag2));
            }
            // Clicks on parts of the row that no clickable child handles open the detail screen
            // for this bean.
            itemView.setOnClickListener(new AnBoDetailClickListener(this, bean));
        }
    }

    public View getView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; bindData registers this object on the top, share
        // and like views.
        switch (v.getId()) {
            case R.id.top_layout:
                listener.onTopClick(bean);
                break;
            case R.id.support_layout:
                // target pins the bean of this click, so a reply arriving after the row was
                // rebound updates that bean and not the new one.
                final AnBoListItemBean target = bean;
                ResponseCallbacks.ResponseListener supportListener = new ResponseCallbacks.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        applySupportResult((JSONObject) response, target);
                    }
                };
                // A bean already liked ("1") sends a cancel request and any other value sends a
                // save request, both with the same leading argument 4 and with this object passed
                // as the error listener.
                if (bean.getIs_support().equals("1")) {
                    HttpHelper.getInstance().cancelSupport(4, bean.getId(), supportListener, this);
                } else {
                    HttpHelper.getInstance().saveSupport(4, bean.getId(), supportListener, this);
                }
                break;
            case R.id.cognate_food_layout:
                // Product count is a string: exactly "0" shows a fixed toast, and anything else
                // opens the related goods list for this post id.
                if (!bean.getProduct_num().equals("0")) {
                    context.startActivity(new Intent(context, CognateGoodsListActivity.class).putExtra("anbo_id", bean.getId()));
                } else {
                    ToastUtil.getInstance().showShort("暂无关联商品");
                }
                break;
            case R.id.share_image:
                String title;
                String text;
                // The share image starts as the poster's avatar. It is replaced for url_type "1"
                // by the first image when there is one, and for any other type by the video cover
                // when that is non-empty.
                String imgUrl = "";
                String targetUrl;
                title = bean.getUser_name() + "的安博";
                text = bean.getContent();
                imgUrl = "http://upload.media.example/" + bean.getHead_image();
                if (bean.getUrl_type().equals("1")) {
                    List<String> array = bean.getUrl();
                    if (array != null && array.size() > 0) {
                        imgUrl = "http://upload.media.example/" + array.get(0);
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getVideo_image())) {
                        imgUrl = "http://upload.media.example/" + bean.getVideo_image();
                    }
                }
                // The share link is the server base URL plus a fixed page path carrying the post
                // id as community_id.
                targetUrl = ServerUrls.baseUrl + "/Assert/Weixin/www/app/anbo_details.html?community_id=" + bean.getId();
                // Each ShareManager target gets the same title, image and link, with one receiving
                // the title with the link appended instead of separate text. The post is
                // registered with setShareInfo before the popup opens, and the host is told last.
                ShareManager.getInstance(context).shareToWeixin((Activity) context, title, text, imgUrl, targetUrl);
                ShareManager.getInstance(context).shareToWeixinCircle((Activity) context, title, imgUrl, targetUrl);
                ShareManager.getInstance(context).shareToQq((Activity) context, title, text, imgUrl, targetUrl);
                ShareManager.getInstance(context).shareToQzone((Activity) context, title, text, imgUrl, targetUrl);
                ShareManager.getInstance(context).shareToSina((Activity) context, title + "，查看详情：" + targetUrl, imgUrl);
                ShareManager.getInstance(context).setShareInfo(4, bean.getId());
                ShareManager.getInstance(context).showPopup((Activity) context, targetUrl);
                shareCallback.onAction(title, text, imgUrl, targetUrl, 0, "");
                break;
        }
    }

    /**
     * Casts any reply to JSONObject and applies it to whatever bean is bound when it arrives.
     */
    @Override
    public void onResponse(Object response) {
        onSupportResult((JSONObject) response);
    }

    public void onSupportResult(JSONObject jsonObject) {
        applySupportResult(jsonObject, bean);
    }

    /**
     * A status of "0" flips target's like flag and moves its count by one, e.g. liked with 5
     * becomes not liked with 4; a new like also shows a fixed toast. Any other status toasts the
     * reply's value text. The label and icon are repainted only when target is still the bound
     * bean.
     */
    private void applySupportResult(JSONObject jsonObject, AnBoListItemBean target) {
        if ("0".equals(jsonObject.optString("status"))) {
            boolean shown = target == bean;
            if (target.getIs_support().equals("1")) {
                target.setIs_support("0");
                target.setSupport_num(target.getSupport_num() - 1);
                if (shown) {
                    supportNumText.setText(target.getSupport_num() + "");
                    supportImage.setImageResource(R.drawable.icon_lesson_zan_nor);
                }
            } else {
                ToastUtil.getInstance().showShort("点赞成功");
                target.setIs_support("1");
                target.setSupport_num(target.getSupport_num() + 1);
                if (shown) {
                    supportNumText.setText(target.getSupport_num() + "");
                    supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
                }
            }
        } else {
            ToastUtil.getInstance().showShort(jsonObject.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Any request failure shows one fixed network-failure toast and leaves the bean and row
        // unchanged.
        ToastUtil.getInstance().showShort("网络加载失败");
    }

    /**
     * Callback for the top button; the constructor uses the host as one only when it is a
     * UserAnBoListActivity.
     */
    public interface AnBoTopListener {
        void onTopClick(AnBoListItemBean bean);
    }

    public interface TagClickCallback {
        void onTagClick(String id);
    }

}
