/*
 * Displays one column post in the community list and handles taps on it. bindData copies a
 * ColumnItemBean and its comment list from a CommunityBean into the bound views and prepares the
 * share data. onClick opens the author's profile, toggles support through HttpHelper, or opens the
 * share popup. handleSupportResponse updates the bean, and the views too if the row still shows
 * that bean. A reply starts in ReplyClickListener, which records the comment being answered; when
 * EventBus delivers a matching AnBoCommentBean, onDataSynEvent puts the reply first in both the
 * bean's list and the layout.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.ReplyCommentActivity;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.ui.bean.ColumnItemBean;
import com.welrolix.ui.bean.CommunityBean;
import com.welrolix.util.FriendLinkTextHelper;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One row in the community list for a column post. It also serves as the error listener for
 * support requests, and it receives reply events from EventBus.
 */
public class CommunityListColumnItemView extends CommunityItemView implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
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
    @Bind(R.id.image)
    ImageView image;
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
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.column_title)
    TextView columnTitle;
    @Bind(R.id.comment_layout)
    LinearLayout commentLayout;
    @Bind(R.id.comment_all_layout)
    LinearLayout commentAllLayout;
    @Bind(R.id.comments_num)
    TextView commentsNum;
    @Bind(R.id.share_num)
    TextView shareNum;
    @Bind(R.id.share_layout)
    RelativeLayout shareLayout;
    /**
     * The post currently shown. bindData replaces it, and handleSupportResponse compares by
     * identity against it to decide whether the views may be touched.
     */
    ColumnItemBean columnItem;
    private List<CommunityBean.DataBean> comments;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String shareLink;
    private CommunityBean communityBean;
    /**
     * replyTarget and replyCommentId stay null until a reply tap sets them. Until then, a non-null
     * parent_id never equals replyCommentId, so onDataSynEvent ignores every event.
     */
    private CommunityBean.DataBean replyTarget;
    private String replyCommentId;
    private ActionListener shareCallback;

    /**
     * Treats the response as a support result for whichever bean is bound when it arrives. The
     * requests in onClick pass their own listener instead, which is tied to the bean that was
     * tapped.
     */
    @Override
    public void onResponse(Object response) {
        handleSupportResponse((JSONObject) response, columnItem);
    }

    public CommunityListColumnItemView(Context c) {
        super(c);
        // The context must implement ActionListener, or this cast throws ClassCastException when
        // the row is built.
        shareCallback = (ActionListener) c;
    }

    @Override
    public int getViewType() {
        return 5;
    }

    /**
     * MAIN delivery runs this on the UI thread, where the view changes below are allowed. Only
     * type 21 events whose parent_id equals the stored comment id get in, so a row adds only
     * replies to the comment tapped from it. Inserting at index 0 in both the list and
     * commentLayout keeps them in the same order, and a later bindData rebuilds the layout from
     * that list. The view shows the current user's profile names, while the bean keeps the event's
     * username.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AnBoCommentBean event) {
        if (event.getType() == 21 && event.getParent_id().equals(replyCommentId)) {
            CommunityBean.DataBean commentNewData = new CommunityBean.DataBean();
            commentNewData.setComment_id(event.getComment_id());
            commentNewData.setUser_name(event.getUsername());
            commentNewData.setUser_id(event.getUser_id());
            commentNewData.setReply_user_name(replyTarget.getUser_name());
            commentNewData.setReply_user_id(replyTarget.getUser_id());
            commentNewData.setContent(event.getContent());
            communityBean.getData().add(0, commentNewData);
            EaseUser currentUserInfo = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
            TextView textView = FriendLinkTextHelper.createFriendLinkView(context, currentUserInfo.getUsername(), currentUserInfo.getShow_name(), replyTarget.getUser_id(), replyTarget.getUser_name(), event.getContent());
            commentLayout.addView(textView, 0);
        }
    }

    @Override
    public View createView() {
        // Registering while the row is attached lets onDataSynEvent receive reply events. EventBus
        // throws if the same object is registered twice.
        View view = inflater.inflate(R.layout.item_column_community_list, null, false);
        view.addOnAttachStateChangeListener(new BusAttachListener(CommunityListColumnItemView.this));
        return view;
    }

    @Override
    public void bindData(Object data) {
        communityBean = (CommunityBean) data;
        columnItem = communityBean.getColumnItemBean();
        ImageLoader.loadPrefixedCircleImage(context, columnItem.getHead_image(), avatar);
        // Roles 2, 3 and 4 show a badge, and any other role hides it with GONE. Visibility is set
        // on every path so that a badge from an earlier bind never lingers. A null role throws
        // NullPointerException.
        switch (columnItem.getRole()) {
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
        }
        name.setText(columnItem.getUsername());
        time.setText(columnItem.getDate());
        from.setText(Html.fromHtml(context.getString(R.string.from_name, "专栏")));
        ImageLoader.loadRoundedImage(context.getApplicationContext(), columnItem.getImage(), image);
        columnTitle.setText(columnItem.getTitle());
        clickNum.setText(columnItem.getView_num());
        // Counts arrive as strings. Exactly "0" hides the number with INVISIBLE, which keeps its
        // space; any other value, e.g. "12", is shown as it is. Comments and shares below follow
        // the same rule.
        if (columnItem.getSupport_num().equals("0")) {
            supportNum.setVisibility(View.INVISIBLE);
        } else {
            supportNum.setVisibility(View.VISIBLE);
            supportNum.setText(columnItem.getSupport_num());
        }
        if (columnItem.getComment_num().equals("0")) {
            commentNum.setVisibility(View.INVISIBLE);
        } else {
            commentNum.setVisibility(View.VISIBLE);
            commentNum.setText(columnItem.getComment_num());
        }
        if (columnItem.getShare_num().equals("0")) {
            shareNum.setVisibility(View.INVISIBLE);
        } else {
            shareNum.setVisibility(View.VISIBLE);
            shareNum.setText(columnItem.getShare_num());
        }
        if (columnItem.getIs_support()) {
            supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
        } else {
            supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
        }
        commentsNum.setText("查看全部评论" + communityBean.getComment_count() + "条");
        comments = communityBean.getData();
        if (comments != null && comments.size() >= 1) {
            commentAllLayout.setVisibility(View.VISIBLE);
            // Clearing first stops a rebind from stacking these comments on the previous post's.
            // When the list is null or empty the old children stay, but the whole section is GONE.
            commentLayout.removeAllViews();
            for (int i = 0; i < comments.size(); i++) {
                CommunityBean.DataBean comment = comments.get(i);
                // Each comment gets its own ReplyClickListener holding that comment, so a tap
                // knows which comment is being answered.
                TextView textView = FriendLinkTextHelper.createClickableFriendLinkView(context, comment.getUser_id(), comment.getUser_name(), comment.getReply_user_id(), comment.getReply_user_name(), comment.getContent(), new ReplyClickListener(comment));
                commentLayout.addView(textView, i);
            }
        } else {
            commentAllLayout.setVisibility(View.GONE);
        }
        shareTitle = columnItem.getTitle();
        shareContent = columnItem.getContent();
        // The share fields are fixed at bind time from the current post. The image path is
        // appended to a CDN prefix, and the link carries the column id as a query parameter.
        shareImageUrl = "http://upload.cdn.example/" + columnItem.getImage();
        shareLink = ServerUrls.baseUrl + "/Assert/Weixin/www/column/column_detail.html?column_id=" + columnItem.getId();
        rootView.setOnClickListener(new ColumnDetailClickListener(this));
    }

    /**
     * Status "0" means success: the target's flag flips and its count moves by one. For example,
     * support_num "3" with support on becomes "2" with support off. The bean is updated even when
     * the row now shows another post, but the views change only while target is still columnItem.
     * A non-numeric count throws NumberFormatException.
     */
    public void handleSupportResponse(JSONObject res, ColumnItemBean target) {
        if ("0".equals(res.optString("status"))) {
            if (target.getIs_support()) {
                target.setIs_support("0");
                int supportNum1 = Integer.parseInt(target.getSupport_num()) - 1;
                target.setSupport_num("" + supportNum1);
                if (target != columnItem) {
                    return;
                }
                // A count of zero hides the number, matching the "0" rule in bindData.
                if (supportNum1 == 0) {
                    supportNum.setVisibility(View.INVISIBLE);
                }
                supportNum.setText(columnItem.getSupport_num());
                supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
            } else {
                ToastUtil.getInstance().showShort("点赞成功");
                target.setIs_support("1");
                int supportNum1 = Integer.parseInt(target.getSupport_num()) + 1;
                target.setSupport_num("" + supportNum1);
                if (target != columnItem) {
                    return;
                }
                supportNum.setVisibility(View.VISIBLE);
                supportNum.setText(columnItem.getSupport_num());
                supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
            }
        } else {
            ToastUtil.getInstance().showShort(res.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络加载失败");
    }

    @OnClick({R.id.avatar, R.id.name, R.id.support_layout, R.id.share_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name:
            case R.id.avatar:
                context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", columnItem.getUser_id()));
                break;
            case R.id.support_layout:
                // Capturing the bean now means a response that arrives after the row is rebound
                // still updates the post that was tapped.
                final ColumnItemBean target = columnItem;
                ResponseCallbacks.ResponseListener supportListener = new ResponseCallbacks.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleSupportResponse((JSONObject) response, target);
                    }
                };
                if (columnItem.getIs_support()) {
                    // An already supported post sends cancelSupport and any other sends
                    // saveSupport, both with leading argument 2 and this row as the error
                    // listener.
                    HttpHelper.getInstance().cancelSupport(2, columnItem.getId(), supportListener, this);
                } else {
                    HttpHelper.getInstance().saveSupport(2, columnItem.getId(), supportListener, this);
                }
                break;
            case R.id.share_image:
                // Every call here casts the context to Activity, so the row must live inside an
                // Activity. All five platforms get their content before showPopup is called. Sina
                // receives the title and link joined into one text, with no separate content.
                ShareManager.getInstance(context).shareToWeixin((Activity) context, shareTitle, shareContent, shareImageUrl, shareLink);
                ShareManager.getInstance(context).shareToWeixinCircle((Activity) context, shareTitle, shareImageUrl, shareLink);
                ShareManager.getInstance(context).shareToQq((Activity) context, shareTitle, shareContent, shareImageUrl, shareLink);
                ShareManager.getInstance(context).shareToQzone((Activity) context, shareTitle, shareContent, shareImageUrl, shareLink);
                ShareManager.getInstance(context).shareToSina((Activity) context, shareTitle + "，查看详情：" + shareLink, shareImageUrl);
                ShareManager.getInstance(context).setShareInfo(2, columnItem.getId());
                ShareManager.getInstance(context).showPopup((Activity) context, shareLink);
                shareCallback.onAction(shareTitle, shareContent, shareImageUrl, shareLink, 5, columnItem.getId());
                break;
        }
    }

    /**
     * Built for each comment in bindData. A tap does nothing unless ensureLoggedIn returns true.
     * Otherwise it stores this comment and its id on the row, overwriting any pending reply, and
     * opens ReplyCommentActivity with type 21 and that id. onDataSynEvent later matches this id
     * against the event's parent_id.
     */
    class ReplyClickListener implements View.OnClickListener {
        private CommunityBean.DataBean commentBean;

        public ReplyClickListener(CommunityBean.DataBean commentBean) {
            this.commentBean = commentBean;
        }

        @Override
        public void onClick(View v) {
            if (LoginChecker.ensureLoggedIn()) {
                replyTarget = commentBean;
                Intent intent = new Intent(context, ReplyCommentActivity.class);
                intent.putExtra("type", 21);
                replyCommentId = commentBean.getComment_id();
                intent.putExtra("type_id", replyCommentId);
                intent.putExtra("reply_username", commentBean.getUser_name());
                context.startActivity(intent);
            }
        }
    }
}
