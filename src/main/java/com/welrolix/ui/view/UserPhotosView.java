/*
 * Shows a user's album as a grid backed by an AlbumPage model and lets the user add photos through
 * a multi-media picker and, in edit mode, check and delete photos. Adds and deletes run as
 * WorkTasks on the default executor behind a progress dialog, and their callbacks redraw the grid
 * and post PhotosChangedEvent. The picker result comes back as an event, so the view is registered
 * on the event bus only while attached to a window. UiStateMachine holds the bottom-bar and
 * editing flags, which item clicks read and refreshUi applies.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.AlbumPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户个人相册视图
 */
@Layout(id = R.layout.view_user_photos)
public class UserPhotosView extends BaseView {
    public static final int PICK_REQUEST_CODE = 100;

    @ViewById(id = R.id.photosGV)
    private GridView photoGrid;
    @ViewById(id = R.id.emptyLL)
    private LinearLayout emptyView;
    @ViewById(id = R.id.bottomFL)
    private FrameLayout bottomLayout;
    @ViewById(id = R.id.uploadPhotoTV)
    private TextView uploadPhotoText;
    @ViewById(id = R.id.modifyLL)
    private LinearLayout modifyLayout;
    @ViewById(id = R.id.pickAllTV)
    private TextView pickAllText;
    @ViewById(id = R.id.deleteTV)
    private TextView deleteText;

    /**
     * Package-visible so the callbacks and click listener in this package can redraw the grid and
     * reach the model and state.
     */
    DataListAdapter adapter;
    AlbumPage photoModel;
    UiStateMachine stateMachine = new UiStateMachine();

    public UserPhotosView(Context context) {
        super(context);
        initViews(context);
    }

    public UserPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Runs after super(...), so the injected views such as photoGrid must already be bound; the
     * empty layout shows whenever the adapter has no items.
     */
    private void initViews(Context context) {
        adapter = new DataListAdapter();
        photoGrid.setAdapter(adapter);
        photoGrid.setEmptyView(emptyView);
        photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    @Override
    public void bindData(Object model) {
        // The model must be an AlbumPage, and the click handlers below use photoModel, so they
        // need bindData to have run first.
        photoModel = (AlbumPage)model;
        adapter.setData(photoModel.items);
        adapter.notifyDataSetChanged();
    }

    @ViewClick(ids = R.id.uploadPhotoTV)
    private void onAddPhotoClick(final View view) {
        final int MAX_ALBUM_COUNT = 21;
        // Remaining slots under the cap of 21: with 18 photos the picker is allowed 3, and with 21
        // or more the toast shows and nothing opens.
        int pickCount = MAX_ALBUM_COUNT - photoModel.items.size();
        if (pickCount <= 0) {
            DimenUtils.showToast("做多上传" + MAX_ALBUM_COUNT + "张相片");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("maxCount", pickCount);
        ActivityLauncher.startActivity(MultiMediaPickerActivity.class, PICK_REQUEST_CODE, bundle);
    }

    @Subscribe(mode = 0)
    public void onPhotosPicked(MultiMediaPickerActivity.PickResultEvent e) {
        // Each picked item becomes a File from its path; an empty pick still starts an add task
        // with an empty list.
        List<File> albums = new ArrayList<>();
        for (MediaItem item : e.items) {
            albums.add(new File(item.getPath()));
        }
        TaskManager.getDefaultExecutor().execute(new WorkTask(photoModel.createAddTask(albums), (WorkTask.Callback) new DialogProcessView().setTimer(new UploadPhotosCallback(this))));
    }

    @ViewClick(ids = R.id.pickAllTV)
    private void onToggleModeClick(final View view) {
        // Works as select-all or clear-all: if every photo is checked they are all unchecked,
        // otherwise all get checked.
        photoModel.setAllChecked(!photoModel.isAllChecked());
        adapter.notifyDataSetChanged();
    }

    @ViewClick(ids = R.id.deleteTV)
    private void onDeleteSelectedClick(final View view) {
        // The delete task is built from what is checked in photoModel, not from the grid.
        TaskManager.getDefaultExecutor().execute(new WorkTask(photoModel.createDeleteTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new DeletePhotosCallback(this))));
    }

    public static class PhotosChangedEvent { }
    public UiStateMachine getUiStateMachine() {
        return stateMachine;
    }

    /**
     * The setters only store the flags; nothing changes on screen until refreshUi is called.
     */
    public class UiStateMachine {
        private boolean bottomVisible;
        private boolean editing;
        public void refreshUi() {
            // With the bottom bar hidden, only its visibility changes and the model's edit mode is
            // left as it was.
            bottomLayout.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);
            if (bottomVisible) {
                // INVISIBLE keeps each hidden control's space in the layout, unlike GONE.
                uploadPhotoText.setVisibility(editing ? View.INVISIBLE : View.VISIBLE);
                modifyLayout.setVisibility(editing ? View.VISIBLE : View.INVISIBLE);
                photoModel.setEditMode(editing);
                adapter.notifyDataSetChanged();
            }
        }
        public void setBottomVisible(boolean bottomVisible) {
            this.bottomVisible = bottomVisible;
        }
        public void setEditing(boolean editing) {
            this.editing = editing;
        }
        public boolean isBottomVisible() {
            return bottomVisible;
        }
        public boolean isEditing() {
            return editing;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration makes onPhotosPicked reachable, and unregistering on detach stops events
        // from reaching a view that is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
