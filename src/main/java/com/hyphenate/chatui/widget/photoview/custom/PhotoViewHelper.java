package com.hyphenate.chatui.widget.photoview.custom;

import android.app.Activity;

import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.dialog.ContentDialog;

import java.util.List;

/**
 * 在对话框中显示图片列表的辅助类
 */
public final class PhotoViewHelper {
    private PhotoViewHelper() { }
    /**
     * 显示图片列表对话框，从第一张开始
     * @param imagePathList 显示图片列表
     */
    public static void previewPhotoInDialog(final List<String> imagePathList){
        PhotoViewHelper.previewPhotoInDialog(imagePathList, 0);
    }
    /**
     * 显示图片列表对话框
     * @param imagePathList 显示图片列表
     * @param currentIndex 当前显示索引
     */
    public static void previewPhotoInDialog(final List<String> imagePathList, int currentIndex){
        // The preview view is built in this activity's context.
        Activity ctx = ActivityLauncher.getCurrentActivity();
        PhotoViewPreviewPictureView previewView = new PhotoViewPreviewPictureView(ctx);
        // For a null or empty list or an index past the end, showImage returns without an adapter,
        // but the dialog below still opens.
        previewView.showImage(imagePathList, currentIndex);
        // 设置对话框
        ContentDialog.Builder builder = new ContentDialog.Builder();
        // The tap handler passes this same id to Dialogs.dismissById, so both places must keep using dialogId.
        builder.setId(PhotoViewPreviewPictureView.dialogId);
        builder.setContentView(previewView);
        builder.setFullScreen(true);
        Dialogs.show(builder);
    }
}
