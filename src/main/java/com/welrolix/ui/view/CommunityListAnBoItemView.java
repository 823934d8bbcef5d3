/*
 * Renders one community feed entry from a CommunityBean into an inflated item layout and handles
 * taps on it. createView inflates the layout and attaches a BusAttachListener; bindData then fills
 * author, role badge, text, image grid or video cover, tags, counters, inline comments and share
 * fields, and wires listeners. Support taps go through HttpHelper to onSupportResponse; share taps
 * pass the prepared share fields to ShareManager and the hosting ActionListener. A comment tap
 * records replyTarget and replyCommentId before opening ReplyCommentActivity, and onDataSynEvent
 * uses both to prepend the matching reply.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.CognateGoodsListActivity;
import com.welrolix.ui.activity.ReplyCommentActivity;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.ui.bean.CommunityBean;
import com.welrolix.util.FriendLinkTextHelper;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.RoundedCornersTransformation;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.welrolix.util.CircleCropTransformation;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.solravia.video_player.VideoPlayerShell;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 社区列表安播
 */
public class CommunityListAnBoItemView extends CommunityItemView implements View.OnClickListener, ResponseCallbacks.ErrorListener,
        ResponseCallbacks.ResponseListener {
    /**
     * The view fields below are filled by the binder through their ids, so each field name and
     * type must match what the binder assigns.
     */
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.role)
    ImageView role;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.from)
    TextView from;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.pic_layout)
    LinearLayout picLayout;
    @Bind(R.id.video_play_image)
    ImageView videoPlayImage;
    @Bind(R.id.videoPlayer)
    VideoPlayerShell videoPlayer;
    @Bind(R.id.video_layout)
    FrameLayout videoLayout;
    @Bind(R.id.imageorvideo_layout)
    FrameLayout imageorvideoLayout;
    @Bind(R.id.tag1)
    TextView tag1;
    @Bind(R.id.tag2)
    TextView tag2;
    @Bind(R.id.tags_layout)
    LinearLayout tagsLayout;
    @Bind(R.id.bottom_line)
    View bottomLine;
    @Bind(R.id.click_num)
    TextView clickNum;
    @Bind(R.id.share_image)
    ImageView shareImage;
    @Bind(R.id.support_image)
    ImageView supportImage;
    @Bind(R.id.support_num)
    TextView supportNum;
    @Bind(R.id.support_layout)
    RelativeLayout supportLayout;
    @Bind(R.id.comment_image)
    ImageView commentImage;
    @Bind(R.id.comment_num)
    TextView commentNum;
    @Bind(R.id.comment_layout)
    LinearLayout commentLayout;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.comment_all_layout)
    LinearLayout commentAllLayout;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.empty_view)
    RelativeLayout emptyView;
    @Bind(R.id.comments_num)
    TextView commentsNum;
    @Bind(R.id.share_num)
    TextView shareNum;
    @Bind(R.id.share_layout)
    RelativeLayout shareLayout;

    /**
     * Set from communityBean on every bindData call; onClick and onResponse read it, so they act
     * on whatever entry is bound when they run.
     */
    AnBoListItemBean item;
    CommunityBean communityBean;
    @Bind(R.id.show_more_content)
    TextView showMoreContent;
    /**
     * The four share values are written only for view_type 1 and 3; for any other type the share
     * layout is hidden and these keep their earlier values.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    /**
     * Taken from the constructor's Context, so the Context that creates this view must implement
     * ActionListener.
     */
    private CommunityItemView.ActionListener actionListener;
    private List<CommunityBean.DataBean> commentList;
    /**
     * Set together by CommentClickListener just before the reply screen opens; onDataSynEvent
     * needs both to match and label the new reply.
     */
    private String replyCommentId;
    private CommunityBean.DataBean replyTarget;

    public CommunityListAnBoItemView(Context c) {
        super(c);
        // A ClassCastException is thrown here at construction if the Context does not implement
        // ActionListener.
        actionListener = (CommunityItemView.ActionListener) c;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    /**
     * Runs on the main thread, so it can touch views directly. Only an event whose parent_id
     * equals replyCommentId is handled; while no comment has been tapped replyCommentId is null,
     * and equals(null) returns false, so every event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AnBoCommentBean commentBean) {
        if (commentBean.getParent_id().equals(replyCommentId)) {
            // Builds a comment record with the same fields bindData reads, taking the replied-to
            // user from replyTarget and the author and text from the event.
            CommunityBean.DataBean addData = new CommunityBean.DataBean();
            addData.setComment_id(commentBean.getComment_id());
            addData.setUser_name(commentBean.getUsername());
            addData.setUser_id(commentBean.getUser_id());
            addData.setReply_user_name(replyTarget.getUser_name());
            addData.setReply_user_id(replyTarget.getUser_id());
            addData.setContent(commentBean.getContent());

            // Inserting at index 0 puts the reply first in the bean's data, so a later bindData of
            // this bean lists it in the same place as the row added below.
            communityBean.getData().add(0, addData);

            // The author link shows the signed-in user's username and show name from the chat user
            // profile, not values carried on the event.
            EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();

            TextView textView = FriendLinkTextHelper.createFriendLinkView(context, user.getUsername(),
                    user.getShow_name(), replyTarget.getUser_id(), replyTarget
                            .getUser_name(), commentBean.getContent());

            // Prepends just this row instead of rebinding the whole item, leaving the existing
            // comment rows in place.
            commentLayout.addView(textView, 0);
        }


    }

    @Override
    public View createView() {
        // Inflated with no parent and without attaching; the caller is left to place the returned
        // view.
        View view = inflater.inflate(R.layout.item_anbo_community_list, null, false);
        // The listener is handed this item object, linking it to the inflated view's attach and
        // detach callbacks.
        view.addOnAttachStateChangeListener(new BusAttachListener(CommunityListAnBoItemView.this));

        return view;
    }

    @Override
    public void bindData(Object object) {
        // The object passed in must be a CommunityBean; the item bean inside it drives almost
        // everything below.
        communityBean = (CommunityBean) object;
        item = communityBean.getAnBoListItemBean();

        // For a no-data entry only the empty view is shown; no listeners or content are set, so
        // the rest of this method applies only to real entries.
        if (item.isNo_data()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            shareImage.setOnClickListener(this);
            supportLayout.setOnClickListener(this);

            clickNum.setText(item.getView_num());

            // support_num is numeric, and it is concatenated with an empty string so TextView
            // receives a String. setText(int) would treat the number as a resource id. A zero
            // count hides the label but keeps its space (INVISIBLE), so the row does not shift.
            if (item.getSupport_num() == 0) {
                supportNum.setVisibility(View.INVISIBLE);
            } else {
                supportNum.setVisibility(View.VISIBLE);
                supportNum.setText(item.getSupport_num() + "");
            }

            // comment_num and share_num are strings, so only the exact text "0" hides the count; a
            // value such as "00" would still be shown.
            if (item.getComment_num().equals("0")) {
                commentNum.setVisibility(View.INVISIBLE);
            } else {
                commentNum.setVisibility(View.VISIBLE);
                commentNum.setText(item.getComment_num());
            }

            if (item.getShare_num().equals("0")) {
                shareNum.setVisibility(View.INVISIBLE);
            } else {
                shareNum.setVisibility(View.VISIBLE);
                shareNum.setText(item.getShare_num());
            }


            // The literal-first equals keeps a null is_support from throwing; anything other than
            // "1" shows the unsupported icon.
            if ("1".equals(item.getIs_support())) {
                supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
            } else {
                supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
            }

            // url_type picks the media area: "0" hides it, "1" shows images, "2" shows a cover
            // with a play overlay. A null url_type throws in the String switch. Any other value
            // leaves the visibilities from the previous bind.
            String url_type = item.getUrl_type();
            switch (url_type) {
                case "0":
                    //不是图片或也不是视频
                    imageorvideoLayout.setVisibility(View.GONE);
                    break;
                case "1":
                    //是图片
                    imageorvideoLayout.setVisibility(View.VISIBLE);
                    picLayout.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    videoPlayImage.setVisibility(View.GONE);
                    break;
                case "2":
                    //是视频
                    imageorvideoLayout.setVisibility(View.VISIBLE);
                    picLayout.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    videoPlayImage.setVisibility(View.VISIBLE);

                    // videoLayout stays hidden here, but its height is preset to 0.66 of the
                    // screen width; on a 1080-pixel screen that is (int) 712.8 = 712.
                    ViewGroup.LayoutParams params = videoLayout.getLayoutParams();

                    int width = ScreenUtils.getScreenWidth();
                    params.height = (int) (width * 0.66);
                    videoLayout.setLayoutParams(params);
                    break;
            }

            // Roles "2", "3" and "4" each get their own badge; every other role hides the badge so
            // a recycled view does not keep an old one.
            switch (item.getRole()) {
                case "2":
                    role.setImageResource(R.drawable.icon_shengchan_nor);
                    role.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    role.setImageResource(R.drawable.icon_bao_nor);
                    role.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    role.setImageResource(R.drawable.icon_zhuanjia_nor);
                    role.setVisibility(View.VISIBLE);
                    break;
                default:
                    role.setVisibility(View.GONE);
                    break;
            }

                // Loaded through the application context, so Glide ties the request to the
                // application lifecycle rather than the activity's; the image is cropped to a
                // circle.
                com.bumptech.glide.Glide.with(context.getApplicationContext())
                        .load("http://files.example/" + item.getHead_image())
                        .transform(new CircleCropTransformation(context.getApplicationContext()))
                        .into(avatar);

            name.setText(item.getUser_name());
            avatar.setOnClickListener(new AuthorClickListener(this));
            name.setOnClickListener(new AuthorNameClickListener(this));
            time.setOnClickListener(new AuthorTimeClickListener(this));
            // Only view_type 3 shows the "from" label, built from the from_name string resource
            // and parsed as HTML.
            if (communityBean.getView_type() == 3) {
                from.setText(Html.fromHtml(context.getString(R.string.from_name, "农事记录")));
                from.setVisibility(View.VISIBLE);
            } else {
                from.setVisibility(View.GONE);
            }

            if (communityBean.is_show_more_content()) {
                showMoreContent.setVisibility(View.VISIBLE);
            } else {
                showMoreContent.setVisibility(View.GONE);
            }

            content.setText(item.getContent());
            // The runnable is queued on the content view and runs on the UI thread after this bind
            // returns, not during it.
            content.post(new ExpandCheckRunnable(this));
            time.setText(item.getDate());

            // The url list must be non-null; its size chooses the layout below: one image, exactly
            // four, or a row-filled grid for every other count.
            ArrayList<String> list = item.getUrl();
            int margin23dp = context.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);
            int margin45dp = context.getResources().getDimensionPixelSize(R.dimen.element_margin_45dp);
            int margin7dp = context.getResources().getDimensionPixelSize(R.dimen.element_margin_7dp);

            // Cleared first so a reused item view does not keep thumbnails from the entry it
            // showed before.
            picLayout.removeAllViews();

            if (list.size() > 0) {
                // A single picture is sized from the screen width at 0.6 by 0.4; a 1080-pixel
                // screen gives 648 by 432.
                if (list.size() == 1) {
                    ImageView imageView = new ImageView(context);

                    imageView.setBackgroundResource(R.drawable.default__middle_pic);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.6)
                            , (int) (ScreenUtils.getScreenWidth() * 0.4));
                    lp.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.element_margin_extra_micro),
                            0, 0, context.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
                    imageView.setLayoutParams(lp);
                    // For type "1" the listed image opens the image list; for "2" the item's
                    // separate cover image is loaded and the tap goes to the video handler. With
                    // any other type the view keeps only its default background.
                    switch (url_type) {
                        case "1":
                            com.bumptech.glide.Glide.with(context.getApplicationContext())
                                    .load("http://files.example/" + list.get(0))
                                    .placeholder(R.drawable.default_round_big_pic)
                                    .transform(new RoundedCornersTransformation(context, 4))
                                    .into(imageView);
                            imageView.setOnClickListener(new ImageListClickListener(this, list));
                            break;
                        case "2":
                            com.bumptech.glide.Glide.with(context.getApplicationContext()).load("http://files.example/" + item.getImage())
                                    .placeholder(R.drawable.default_round_big_pic)
                                    .transform(new RoundedCornersTransformation(context, 4))
                                    .into(imageView);
                            imageView.setOnClickListener(new VideoClickListener(this, list,url_type));
                            break;

                    }
                    picLayout.addView(imageView);
                } else if (list.size() == 4) {
                    LinearLayout linearLayout = null;
                    int screenWidth = ScreenUtils.getScreenWidth();
                    int itemWidth = (ScreenUtils.getScreenWidth() - margin45dp) / 3;
                    int restWidth = screenWidth - margin23dp;


                    for (int i = 0; i < list.size(); i++) {
                        if (linearLayout == null) {
                            linearLayout = new LinearLayout(context);
                            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                                (itemWidth, itemWidth);
                        lp.setMargins(context.getResources().getDimensionPixelSize
                                        (R.dimen.element_margin_7dp), 0, 0,
                                context.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
                        imageView.setLayoutParams(lp);
                        imageView.setOnClickListener(new ImagePreviewClickListener(this, list, i));

                        com.bumptech.glide.Glide.with(context.getApplicationContext())
                                .load("http://files.example/" + list.get(i))
                                .override(itemWidth, itemWidth)
                                .placeholder(R.drawable.default_round_middle_pic)
                                .transform(new RoundedCornersTransformation(context, 4))
                                .into(imageView);

                        // Each image uses its width plus a left margin. When the remainder goes
                        // negative, the current row is added and i-- retries the same index in a
                        // fresh row; the ImageView built on the rejected pass is never added.
                        restWidth -= itemWidth + margin7dp;
                        if (restWidth < 0) {
                            picLayout.addView(linearLayout);
                            restWidth = screenWidth - margin23dp;
                            i--;
                            linearLayout = null;
                            continue;
                        } else if (i == 2) {
                            picLayout.addView(linearLayout);
                            linearLayout = new LinearLayout(context);
                            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            linearLayout.addView(imageView);
                            restWidth = screenWidth - margin23dp - itemWidth - margin7dp;
                            continue;
                        }
                        linearLayout.addView(imageView);

                        // The final row is only added once the last image is placed, since rows
                        // are otherwise added only when they overflow.
                        if (i == list.size() - 1) {
                            if (linearLayout != null) {
                                picLayout.addView(linearLayout);
                            }
                        }
                    }
                } else {
                    // For counts other than one and four, rows simply fill until full. With the
                    // figures above, images 0 to 2 leave 675, 339 and 3. Image 3 would leave -333,
                    // so row [0,1,2] is added and image 3 starts a new row, giving three per row.
                    LinearLayout linearLayout = null;
                    int screenWidth = ScreenUtils.getScreenWidth();
                    int itemWidth = (ScreenUtils.getScreenWidth() - margin45dp) / 3;
                    int restWidth = screenWidth - margin23dp;


                    for (int i = 0; i < list.size(); i++) {
                        if (linearLayout == null) {
                            linearLayout = new LinearLayout(context);
                            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                                (itemWidth, itemWidth);
                        lp.setMargins(context.getResources().getDimensionPixelSize
                                        (R.dimen.element_margin_7dp), 0, 0,
                                context.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
                        imageView.setLayoutParams(lp);
                        imageView.setOnClickListener(new ImageIndexClickListener(this, list, i));

                        com.bumptech.glide.Glide.with(context.getApplicationContext())
                                .load("http://files.example/" + list.get(i))
                                .override(itemWidth, itemWidth)
                                .placeholder(R.drawable.default_round_middle_pic)
                                .transform(new RoundedCornersTransformation(context, 4))
                                .into(imageView);

                        restWidth -= itemWidth + margin7dp;
                        if (restWidth < 0) {
                            picLayout.addView(linearLayout);
                            restWidth = screenWidth - margin23dp;
                            i--;
                            linearLayout = null;
                            continue;
                        }
                        linearLayout.addView(imageView);
                        if (i == list.size() - 1) {
                            if (linearLayout != null) {
                                picLayout.addView(linearLayout);
                            }
                        }
                    }
                }
            }

            // The tag list must be non-null. One tag shows tag1 only, two or more show tag1 and
            // tag2, and tags past the second are never shown.
            List<AnBoListItemBean.TagsBean> tagsBeanList = item.getTags();
            if (tagsBeanList.size() == 0) {
                tagsLayout.setVisibility(View.GONE);
            } else {
                tagsLayout.setVisibility(View.VISIBLE);
            }
            if (tagsBeanList.size() > 0) {
                AnBoListItemBean.TagsBean tags = tagsBeanList.get(0);
                tag1.setText(tags.getName());
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
            }

            if (tagsBeanList.size() > 1) {
                AnBoListItemBean.TagsBean tags = tagsBeanList.get(1);
                tag2.setText(tags.getName());
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.VISIBLE);
            }

            commentsNum.setText("查看全部评论" + communityBean.getComment_count() + "条");

            // A null or empty list hides the whole comment area. Otherwise the rows are rebuilt
            // from scratch, each with a CommentClickListener holding its own comment, and inserted
            // at index i to keep the list order.
            commentList = communityBean.getData();
            if (commentList == null || commentList.size() < 1) {
                commentAllLayout.setVisibility(View.GONE);
            } else {
                commentAllLayout.setVisibility(View.VISIBLE);

                commentLayout.removeAllViews();
                for (int i = 0; i < commentList.size(); i++) {
                    CommunityBean.DataBean comment = commentList.get(i);
                    TextView textView = FriendLinkTextHelper.createClickableFriendLinkView(context, comment.getUser_id(),
                            comment.getUser_name(), comment.getReply_user_id(), comment.getReply_user_name()
                            , comment.getContent(), new CommentClickListener(comment));

                    commentLayout.addView(textView, i);
                }
            }

            // Share data is built only for view_type 1 and 3, each from the item's name and id and
            // its own detail page under ServerUrls.baseUrl; every other type hides the share area.
            shareLayout.setVisibility(View.VISIBLE);
            if (communityBean.getView_type() == 1) {
                shareTitle = item.getUser_name() + "的安博";
                shareContent = item.getContent();
                shareImageUrl = "http://files.example/" + item.getHead_image();
                shareUrl = ServerUrls.baseUrl
                        + "/Assert/Weixin/www/welrolix/anbo_details.html?community_id="
                        + item.getId();
            } else if (communityBean.getView_type() == 3) {
                shareTitle = item.getUser_name() + "的农事记录";
                shareContent = "我刚忙完农活，来看看我的农事记录吧";
                shareImageUrl = "http://files.example/" + item.getHead_image();
                shareUrl = ServerUrls.baseUrl
                        + "/Assert/Weixin/www/farming/detail.html?farming_id="
                        + item.getId();
            } else {
                shareLayout.setVisibility(View.GONE);
            }


            // A tap anywhere else on the row goes to the detail listener, which is given this item
            // object.
            rootView.setOnClickListener(new ItemDetailClickListener(this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.support_layout:
                //点赞按钮
                final AnBoListItemBean target = item;
                ResponseCallbacks.ResponseListener supportListener = new ResponseCallbacks.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        onSupportResponse((JSONObject) response, target);
                    }
                };
                // The current is_support value picks cancel or save. View types 3, 1 and 7 map to
                // request codes 3, 4 and 7; other types send nothing. Network errors reach
                // onErrorResponse on this object.
                if (item.getIs_support().equals("1")) {
                    //取消点赞
                    if (communityBean.getView_type() == 3) {
                        //农事记录
                        HttpHelper.getInstance().cancelSupport(3, item.getId(), supportListener, this);
                    } else if (communityBean.getView_type() == 1) {
                        //安博
                        HttpHelper.getInstance().cancelSupport(4, item.getId(), supportListener, this);
                    } else if (communityBean.getView_type() == 7) {
                        HttpHelper.getInstance().cancelSupport(7, item.getId(), supportListener, this);
                    }
                } else {
                    //点赞
                    if (communityBean.getView_type() == 3) {
                        //农事记录
                        HttpHelper.getInstance().saveSupport(3, item.getId(), supportListener, this);
                    } else if (communityBean.getView_type() == 1) {
                        //安博
                        HttpHelper.getInstance().saveSupport(4, item.getId(), supportListener, this);
                    } else if (communityBean.getView_type() == 7) {
                        HttpHelper.getInstance().saveSupport(7, item.getId(), supportListener, this);
                    }
                }
                break;
            // Opens the related goods list only when product_num is not the text "0", passing the
            // item id as anbo_id; otherwise it shows a short toast.
            case R.id.cognate_food_layout:
                if (!item.getProduct_num().equals("0")) {
                    context.startActivity((new Intent(context, CognateGoodsListActivity.class)).putExtra("anbo_id", item
                            .getId()));
                }else {
                    ToastUtil.getInstance().showShort("暂无关联商品");
                }
                break;
            // The same four share fields prepared in bindData are given to each share target
            // before the popup opens, so they must be set first. Sina gets the title and link
            // joined into one text. context is cast to Activity and must be one.
            case R.id.share_image:
                //分享按钮
                ShareManager.getInstance(context).shareToWeixin((Activity) context, shareTitle,
                        shareContent, shareImageUrl, shareUrl);
                ShareManager.getInstance(context).shareToWeixinCircle((Activity) context, shareTitle,
                        shareImageUrl, shareUrl);
                ShareManager.getInstance(context).shareToQq((Activity) context, shareTitle,
                        shareContent, shareImageUrl, shareUrl);
                ShareManager.getInstance(context).shareToQzone((Activity) context, shareTitle,
                        shareContent, shareImageUrl, shareUrl);
                ShareManager.getInstance(context).shareToSina((Activity) context, shareTitle
                        + "，查看详情：" + shareUrl, shareImageUrl);
                // setShareInfo gets code 3 for view_type 3 and 4 for anything else; the
                // ActionListener below gets 3 or 1 under the same test.
                if (communityBean.getView_type() == 3) {
                    //农事记录
                    ShareManager.getInstance(context).setShareInfo(3, item.getId());
                } else {
                    //安博
                    ShareManager.getInstance(context).setShareInfo(4, item.getId());
                }
                ShareManager.getInstance(context).showPopup((Activity) context, shareUrl);

                if (communityBean.getView_type() == 3) {
                    //农事记录
                    actionListener.onAction(shareTitle, shareContent, shareImageUrl, shareUrl,
                            3, item.getId());
                } else {
                    //安博
                    actionListener.onAction(shareTitle, shareContent, shareImageUrl, shareUrl,
                            1, item.getId());
                }
                break;
        }
    }

    /**
     * When this object itself is the response listener, the result is applied to whatever item is
     * bound at the time it arrives.
     */
    @Override
    public void onResponse(Object response) {
        JSONObject obj = (JSONObject) response;
        onSupportResponse(obj, item);
    }

    /**
     * Status "0" means success. The target's is_support is flipped and its support_num moved by
     * one: a count of 3 with is_support "1" becomes 2 and "0". Views change only if target is
     * still the bound item. Any other status leaves the data alone and shows the server's "value"
     * text.
     */
    public void onSupportResponse(JSONObject response, AnBoListItemBean target) {

        String status = response.optString("status");
        if ("0".equals(status)) {
            //操作成功
            if (target.getIs_support().equals("1")) {
                //已点过赞
                target.setIs_support("0");
                target.setSupport_num(target.getSupport_num() - 1);
                if (target != item) {
                    return;
                }
                // Falling to zero hides the label, though its text is still set to "0" in case it
                // is shown again.
                if (item.getSupport_num() == 0) {
                    supportNum.setVisibility(View.INVISIBLE);
                }
                supportNum.setText(item.getSupport_num() + "");
                supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
            } else {
                //未点过赞
                ToastUtil.getInstance().showShort("点赞成功");
                target.setIs_support("1");
                target.setSupport_num(target.getSupport_num() + 1);
                if (target != item) {
                    return;
                }
                // After a successful support the count is at least one, so the label is always
                // made visible.
                supportNum.setVisibility(View.VISIBLE);
                supportNum.setText(item.getSupport_num() + "");
                supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
            }
        } else {
            //操作失败
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }

    /**
     * A network failure only shows a fixed toast; the item's support state is untouched, so the
     * user can simply tap again.
     */
    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络加载失败");
    }

    /**
     * One instance per comment row, each holding its own comment. It needs a logged-in user and
     * then sets replyTarget and replyCommentId before starting ReplyCommentActivity. The type
     * extra is 31, 41 or 71 for view_type 3, 1 or 7, and it is left out for other types. type_id
     * carries the comment id that onDataSynEvent later matches against parent_id.
     */
    class CommentClickListener implements View.OnClickListener {
        private CommunityBean.DataBean comment;

        public CommentClickListener(CommunityBean.DataBean comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View view) {
            if (!LoginChecker.ensureLoggedIn()) {
                return;
            }

            replyTarget = comment;
            Intent intent = new Intent(context, ReplyCommentActivity.class);

            if (communityBean.getView_type() == 3) {
                //农事记录
                intent.putExtra("type", 31);
            } else if (communityBean.getView_type() == 1) {
                //安博
                intent.putExtra("type", 41);
            } else if (communityBean.getView_type() == 7) {
                intent.putExtra("type", 71);
            }

            replyCommentId = comment.getComment_id();
            intent.putExtra("type_id", replyCommentId);
            intent.putExtra("reply_username", comment.getUser_name());
            context.startActivity(intent);
        }
    }

}
