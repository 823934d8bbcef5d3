/*
 * Renders one comment row and handles its clicks. bind fills the avatar, name, role badge, time,
 * text and like state from comment.source, then refreshes the line limiter on the content text; a
 * tap on the extends area toggles that limiter. Tapping the name opens the user page with the
 * commenter's id. Tapping the like area first checks login, then updates the like display at once
 * and runs the task from comment.createCallback() on the default executor, with a
 * SilentProcessView carrying a CommentActionListener as its callback.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.CommentItem;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.LoginChecker;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.helper.FlexLineLimiter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

/**
 * 评论Cell
 */
@Layout(id = R.layout.cell_comment)
public class CommentCell extends BaseCell {
    @ViewById(id = R.id.headIV) private ImageView headImage;
    @ViewById(id = R.id.nameTV) private TextView nameText;
    @ViewById(id = R.id.roleIV) private ImageView roleImage;
    @ViewById(id = R.id.likeLL) private LinearLayout likeLayout;
    @ViewById(id = R.id.likeIV) private ImageView likeImage;
    @ViewById(id = R.id.likeCountTV) private TextView likeCountText;
    @ViewById(id = R.id.timeTV) private TextView timeText;
    @ViewById(id = R.id.contentTV) private TextView contentText;
    @ViewById(id = R.id.extendsLL) LinearLayout extendsLayout;
    @ViewById(id = R.id.extendsTV) TextView extendsText;
    @ViewById(id = R.id.extendsIV) ImageView extendsImage;
    /**
     * Stored by setOnClickLikeListener; its receiver is handed a list position.
     */
    OnClickLikeListener likeListener;
    CommentItem comment;
    /**
     * Created in both constructors over contentText, so it must be refreshed after each rebind.
     */
    private FlexLineLimiter expander;

    public CommentCell(Context context) {
        super(context);
        initExpander(context);
    }

    public CommentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initExpander(context);
    }

    private void initExpander(Context context) {
        expander = new FlexLineLimiter(contentText, 4, new CommentExpandListener(this));
    }

    @Override
    public void bind(Object object) {
        this.comment = (CommentItem) object;
        // Using the application context ties the avatar request to the app rather than to the
        // hosting screen. The user's province value is used as the image path after the host
        // prefix, with a circular crop and no fade.
        com.bumptech.glide.Glide.with(getContext().getApplicationContext())
                .load("http://upload.media-host.example/" + comment.source.getUser().getProvince())
                .placeholder(R.drawable.icon_detalult_circle_avatar)
                .transform(new CircleCropTransformation(getContext()))
                .dontAnimate()
                .into(headImage);

        nameText.setText(comment.source.getUser().getEmail());
        // A role avatar resource of -1 means no badge: the view is hidden and setImageResource is
        // skipped. Any other value shows that drawable.
        roleImage.setVisibility(comment.source.getUser().getRoleAvatarRes() == -1 ? View.GONE : View.VISIBLE);
        if (comment.source.getUser().getRoleAvatarRes() != -1) {
            roleImage.setImageResource(comment.source.getUser().getRoleAvatarRes());
        }
        timeText.setText(comment.source.getDate());
        contentText.setText(comment.source.getName());

        updateLike(comment.source.isLiked(), comment.source.getLikeCount());

        // This runs after setText, so the limiter measures this comment's text rather than the
        // text left over from the recycled row.
        expander.refresh();
    }

    /**
     * The flag only picks between the two like icons; the count is printed as a plain integer.
     */
    public void updateLike(boolean disabled, int likeCount) {
        likeImage.setImageResource(disabled ? R.drawable.icon_lesson_zan1_nor : R.drawable.icon_anbo_zan_nor);
        likeCountText.setText(String.format("%d", likeCount));
    }

    @ViewClick(ids = R.id.nameTV)
    private void onUserClick(View view) {
        Bundle b = new Bundle();
        b.putString("userId", comment.source.getUser().getUserId());
        ActivityLauncher.startActivity(UserInfoActivity.class, -1, b);
    }

    @ViewClick(ids = R.id.likeLL)
    private void onLikeClick(View view) {
        if (LoginChecker.ensureLoggedIn()) {
            // The toggle is computed from the stored state. With isLiked false and a count of 5,
            // disabled becomes true and the row shows 6. With isLiked true and a count of 5, it
            // shows 4.
            boolean disabled = !comment.source.isLiked();
            updateLike(disabled, disabled ? comment.source.getLikeCount() + 1 : comment.source.getLikeCount() - 1);
            CommentActionListener commentActionListener = new CommentActionListener(this);
            WorkTask.Callback callback = (WorkTask.Callback) new SilentProcessView().setTimer(commentActionListener);
            WorkTask workTask = new WorkTask(comment.createCallback(), callback);
            TaskManager.getDefaultExecutor().execute(workTask);
        }
    }

    @ViewClick(ids = R.id.extendsLL)
    private void onExpandClick(View view) {
        expander.toggle();
    }

    public void setOnClickLikeListener(OnClickLikeListener l) {
        this.likeListener = l;
    }

    public interface OnClickLikeListener {
        void onLikeClicked(int position);
    }
}
