/*
 * Shows one community topic in a list row, together with its latest comments. bindData copies a
 * CommunityBean into the bound widgets, builds one clickable line per comment, and prepares the
 * share texts and the topic URL. Clicking the support area sends a save or cancel request, and
 * handleSupportResponse updates the bean's flag and count, and the widgets only while the row
 * still shows that topic. Clicking a comment stores replyTarget and replyParentId before opening
 * ReplyCommentActivity. A later AnBoCommentBean event of type 11 for that parent adds the reply at
 * the top of both the data list and commentLayout. The constructor's context must implement
 * ActionListener, and sharing also casts it to Activity.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.welrolix.ui.bean.CommunityBean;
import com.welrolix.ui.bean.CommunityBean.DataBean;
import com.welrolix.ui.bean.TopicItemBean;
import com.welrolix.util.FriendLinkTextHelper;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * List row for one topic and its latest comments. It is the error listener for the support
 * requests it sends, so every network callback here belongs to a support toggle.
 */
public class CommunityListTopicItemView extends CommunityItemView implements ResponseCallbacks.ErrorListener,
        ResponseCallbacks.ResponseListener {
    /**
     * Reads topicItem when the response arrives, whereas the listener built in onClick keeps the
     * topic that was current at click time.
     */
    @Override
    public void onResponse(Object response) {
        // Read as the JSON result of a support toggle on the topic shown now.
        handleSupportResponse((JSONObject) response, topicItem);
    }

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
    @Bind(R.id.topic_title)
    TextView topicTitle;
    @Bind(R.id.comment_layout)
    LinearLayout commentLayout;
    @Bind(R.id.comment_all_layout)
    LinearLayout commentAllLayout;
    @Bind(R.id.join_in)
    TextView joinIn;
    @Bind(R.id.comments_num)
    TextView commentsNum;
    @Bind(R.id.share_num)
    TextView shareNum;
    @Bind(R.id.share_layout)
    RelativeLayout shareLayout;

    /**
     * The hosting context, cast in the constructor, so a context that does not implement
     * ActionListener fails there; share clicks report to it.
     */
    private CommunityItemView.ActionListener listener;

    public CommunityListTopicItemView(Context context) {
        super(context);
        listener = (CommunityItemView.ActionListener) context;
    }

    @Override
    public int getViewType() {
        // The same value 6 is passed to listener.onAction when sharing.
        return 6;
    }

    private CommunityBean communityBean;
    /**
     * Package-private, unlike the other state, and replaced on every bindData; support responses
     * compare against it to tell whether the row was rebound.
     */
    TopicItemBean topicItem;
    private List<DataBean> commentList;
    private String topicContent;
    private String shareDescription;
    private String shareExtra;
    private String topicUrl;

    /**
     * Set by ReplyClickListener just before the reply screen opens; onDataSynEvent matches
     * incoming events against it.
     */
    private String replyParentId;
    private DataBean replyTarget;

    // 回复评论后插入到评论列表顶部
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AnBoCommentBean e) {
        // Only events of type 11, the type the reply click sends, and for the comment this row
        // last opened a reply on are handled, so rows ignore each other's replies.
        if (e.getType() == 11 && e.getParent_id().equals(replyParentId)) {
            DataBean dataBean = new DataBean();
            dataBean.setComment_id(e.getComment_id());
            dataBean.setUser_name(e.getUsername());
            dataBean.setUser_id(e.getUser_id());
            // The new line names the user being replied to from replyTarget, because the event's
            // own fields describe only the author.
            dataBean.setReply_user_name(replyTarget.getUser_name());
            dataBean.setReply_user_id(replyTarget.getUser_id());
            dataBean.setContent(e.getContent());
            // The reply goes first in the bean's data list, so a later bindData of the same bean
            // draws it at the top again.
            communityBean.getData().add(0, dataBean);

            // The shown author name comes from the current chat user's profile, not from the
            // event's username.
            EaseUser easeUser = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
            TextView tv = FriendLinkTextHelper.createFriendLinkView(context, easeUser.getUsername(),
                    easeUser.getShow_name(), replyTarget.getUser_id(), replyTarget.getUser_name(), e.getContent());
            // Index 0 keeps the view order the same as the data order changed just above.
            commentLayout.addView(tv, 0);
        }
    }

    @Override
    public View createView() {
        // Each created view subscribes to reply events while it is attached to a window. The
        // handler runs on the main thread because it edits views.
        View view = inflater.inflate(R.layout.item_topic_community_list, null, false);
        view.addOnAttachStateChangeListener(new BusAttachListener(CommunityListTopicItemView.this));
        return view;
    }

    @Override
    public void bindData(Object data) {
        // data must be a CommunityBean, or the cast fails.
        communityBean = (CommunityBean) data;
        topicItem = communityBean.getTopicItemBean();
        ImageLoader.loadPrefixedCircleImage(context.getApplicationContext(), topicItem.getHead_image(), avatar);
        name.setText(topicItem.getUsername());
        // Role "2", "3" or "4" picks a badge; any other value hides it. Every branch sets
        // visibility, so a badge from an earlier bind cannot stay.
        switch (topicItem.getRole()) {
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
        time.setText(topicItem.getDate());
        topicTitle.setText("话题：" + topicItem.getContent());
        clickNum.setText(topicItem.getView_num());

        // Counts are strings compared exactly with "0". Zero hides the number with INVISIBLE,
        // which keeps its space; any other text is shown unchanged.
        if (topicItem.getSupport_num().equals("0")) {
            supportNum.setVisibility(View.INVISIBLE);
        } else {
            supportNum.setVisibility(View.VISIBLE);
            supportNum.setText(topicItem.getSupport_num());
        }

        if (topicItem.getComment_num().equals("0")) {
            commentNum.setVisibility(View.INVISIBLE);
        } else {
            commentNum.setVisibility(View.VISIBLE);
            commentNum.setText(topicItem.getComment_num());
        }
        if (topicItem.getShare_num().equals("0")) {
            shareNum.setVisibility(View.INVISIBLE);
        } else {
            shareNum.setVisibility(View.VISIBLE);
            shareNum.setText(topicItem.getShare_num());
        }
        // getIs_support gives a boolean, while handleSupportResponse writes it back as "0" or "1".
        if (topicItem.getIs_support()) {
            supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
        } else {
            supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
        }

        commentsNum.setText("查看全部评论" + communityBean.getComment_count() + "条");

        commentList = communityBean.getData();

        // A null or empty list hides the whole comment area. Otherwise the old lines are removed
        // first, so binding again does not add duplicates.
        if (commentList != null && commentList.size() >= 1) {
            commentAllLayout.setVisibility(View.VISIBLE);

            commentLayout.removeAllViews();
            for (int i = 0; i < commentList.size(); i++) {
                DataBean dataBean = commentList.get(i);
                TextView tv = FriendLinkTextHelper.createClickableFriendLinkView(context, dataBean.getUser_id(),
                        dataBean.getUser_name(), dataBean.getReply_user_id(), dataBean.getReply_user_name(),
                        dataBean.getContent(), new ReplyClickListener(dataBean));
                // View index i matches list index i, so each line's ReplyClickListener holds the
                // comment it shows.
                commentLayout.addView(tv, i);
            }
        } else {
            commentAllLayout.setVisibility(View.GONE);
        }

        topicContent = topicItem.getContent();
        // For example, comment_num "5" and support_num "12" give "5条观点12条赞同".
        shareDescription = topicItem.getComment_num() + "条观点" + topicItem.getSupport_num() + "条赞同";
        shareExtra = "";
        // The page URL is baseUrl plus a fixed path and the topic id; for id 42 the URL ends in
        // "topic_id=42".
        topicUrl = ServerUrls.baseUrl + "/Assert/Weixin/www/topic/all_topics.html?topic_id="
                + topicItem.getId();
        // The root click listener is set again on every bind, with this row passed to it.
        rootView.setOnClickListener(new TopicDetailClickListener(this));
    }

    class ReplyClickListener implements View.OnClickListener {

        private DataBean comment;

        /**
         * Each comment line gets its own listener, which keeps the DataBean it was created for.
         */
        public ReplyClickListener(DataBean comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            // Nothing happens unless ensureLoggedIn returns true.
            if (LoginChecker.ensureLoggedIn()) {
                // Both values are stored before the activity starts, so that the event coming back
                // can be matched and the inserted line can name the replied-to user.
                replyTarget = comment;
                Intent intent = new Intent(context, ReplyCommentActivity.class);
                // 11 is the same type that onDataSynEvent checks.
                intent.putExtra("type", 11);
                replyParentId = comment.getComment_id();
                intent.putExtra("type_id", replyParentId);
                intent.putExtra("reply_username", comment.getUser_name());
                context.startActivity(intent);
            }
        }
    }

    /**
     * Status "0" means success. The outcome follows the target's current flag, not which request
     * was sent: a supported topic with count "3" becomes unsupported with "2", and an unsupported
     * one gains one. The bean is changed first; the widgets change only while target is still the
     * bound topic. Any other status shows the server's "value" text. Support_num must parse as an
     * int.
     */
    public void handleSupportResponse(JSONObject reponse, TopicItemBean target) {
        if ("0".equals(reponse.optString("status"))) {
            if (target.getIs_support()) {
                // 已支持，取消支持
                target.setIs_support("0");
                int support_num = Integer.parseInt(target.getSupport_num()) - 1;
                target.setSupport_num(support_num + "");
                if (target != topicItem) {
                    return;
                }
                // Reaching zero hides the number, as bindData does for "0".
                if (support_num == 0) {
                    supportNum.setVisibility(View.INVISIBLE);
                }
                supportNum.setText(topicItem.getSupport_num());
                supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
            } else {
                // This toast appears even when the row has been rebound since the click.
                ToastUtil.getInstance().showShort("点赞成功");
                target.setIs_support("1");

                target.setSupport_num((Integer.parseInt(target.getSupport_num()) + 1) + "");
                if (target != topicItem) {
                    return;
                }
                supportNum.setVisibility(View.VISIBLE);
                supportNum.setText(topicItem.getSupport_num());
                supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
            }
        } else {
            ToastUtil.getInstance().showShort(reponse.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Every network error from a support request shows the same toast.
        ToastUtil.getInstance().showShort("网络加载失败");
    }

    @OnClick({R.id.name, R.id.avatar, R.id.support_layout, R.id.share_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name:
            case R.id.avatar:
                context.startActivity(new Intent(context, UserInfoActivity.class).putExtra(
                        "userId", topicItem.getUser_id()));
                break;
            case R.id.support_layout:
                // The topic is captured at click time, so the response updates the topic that was
                // clicked even if the row is rebound before it arrives.
                final TopicItemBean target = topicItem;
                ResponseCallbacks.ResponseListener supportListener = new ResponseCallbacks.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleSupportResponse((JSONObject) response, target);
                    }
                };
                // This row is passed as the error listener for both kinds of request.
                if (topicItem.getIs_support()) {
                    // 已支持，取消支持
                    HttpHelper.getInstance().cancelSupport(1, topicItem.getId(), supportListener, this);
                } else {
                    HttpHelper.getInstance().saveSupport(1, topicItem.getId(), supportListener, this);
                }
                break;
            // Sets the content for each platform on the shared ShareManager, records share type 1
            // with the topic id, shows the popup, and then tells the host. The circle share gets
            // no description, and the Sina text has the URL appended.
            case R.id.share_image:
                ShareManager.getInstance(context).shareToWeixin((Activity) context, topicContent,
                        shareDescription, shareExtra, topicUrl);
                ShareManager.getInstance(context).shareToWeixinCircle((Activity) context, topicContent,
                        shareExtra, topicUrl);
                ShareManager.getInstance(context).shareToQq((Activity) context, topicContent,
                        shareDescription, shareExtra, topicUrl);
                ShareManager.getInstance(context).shareToQzone((Activity) context, topicContent,
                        shareDescription, shareExtra, topicUrl);
                ShareManager.getInstance(context).shareToSina((Activity) context,
                        topicContent + "，查看详情：" + topicUrl, shareExtra);
                ShareManager.getInstance(context).setShareInfo(1, topicItem.getId());
                ShareManager.getInstance(context).showPopup((Activity) context, topicUrl);
                listener.onAction(topicContent, shareDescription, shareExtra, topicUrl, 6, topicItem.getId());
                break;
            default:
                break;
        }
    }
}
