/*
 * Shows one reply comment (avatar, name, role badge, like state, time and text) and lets the user
 * like or unlike it. bind stores the ActionCellModel that every later handler reads, so it must
 * run before any click. A like click updates the views at once and then runs the model's action on
 * TaskManager's default executor. LikeRequestCallback then either redraws from the model on
 * failure or forwards +1 or -1 to the listener set by setOnClickLikeListener.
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
import com.welrolix.model.ActionCellModel;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.LoginChecker;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

/**
 * 二级评论
 */
@Layout(id = R.layout.cell_second_comment)
public class SecondCommentCell extends BaseCell
{
    @ViewById(id = R.id.headIV) private ImageView headImage;
    @ViewById(id = R.id.nameTV) private TextView nameText;
    @ViewById(id = R.id.roleIV) private ImageView roleImage;
    @ViewById(id = R.id.likeLL) private LinearLayout likeLayout;
    @ViewById(id = R.id.likeIV) private ImageView likeImage;
    @ViewById(id = R.id.likeTV) private TextView likeCountText;
    @ViewById(id = R.id.timeTV) private TextView timeText;
    @ViewById(id = R.id.contentTV) private TextView contentText;
    /*data*/ ActionCellModel model;
    /**
     * Package-private so LikeRequestCallback can read it; while null, like changes are not
     * reported.
     */
    OnLikeClickListener likeListener;

    public SecondCommentCell(Context context)
    {
        super(context);
        initView(context);
    }

    public SecondCommentCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context)
    {

    }

    @Override
    public void bind(Object data)
    {
        // data must be an ActionCellModel; any other type throws ClassCastException here.
        model = (ActionCellModel) data;
        // The avatar comes from the user's getProvince value, loaded as a circle image with the
        // application context.
        ImageLoader.loadPrefixedCircleImage(getContext().getApplicationContext(), model.data.getUser().getProvince(), headImage);
        nameText.setText(model.data.getUser().getEmail());
        // A getRoleAvatarRes of -1 means no badge, and GONE also removes the view from the layout.
        roleImage.setVisibility(model.data.getUser().getRoleAvatarRes() == -1 ? View.GONE : View.VISIBLE); // 角色
        // The guard keeps -1 from ever reaching setImageResource.
        if (model.data.getUser().getRoleAvatarRes() != -1) { roleImage.setImageResource(model.data.getUser().getRoleAvatarRes()); }
        setLikeState(model.data.isLiked(), model.data.getLikeCount());
        timeText.setText(model.data.getDate());
        contentText.setText(model.data.getName()); // 内容
    }

    /**
     * Shared by bind, onLikeClick and the failure callback; it touches only the two like views and
     * never the model.
     */
    final void setLikeState(boolean isLiked, int count)
    {
        likeImage.setImageResource(isLiked ? R.drawable.icon_lesson_zan1_nor : R.drawable.icon_anbo_zan_nor);
        likeCountText.setText(String.format("%d", count));
    }

    @ViewClick(ids = R.id.headIV) private void onUserClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putString("userId", model.data.getUser().getUserId());
        ActivityLauncher.startActivity(UserInfoActivity.class, -1, bundle);
    }

    @ViewClick(ids = R.id.likeLL) private void onLikeClick(View v)
    {
        // When not logged in, nothing changes and no request is sent.
        if (!LoginChecker.ensureLoggedIn()) { return; }
        boolean like = !model.data.isLiked();
        // Example: unliked with 7 likes becomes liked with 8, and liked with 7 becomes unliked
        // with 6; model.data itself is not changed here.
        int count = like ? model.data.getLikeCount() + 1 : model.data.getLikeCount() - 1;
        // The views change before the request runs; on failure LikeRequestCallback resets them
        // from model.data.
        setLikeState(like, count);
        // The action from the model runs as a WorkTask on the default executor, and
        // LikeRequestCallback is handed to SilentProcessView to receive the result.
        TaskManager.getDefaultExecutor().execute(new WorkTask(
                model.createAction(),
                (WorkTask.Callback) new SilentProcessView().setTimer(new LikeRequestCallback(this))
        ));
    }

    public void setOnClickLikeListener(OnLikeClickListener listener)
    {
        this.likeListener = listener;
    }

    public interface OnLikeClickListener
    {
        /**
         * realchange is the +1 or -1 sent by LikeRequestCallback.onSuccess.
         */
        void onLikeChanged(int realchange);
    }
}
