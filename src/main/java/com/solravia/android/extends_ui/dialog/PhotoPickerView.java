/*
 * Content view of the photo picker dialog, inflated from a layout with a pick-picture option and a
 * take-photo option. A click on either calls the matching ActivityLauncher method with the request
 * code. It passes LaunchParams when they were given and otherwise the PhotoResultListener. It then
 * closes the dialog through Dialogs.dismissDialog, which targets the default dialog id.
 */
package com.solravia.android.extends_ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solravia.android.R;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.activity.LaunchParams;
import com.solravia.android.extends_ui.activity.PhotoResultListener;

public class PhotoPickerView extends FrameLayout implements View.OnClickListener {
    private int requestCode;
    private PhotoResultListener listener;
    private LaunchParams params;
    private LinearLayout pickPictureLayout;
    private LinearLayout takePhotoLayout;

    public PhotoPickerView(Context context, int requestCode, PhotoResultListener listener) {
        super(context);
        this.requestCode = requestCode;
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.ulfy_dialog_tack_or_pick_picture, this);
        pickPictureLayout = (LinearLayout) findViewById(R.id.pickPictureLL);
        takePhotoLayout = (LinearLayout) findViewById(R.id.tackPhotoLL);
        pickPictureLayout.setOnClickListener(this);
        takePhotoLayout.setOnClickListener(this);
    }

    /** 拍照或选图后按params的宽高比裁剪 */
    public PhotoPickerView(Context context, int requestCode, LaunchParams params) {
        // Reuses the listener constructor with no listener, so this form relies on params alone.
        this(context, requestCode, (PhotoResultListener) null);
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        // params is checked first, so when params are present the listener is never passed.
        if (v == pickPictureLayout && params != null) {
            ActivityLauncher.pickPicture(requestCode, params);
        } else if (v == pickPictureLayout) {
            ActivityLauncher.pickPicture(requestCode, listener);
        } else if (v == takePhotoLayout && params != null) {
            ActivityLauncher.takePhoto(requestCode, params);
        } else if (v == takePhotoLayout) {
            ActivityLauncher.takePhoto(requestCode, listener);
        }
        // Runs for any click routed here, after the launch call.
        Dialogs.dismissDialog();
    }
}
