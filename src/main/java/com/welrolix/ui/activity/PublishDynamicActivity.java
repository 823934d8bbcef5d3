/*
 * Lets the user write a short post, attach pictures or a video, and publish it. Picked media
 * arrive through a bus event from MultiMediaPickerActivity, and a recorded video arrives through
 * an activity result for REQUEST_VIDEO. Each path stores the items, shows either the picture table
 * or the video frame, and refreshes the grid. Taps on the grid open a bottom popup or the picker.
 * submitDynamic checks the text, shows the loading dialog and starts PublishDynamicUploadTask on a
 * new thread. The response callbacks then either close the page with RESULT_OK or show the
 * server's message in a dialog.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.BitmapUtil;
import com.welrolix.util.ToastUtil;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.TableGridAdapter;
import com.solravia.android.extends_ui.helper.LengthWatcher;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.ulfybus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发布动态页面
 */

public class PublishDynamicActivity extends BaseActivity
        implements ResponseCallbacks.ErrorListener,
        ResponseCallbacks.ResponseListener, TableGridAdapter.OnItemClickListener {

    @Bind(R.id.describeET)
    EditText describeET;
    /**
     * Draws the picture table. It is created in initViews and refreshed after every change to the
     * chosen media.
     */
    TableGridAdapter pictureGrid;
    @Bind(R.id.pictureTL)
    TableLayout pictureTL;
    @Bind(R.id.videoIV)
    ImageView videoIV;
    @Bind(R.id.playIV)
    ImageView playIV;
    @Bind(R.id.deleteVideoIV)
    ImageView deleteVideoIV;
    @Bind(R.id.videoFL)
    FrameLayout videoFL;
    private View bottomPopView;
    @Bind(R.id.wordCountTV)
    TextView wordCountTV;

    PopupWindow popWindow;
    /**
     * Currently chosen pictures. Each picture pick event replaces the whole list, and its size
     * decides what a grid tap does.
     */
    List<MediaItem> selectedPictures = new ArrayList<>();
    /**
     * Chosen videos. Only the first item feeds the thumbnail, and the delete icon empties the
     * list.
     */
    List<MediaItem> selectedVideos = new ArrayList<>();
    LoadingDialog progressDialog;

    /**
     * pgsId comes from the intent extra. videoCover holds what BitmapUtil.saveThumbnail returned
     * for the latest video and keeps its previous value when saving throws.
     */
    String pgsId, extraId, mediaType = "0", videoCover;
    /**
     * Matched in onActivityResult, where the result must carry the video's content Uri under the
     * uri extra.
     */
    private static final int REQUEST_VIDEO = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dynamic);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        pgsId = getIntent().getStringExtra("pgs_id");
        setTitle("发动态");
        setRightGreenText("发布");

        setRightGreenTextClickListener(new PublishDynamicOnClickListener(this));

        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_VIDEO is handled; any other result does nothing
        // beyond the super call.
        if (resultCode == RESULT_OK && requestCode == REQUEST_VIDEO) {
            Uri videoUri = data.getParcelableExtra("uri");
            String videoPath = null;

            // Asks the media store for the file path and duration of the returned Uri, and reads
            // only the first row.
            String[] videoProjection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
            Cursor videoCursor = getContentResolver().query(videoUri, videoProjection, null, null, null);

            if (videoCursor != null && videoCursor.moveToFirst()) {
                int pathIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                videoPath = videoCursor.getString(pathIndex);

                int durationIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                videoCursor.getInt(durationIndex);
            }
            // The cursor is closed whether or not it had a row.
            if (videoCursor != null) {
                videoCursor.close();
            }
            // Without a readable path nothing changes: no item is added and the views keep their
            // state.
            if (videoPath == null) {
                return;
            }
            // The recorded file is appended to selectedVideos rather than replacing earlier
            // entries, unlike the picker event, which replaces the whole list.
            MediaItem mediaItem = new MediaItem(0, "", videoPath, 0L);
            selectedVideos.add(mediaItem);

            pictureTL.setVisibility(View.GONE);
            videoFL.setVisibility(View.VISIBLE);
            videoIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The thumbnail comes from the file and is saved to disk as videoCover. If saving
            // fails, the exception is swallowed and the rounded preview is still shown.
            final Bitmap bitmap = ActivityLauncher.getVideoThumbnail(new File(videoPath));
            try {
                videoCover = BitmapUtil.saveThumbnail(bitmap, BitmapUtil.generateRandomName());
            } catch (IOException ignored) {

            }
            RoundedCornerFilter filter = new RoundedCornerFilter(3, 2, DimenUtils.dpToPx(5.0F));
            videoIV.setImageBitmap(filter.apply(bitmap));
            pictureGrid.refresh();
        }
    }

    /**
     * Rejects only empty text; text made of spaces passes. The dialog is shown before the upload
     * thread starts, so it is visible for the whole request.
     */
    public void submitDynamic() {
        if (TextUtils.isEmpty(describeET.getText().toString())) {
            ToastUtil.getInstance().showShort("必须添加文字哦");
        } else {
            progressDialog.show();
            new Thread(new PublishDynamicUploadTask(this)).start();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONObject; handlePublishResult then dismisses the dialog and may
        // finish the page.
        JSONObject json = (JSONObject) response;
        handlePublishResult(json);
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // The error task is posted with runOnUiThread, so it runs on the main thread whichever
        // thread reports the error.
        runOnUiThread(new PublishDynamicErrorTask(this));
    }

    /**
     * Must run after ButterKnife.bind, because it attaches the length watcher to describeET and
     * the grid adapter to pictureTL. One LoadingDialog instance is reused for every submit.
     */
    public void initViews() {
        progressDialog = new LoadingDialog(this, null,
                "发布中...", null, new PublishDynamicDialogCallback(this),
                false, true, false);
        new LengthWatcher(new PublishDynamicWordCountListener(this), describeET);
        pictureGrid = new TableGridAdapter(pictureTL, true, 3, 1, 1);
        pictureGrid.setColor(DimenUtils.dpToPx(2.5F));
        pictureGrid.setOnItemClickListener(this);
        pictureGrid.setViewProvider(new PublishDynamicPictureAdapter(this));

        bottomPopView = LayoutInflater.from(this).inflate(
                R.layout.publish_dynamic_bottom_popwindow, null);
        // Each of the popup's four controls (choose_pic, choose_video, cancel and the topLayout
        // area) gets a listener that holds this activity.
        bottomPopView.findViewById(R.id.choose_pic).setOnClickListener(new PublishDynamicPickPictureListener(this));
        bottomPopView.findViewById(R.id.choose_video).setOnClickListener(new PublishDynamicRecordVideoListener(this));
        bottomPopView.findViewById(R.id.cancel).setOnClickListener(new PublishDynamicDismissListener(this));
        bottomPopView.findViewById(R.id.topLayout).setOnClickListener(new PublishDynamicForceDismissListener(this));
        // A full-screen, focusable popup that closes on outside touches. The background drawable
        // is needed for outside touches and the back key to dismiss a PopupWindow on older Android
        // versions.
        popWindow = new PopupWindow(this);
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setContentView(bottomPopView);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * Type 1 replaces the picture list and shows the table. Type 2 replaces the video list, shows
     * the video frame and builds the thumbnail from the first item, so a type 2 event must carry
     * at least one item. Other types are ignored.
     */
    @Subscribe(mode = 0)
    public void onMediaPicked(MultiMediaPickerActivity.PickResultEvent result) {
        if (result.type == 1) {
            pictureTL.setVisibility(View.VISIBLE);
            videoFL.setVisibility(View.GONE);
            selectedPictures = result.items;
            List<File> files = new ArrayList<>();
            for (MediaItem singlePick : selectedPictures) {
                files.add(new File(singlePick.getPath()));
            }
            pictureGrid.refresh();
        } else if (result.type == 2) {
            pictureTL.setVisibility(View.GONE);
            videoFL.setVisibility(View.VISIBLE);
            videoIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
            selectedVideos = result.items;
            final Bitmap bitmap = ActivityLauncher.getVideoThumbnail(new File(selectedVideos.get(0).getPath()));
            try {
                videoCover = BitmapUtil.saveThumbnail(bitmap, BitmapUtil.generateRandomName());
            } catch (IOException ignored) {

            }
            RoundedCornerFilter filter = new RoundedCornerFilter(3, 2, DimenUtils.dpToPx(5.0F));
            videoIV.setImageBitmap(filter.apply(bitmap));
            pictureGrid.refresh();
        }
    }

    @Override
    public void onItemClick(TableLayout tableLayout, ViewGroup parent, View view, int column, int row, int index) {
        if (selectedPictures.size() == 0) {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
            } else {
                // Shown at 0,0 with NO_GRAVITY; describeET serves only as the anchor for the
                // window, and the match-parent size makes the popup cover the screen.
                popWindow.showAtLocation(describeET, Gravity.NO_GRAVITY, 0, 0);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("searchType", 1);
            bundle.putInt("maxCount", 3);
            bundle.putSerializable("selectMultiMediaEntities", (Serializable) selectedPictures);
            ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bundle);
        }
    }

    @OnClick(R.id.deleteVideoIV)
    public void onClick() {
        pictureTL.setVisibility(View.VISIBLE);
        videoFL.setVisibility(View.GONE);
        selectedVideos.clear();
        pictureGrid.refresh();
    }

    public void handlePublishResult(JSONObject result) {
        // A status of "0" counts as success: the value text is toasted, RESULT_OK is set and the
        // page closes. Any other status, including a missing one that optString returns as an
        // empty string, shows the value text in a new LoadingDialog instead.
        progressDialog.dismiss();
        if ("0".equals(result.optString("status"))) {
            ToastUtil.getInstance().showShort(result.optString("value"));
            setResult(RESULT_OK);
            finish();
        } else {
            String msg = result.optString("value");
            new LoadingDialog(this, null, msg, null,
                    new PublishDynamicActivityCallback(this),
                    false, true, true).show();
        }
    }
}
