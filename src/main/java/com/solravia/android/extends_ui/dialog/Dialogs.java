/*
 * Static entry points that build and show dialogs, start photo or media picking, and dismiss
 * dialogs by id. Content dialogs built with a default Builder share DIALOG_ID, so dismissDialog
 * closes whichever of them is registered; PhotoPickerView closes itself this way. Alerts use their
 * own id, so dismissDialog leaves them open.
 */
package com.solravia.android.extends_ui.dialog;

import android.os.Bundle;
import android.view.Gravity;

import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.activity.LaunchParams;
import com.solravia.android.extends_ui.activity.PhotoPickerConfig;
import com.solravia.android.extends_ui.activity.PhotoResultListener;
import com.solravia.android.extends_ui.multi_media_picker.MediaLoader;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;

/**
 * 常用弹出框都可以在这里调用
 */
public final class Dialogs {
    static final String DIALOG_ID = "__ULFY_MAIN_DIALOG_ID__";
    static final String ALERT_ID = "__ULFY_MAIN_ALERT_ID__";
    static final String DATEPICKER_ID = "__ULFY_MAIN_DATEPICKER_ID__";

    private Dialogs() {
    }

    /**
     * 弹出通用视图
     */
    public static void show(ContentDialog.Builder builder) {
        new ContentDialog(builder).show();
    }

    /**
     * 拍照或从相册选择图片
     */
    public static void showPhotoPicker(int requestCode) {
        // The cast selects the PhotoResultListener overload.
        showPhotoPicker(requestCode, (PhotoResultListener) null);
    }

    /**
     * 拍照或从相册选择图片
     */
    public static void showPhotoPicker(int requestCode, PhotoResultListener photoResultListener) {
        PhotoPickerView pickerView = new PhotoPickerView(ActivityLauncher.getCurrentActivity(), requestCode, photoResultListener);
        ContentDialog.Builder builder = new ContentDialog.Builder();
        builder.setContentView(pickerView);
        builder.setContentGravity(Gravity.CENTER);
        Dialogs.show(builder);
    }

    /**
     * 拍照或从相册选择图片，然后按params的宽高比裁剪
     */
    public static void showPhotoPicker(int requestCode, LaunchParams params) {
        ContentDialog.Builder builder = new ContentDialog.Builder();
        builder.setContentView(new PhotoPickerView(ActivityLauncher.getCurrentActivity(), requestCode, params));
        builder.setContentGravity(Gravity.CENTER);
        Dialogs.show(builder);
    }

    /**
     * 按设置选择媒体：一张图片时拍照或从相册选择，否则打开多媒体选择页面
     */
    public static void showPhotoPicker(int requestCode, PhotoPickerConfig config) {
        // Only a single image uses the simple dialog, and then the rest of config is ignored. For
        // example, an image type with count 9 opens MultiMediaPickerActivity instead.
        if (config.type == MediaLoader.TYPE_IMAGE && config.count <= 1) {
            showPhotoPicker(requestCode);
        } else {
            Bundle extras = new Bundle();
            // The picker activity receives the media type and the limit under these keys and is
            // started with requestCode.
            extras.putInt("searchType", config.type);
            extras.putInt("maxCount", config.count);
            ActivityLauncher.startActivity(MultiMediaPickerActivity.class, requestCode, extras);
        }
    }

    /**
     * 记录确认结果的AlertDialog
     */
    public static void showAlert(String title, String message, AlertCallback callback) {
        // Uses the default mode, so a second alert is shown even while one is already open.
        new MessageDialog(ALERT_ID, title, message, callback).show();
    }

    /**
     * 消失默认id的Dialog
     */
    public static void dismissDialog() {
        dismissById(DIALOG_ID);
    }

    public static void dismissById(String dialogId) {
        // Does nothing when no dialog is registered under the id.
        BaseDialog dialog = DialogManager.getInstance().getDialog(dialogId);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
