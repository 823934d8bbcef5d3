/*
 * Shows one note post in the community list and handles the taps on it. createView inflates the
 * item layout, and bindData copies a CommunityBean's note into the bound views, prepares the share
 * text and links, and rebuilds the comment lines. Tapping a comment opens a reply screen and
 * records which comment was targeted, so that onDataSynEvent can put the matching posted reply at
 * the top. Tapping the like area sends a save or cancel request, and handleSupportResponse flips
 * the note's like state and count. It redraws the views only if that note is still the one bound.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.ReplyCommentActivity;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.ui.bean.CommunityBean;
import com.welrolix.ui.bean.NoteItemBean;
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

public class CommunityListNoteItemView extends CommunityItemView
        implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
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
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.note_title)
    TextView noteTitle;
    @Bind(R.id.date)
    TextView date;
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
    @Bind(R.id.place)
    TextView place;
    @Bind(R.id.comment_layout)
    LinearLayout commentLayout;
    @Bind(R.id.comment_all_layout)
    LinearLayout commentAllLayout;
    @Bind(R.id.comments_num)
    TextView commentsNum;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.share_num)
    TextView shareNum;
    @Bind(R.id.share_layout)
    RelativeLayout shareLayout;
    /**
     * The note currently bound. It is replaced on each bindData, which is why like responses
     * compare their note against it before touching views.
     */
    NoteItemBean noteItem;
    /**
     * This is the same list object as communityBean.getData(), not a copy.
     */
    private List<CommunityBean.DataBean> comments;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String shareUrl;
    private final BaseActivity activity;
    private final CommunityItemView.ActionListener listener;
    private CommunityBean communityBean;
    /**
     * replyCommentId and replyTarget are set together when a comment is tapped and are read in
     * onDataSynEvent. bindData does not reset them, so they keep the last tapped comment until
     * another is tapped.
     */
    private String replyCommentId;
    private CommunityBean.DataBean replyTarget;

    /**
     * Every response here is treated as the result of a like toggle on the note shown now.
     */
    @Override
    public void onResponse(Object objResp) {
        JSONObject response = (JSONObject) objResp;
        handleSupportResponse(response, noteItem);
    }

    /**
     * context must be a BaseActivity that also implements CommunityItemView.ActionListener;
     * otherwise one of these casts throws ClassCastException.
     */
    public CommunityListNoteItemView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        listener = (CommunityItemView.ActionListener) context;
    }


    @Override
    public int getViewType() {
        return 4;
    }

    // Shows a reply just posted to one of this note's comments at the top of the list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AnBoCommentBean bean) {
        // Only events of type 51 are handled, the same type CommentClickListener puts in the reply
        // intent.
        if (bean.getType() == 51) {
            // If no comment was tapped in this view, replyCommentId is null and equals returns
            // false, so nothing is added.
            if (bean.getParent_id().equals(replyCommentId)) {
                CommunityBean.DataBean comment = new CommunityBean.DataBean();
                comment.setComment_id(bean.getComment_id());
                comment.setUser_name(bean.getUsername());
                comment.setUser_id(bean.getUser_id());
                comment.setReply_user_name(replyTarget.getUser_name());
                comment.setReply_user_id(replyTarget.getUser_id());
                comment.setContent(bean.getContent());
                // The comment goes to index 0 of the bean's list and its line to index 0 of
                // commentLayout, so a later bindData redraws it in the same place.
                communityBean.getData().add(0, comment);
                EaseUser currentUserInfo = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
                // The author shown is the logged-in chat user's profile, not the event's username.
                // Unlike the lines built in bindData, this line gets no click listener.
                TextView textView = FriendLinkTextHelper.createFriendLinkView(context, currentUserInfo.getUsername(), currentUserInfo.getShow_name(),
                        replyTarget.getUser_id(), replyTarget.getUser_name(), bean.getContent());
                commentLayout.addView(textView, 0);
            }
        }
    }

    @Override
    public View createView() {
        View view = inflater.inflate(R.layout.item_note_community_list, null, false);
        // The attach-state listener is given this item, not the inflated view.
        view.addOnAttachStateChangeListener(new BusAttachListener(CommunityListNoteItemView.this));

        return view;
    }

    @Override
    public void bindData(Object data) {
        // data must be a CommunityBean with a non-null note item, because every view below is
        // filled from it.
        communityBean = (CommunityBean) data;
        noteItem = communityBean.getNoteItemBean();
        ImageLoader.loadPrefixedCircleImage(context.getApplicationContext(), noteItem.getHead_image(), avatar);
        name.setText(noteItem.getUsername());
        // Roles "2", "3" and "4" each show their own badge drawable. Any other value hides the
        // badge with GONE, so it takes no space.
        switch (noteItem.getRole()) {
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
        time.setText(noteItem.getDate());
        date.setText(noteItem.getY_m_d());
        title.setText(noteItem.getShow_title());
        ImageLoader.loadRoundedImage(context.getApplicationContext(), noteItem.getImage(), image);
        noteTitle.setText(noteItem.getTitle());
        place.setText(noteItem.getAddress());
        clickNum.setText(noteItem.getView_num());
        // Counts arrive as strings. A count of exactly "0" is hidden with INVISIBLE, so the bottom
        // row keeps its layout.
        if (noteItem.getSupport_num().equals("0")) {
            supportNum.setVisibility(View.INVISIBLE);
        } else {
            supportNum.setVisibility(View.VISIBLE);
            supportNum.setText(noteItem.getSupport_num());
        }
        if (noteItem.getComment_num().equals("0")) {
            commentNum.setVisibility(View.INVISIBLE);
        } else {
            commentNum.setVisibility(View.VISIBLE);
            commentNum.setText(noteItem.getComment_num());
        }
        if (noteItem.getShare_num().equals("0")) {
            shareNum.setVisibility(View.INVISIBLE);
        } else {
            shareNum.setVisibility(View.VISIBLE);
            shareNum.setText(noteItem.getShare_num());
        }
        // The like icon reflects whether the current user has already liked this note.
        if (noteItem.getIs_support()) {
            supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
        } else {
            supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
        }
        // The footer shows the bean's total comment count, which can differ from the number of
        // comment lines listed below.
        commentsNum.setText("查看全部评论" + communityBean.getComment_count() + "条");
        shareTitle = noteItem.getTitle();
        // When the note has no content (null or empty), the share description falls back to the
        // author's name plus a fixed suffix.
        if (TextUtils.isEmpty(noteItem.getContent()))
            shareContent = noteItem.getUsername() + "的笔记";
        else
            shareContent = noteItem.getContent();
        // The share image is the note's image path behind a fixed host. The share link is built
        // from ServerUrls.baseUrl and the note id: for example, id 42 ends in result_id=42.
        shareImageUrl = "http://upload.images.example/" + noteItem.getImage();
        shareUrl = ServerUrls.baseUrl + "/Assert/Weixin/www/witness/note_read.html?result_id=" + noteItem.getId();
        comments = communityBean.getData();
        // Old lines are cleared first because a reused view still holds the previous note's
        // comments. When there are no comments, the whole block is hidden and its old children
        // stay, but they are unseen.
        if (comments != null && comments.size() >= 1) {
            commentAllLayout.setVisibility(View.VISIBLE);
            commentLayout.removeAllViews();
            for (int i = 0; i < comments.size(); i++) {
                CommunityBean.DataBean comment = comments.get(i);
                // Each line gets its own CommentClickListener holding its comment, so a tap
                // replies to that specific comment.
                final TextView textView = FriendLinkTextHelper.createClickableFriendLinkView(context, comment.getUser_id(), comment.getUser_name(),
                        comment.getReply_user_id(), comment.getReply_user_name(), comment.getContent(), new CommentClickListener(comment));
                commentLayout.addView(textView, i);
            }
        } else {
            commentAllLayout.setVisibility(View.GONE);
        }
        // A tap anywhere else on the row is handled by ResultDetailClickListener, which is given
        // this item.
        rootView.setOnClickListener(new ResultDetailClickListener(this));
    }


    /**
     * Holds one comment so that a tap on its line can start a reply to it.
     */
    class CommentClickListener implements View.OnClickListener {
        private CommunityBean.DataBean comment;

        public CommentClickListener(CommunityBean.DataBean comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            // Nothing happens unless LoginChecker.ensureLoggedIn returns true.
            if (LoginChecker.ensureLoggedIn()) {
                // Both reply fields are set before the reply screen opens, so onDataSynEvent can
                // match the posted reply. A later tap on another comment replaces them.
                replyTarget = comment;
                Intent intent = new Intent(context, ReplyCommentActivity.class);
                intent.putExtra("type", 51);
                replyCommentId = comment.getComment_id();
                intent.putExtra("type_id", replyCommentId);
                intent.putExtra("reply_username", comment.getUser_name());
                context.startActivity(intent);
            }
        }
    }


    /**
     * Status "0" means success. The flag and count are flipped from the note's current state, not
     * from what was requested: for example, a liked note with count "3" becomes flag "0" and count
     * "2". On success the note bean is always updated, but the views only when target is still
     * noteItem, since the row may have been rebound to another note while the request was pending.
     * Any other status shows the response's value text as a toast.
     */
    public void handleSupportResponse(JSONObject response, NoteItemBean target) {
        if ("0".equals(response.optString("status"))) {
            if (target.getIs_support()) {
                target.setIs_support("0");
                // Integer.parseInt requires the stored count to be a plain integer string;
                // anything else throws NumberFormatException.
                int support_num = Integer.parseInt(target.getSupport_num());
                support_num--;
                target.setSupport_num("" + support_num);
                if (target != noteItem) {
                    return;
                }
                // The count is hidden only when it reaches zero. Its text is still set, so it
                // reads 0 if it is made visible again.
                if (support_num == 0) {
                    supportNum.setVisibility(View.INVISIBLE);
                }
                supportNum.setText("" + noteItem.getSupport_num());
                supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
            } else {
                ToastUtil.getInstance().showShort("点赞成功");
                target.setIs_support("1");
                int support_num = Integer.parseInt(target.getSupport_num());
                support_num++;
                target.setSupport_num("" + support_num);
                if (target != noteItem) {
                    return;
                }
                // Made visible unconditionally, since the count may have been hidden at zero.
                supportNum.setVisibility(View.VISIBLE);
                supportNum.setText("" + noteItem.getSupport_num());
                supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
            }
        } else {
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // The same toast serves both save and cancel requests, because this item is passed as
        // their error listener.
        ToastUtil.getInstance().showShort("网络加载失败");
    }

    @OnClick({R.id.name, R.id.avatar, R.id.support_layout, R.id.share_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name:
            case R.id.avatar:
                context.startActivity(new Intent(context, UserInfoActivity.class)
                        .putExtra("userId", noteItem.getUser_id()));
                break;
            case R.id.support_layout:
                // The note is captured now, so the response updates the note that was tapped even
                // if bindData has moved noteItem on by then.
                final NoteItemBean target = noteItem;
                ResponseCallbacks.ResponseListener supportListener = new ResponseCallbacks.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleSupportResponse((JSONObject) response, target);
                    }
                };
                // Whether to cancel or save is chosen from the current like flag. Both calls pass
                // 5 and the note id, and the same two listeners.
                if (noteItem.getIs_support()) {
                    HttpHelper.getInstance().cancelSupport(5, noteItem.getId(), supportListener, this);

                } else {
                    HttpHelper.getInstance().saveSupport(5, noteItem.getId(), supportListener, this);
                }
                break;
            case R.id.share_image:
                // Each share channel gets the same title, image and link. The Sina call here has
                // no separate link argument, so the link is appended to its text.
                ShareManager.getInstance(context).shareToWeixin(activity, shareTitle, shareContent, shareImageUrl, shareUrl);
                ShareManager.getInstance(context).shareToWeixinCircle(activity, shareTitle, shareImageUrl, shareUrl);
                ShareManager.getInstance(context).shareToQq(activity, shareTitle, shareContent, shareImageUrl, shareUrl);
                ShareManager.getInstance(context).shareToQzone(activity, shareTitle, shareContent, shareImageUrl, shareUrl);
                ShareManager.getInstance(context).shareToSina(activity, shareTitle + "，查看详情：" + shareUrl, shareImageUrl);
                // The share popup is shown only after the share info (6 and the note id) has been
                // set.
                ShareManager.getInstance(context).setShareInfo(6, noteItem.getId());
                ShareManager.getInstance(context).showPopup(activity, shareUrl);
                // The same share data, with 4 and the note id, is also passed to the hosting
                // activity's listener.
                listener.onAction(shareTitle, shareContent, shareImageUrl, shareUrl, 4, noteItem.getId());

                break;
        }
    }
}
