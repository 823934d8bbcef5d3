/*
 * Renders one comment row in a list. createView inflates the layout once and caches its child
 * views; bindData fills them from an AnBoCommentBean each time the row is reused. The row is its
 * own click listener for profile, like and expand taps. It is also the response and error listener
 * for like and unlike requests, whose replies reach handleSupportResponse. The expanded or
 * collapsed state is kept on the bean, so a reused row shows the same state again.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

public class AnBoCommentItemView extends ListItemView implements View.OnClickListener, ResponseCallbacks.ResponseListener, ResponseCallbacks.ErrorListener {

    private ImageView avatarView;  // 头像
    private TextView nameView;     // 名字
    private TextView timeView;    // 时间
    TextView contentView;   // 内容
    private ImageView roleView;   // 名字后标注
    private View loadStateView;
    private View supportLayout;
    private TextView supportNumView;
    private ImageView supportImageView;

    private TextView replyNumView; // 回复数量
    View checkAllContainer;
    private TextView checkAllView;  // 查看全文
    private ImageView checkAllIconView;
    /**
     * Package-private so CommentReplyClickListener can read it; it holds the bean from the latest
     * bindData, which onClick and handleSupportResponse act on.
     */
    AnBoCommentBean comment;
    /**
     * When false, rows for parent comments open the reply list on tap.
     */
    private final boolean replyEnabled;
    /**
     * Captured in bindData so taps on the name, avatar or time can open that user's profile.
     */
    private String userId;

    public AnBoCommentItemView(Context context, boolean replyEnabled) {
        super(context);
        this.replyEnabled = replyEnabled;
    }

    @Override
    public View createView() {
        View view = inflater.inflate(R.layout.item_anbo_comment_list, null, false);
        avatarView = view.findViewById(R.id.avatar);
        nameView = view.findViewById(R.id.name);
        timeView = view.findViewById(R.id.time);
        contentView = view.findViewById(R.id.content);
        roleView = view.findViewById(R.id.role);
        loadStateView = view.findViewById(R.id.load_state);
        supportLayout = view.findViewById(R.id.support_layout);
        supportNumView = view.findViewById(R.id.support_num);
        supportImageView = view.findViewById(R.id.support_image);
        replyNumView = view.findViewById(R.id.reply_num);
        checkAllContainer = view.findViewById(R.id.check_all_container);
        checkAllView = view.findViewById(R.id.check_all);
        checkAllIconView = view.findViewById(R.id.check_all_icon);
        // Registered once at creation, while the like listener is attached on every bind.
        checkAllContainer.setOnClickListener(this);
        return view;
    }

    @Override
    public void bindData(Object listData) {
        supportLayout.setOnClickListener(this);
        comment = (AnBoCommentBean) listData;
        // A placeholder bean only shows the load-state view; the other fields keep whatever an
        // earlier bind put there.
        if (comment.is_empty()) {
            loadStateView.setVisibility(View.VISIBLE);
        } else {
            loadStateView.setVisibility(View.GONE);
            userId = comment.getUser_id();
            avatarView.setOnClickListener(this);
            nameView.setOnClickListener(this);
            timeView.setOnClickListener(this);
            com.bumptech.glide.Glide.with(context).load(comment.getHead_image() + "").transform(new CircleCropTransformation(context)).into(avatarView);

            nameView.setText(comment.getUsername());
            timeView.setText(comment.getCreated_at());
            // Restores the state from the bean: 100 lines acts as expanded, 4 lines as collapsed.
            if (comment.isViewOpened()) {
                contentView.setMaxLines(100);
                checkAllIconView.setImageResource(R.drawable.icon_shou_nor);
                checkAllView.setText(context.getString(R.string.retract));
            } else {
                checkAllIconView.setImageResource(R.drawable.icon_enter_nor);
                contentView.setMaxLines(4);
                checkAllView.setText(context.getString(R.string.check_all));
            }

            contentView.setText(comment.getContent());
            // Posted to the view's message queue, so it runs after this bind call returns rather
            // than during it.
            contentView.post(new ContentPostRunnable(this));

            if (comment.getIs_support()) {
                supportImageView.setImageResource(R.drawable.icon_lesson_zan1_nor);
            } else {
                supportImageView.setImageResource(R.drawable.icon_anbo_zan_nor);
            }
            // The like count is a string; handleSupportResponse parses it as an int to change it.
            supportNumView.setText(comment.getSupport_num());

            if (TextUtils.isEmpty(comment.getRole())) {
                roleView.setVisibility(View.GONE);
            } else {
                // Codes "2", "3" and "4" each pick a badge; any other non-empty role hides it.
                switch (comment.getRole()) {
                    case "2":
                        roleView.setImageResource(R.drawable.icon_shengchan_nor);
                        roleView.setVisibility(View.VISIBLE);
                        break;

                    case "3":
                        roleView.setImageResource(R.drawable.icon_bao_nor);
                        roleView.setVisibility(View.VISIBLE);
                        break;

                    case "4":
                        roleView.setImageResource(R.drawable.icon_zhuanjia_nor);
                        roleView.setVisibility(View.VISIBLE);
                        break;

                    default:
                        roleView.setVisibility(View.GONE);
                        break;
                }
            }
            if (comment.is_parent_comment()) {
                replyNumView.setVisibility(View.VISIBLE);
            } else {
                replyNumView.setVisibility(View.GONE);
            }
            // A zero reply count shows empty text instead of "0".
            if (0 == comment.getComment_num()) {
                replyNumView.setText("");
            } else {
                replyNumView.setText(comment.getComment_num() + "");
            }
            // The reply-list tap is wired only for parent comments, and only when replies are not
            // enabled in this list.
            if (comment.is_parent_comment()) {
                replyNumView.setVisibility(View.VISIBLE);
                if (!replyEnabled) {
                    rootView.setOnClickListener(new CommentReplyClickListener(this));
                }
            } else {
                replyNumView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name:
            case R.id.avatar:
            case R.id.time:
                // Name, avatar and time all lead to the same profile screen.
                context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", userId));
                break;

            case R.id.support_layout:
                // The request follows the current flag; the bean and the icon change only once a
                // successful response arrives.
                if (comment.getIs_support()) {
                    HttpHelper.getInstance().cancelSupport(comment.getOther_need_type(), comment.getComment_id(), this, this);
                } else {
                    HttpHelper.getInstance().saveSupport(comment.getOther_need_type(), comment.getComment_id(), this, this);
                }
                break;
            case R.id.check_all_container:
                // The state is read from the label: if it still says check_all, the content is
                // collapsed, so this tap expands it.
                if (contentView.getResources().getString(R.string.check_all).equals(checkAllView.getText().toString())) {
                    // 收缩/展开（展开）
                    contentView.setMaxLines(100);
                    checkAllIconView.setImageResource(R.drawable.icon_shou_nor);
                    checkAllView.setText(contentView.getResources().getString(R.string.retract));
                    comment.setViewOpened(true);
                } else {
                    contentView.setMaxLines(4);
                    checkAllIconView.setImageResource(R.drawable.icon_enter_nor);
                    checkAllView.setText(contentView.getResources().getString(R.string.check_all));
                    comment.setViewOpened(false);
                }
                // The text is set again after maxLines changes.
                contentView.setText(comment.getContent());
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        handleSupportResponse((JSONObject) response);
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {

    }

    public void handleSupportResponse(JSONObject object) {
        // Status "0" means success; any other status shows the server's "value" text as a toast.
        if ("0".equals(object.optString("status"))) {
            if (comment.getIs_support()) {
                comment.setIs_support("0");
                // A count of "12" becomes "11"; a non-numeric count throws NumberFormatException.
                comment.setSupport_num((Integer.parseInt(comment.getSupport_num()) - 1) + "");
                supportNumView.setText("" + comment.getSupport_num());
                supportImageView.setImageResource(R.drawable.icon_anbo_zan_nor);
                // Posts a Boolean on the default EventBus: false after unliking, true after
                // liking.
                org.greenrobot.eventbus.EventBus.getDefault().post(new Boolean(false));

            } else {
                ToastUtil.getInstance().showShort("");
                comment.setIs_support("1");
                comment.setSupport_num((Integer.parseInt(comment.getSupport_num()) + 1) + "");
                supportNumView.setText("" + comment.getSupport_num());
                supportImageView.setImageResource(R.drawable.icon_lesson_zan1_nor);
                org.greenrobot.eventbus.EventBus.getDefault().post(new Boolean(true));
            }
        } else {
            ToastUtil.getInstance().showShort(object.optString("value"));

        }
    }
}
