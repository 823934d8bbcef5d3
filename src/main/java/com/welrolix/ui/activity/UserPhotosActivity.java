/*
 * Opens a user's photo album and shows an edit button only on the viewer's own album. onCreate
 * starts a background AlbumPage load that fills the content frame and reports to
 * UserPhotosLoaderCallback. It then sets up the title bar, whose edit button depends on
 * isCurrentUser.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.model2.User;
import com.welrolix.page.AlbumPage;
import com.welrolix.ui.view.UserPhotosView;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;
import com.solravia.core.util.NumberFormatter;

/**
 * 用户相册
 */
public class UserPhotosActivity extends TitleRightButtonActivity {
    AlbumPage photoRequest ;
    UserPhotosView photoListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, because isCurrentUser reads the album id set here.
        loadPhotos(savedInstanceState);
        initViews(savedInstanceState);
    }

    // 读取图片
    private void loadPhotos(Bundle savedInstanceState){
        photoRequest = new AlbumPage();
        // The user id from the launch extras serves as the album id.
        photoRequest.albumId = ActivityLauncher.getExtras().getString("userId");
        TaskManager.getDefaultExecutor().execute(
                new WorkTask(
                        photoRequest.createLoadTask(),
                        (WorkTask.Callback) new InlineDataLoader(getContentFrame(), photoRequest)
                                .setListener(new UserPhotosLoaderCallback(this))
                )
        );
    }

    private void initViews(Bundle savedInstanceState) {
        setTitle("相册");
        setRightText2("编辑");
        boolean isCurrentUser = isCurrentUser();
        // INVISIBLE hides the edit button for other users but keeps its space in the title bar.
        rightFrame.setVisibility(isCurrentUser ? View.VISIBLE : View.INVISIBLE);
        if (isCurrentUser) {
            setRightButtonListener(new UserPhotosRightButtonListener(this));
        }
    }

    final boolean isCurrentUser() {
        // An empty album id, or no cached user, counts as someone else's album.
        if (NumberFormatter.isEmpty((CharSequence) photoRequest.albumId)) return false;
        User user = EntityCache.getSerializable(User.class);
        return user != null && photoRequest.albumId.equals(user.getUserId());
    }
}
