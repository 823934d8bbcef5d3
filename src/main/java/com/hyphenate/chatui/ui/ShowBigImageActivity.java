/*
 * Shows one chat picture full screen. onCreate picks the picture's source from the extras and
 * loads it with Glide into an EasePhotoView. Both tap callbacks go to CloseTapListener, which
 * finishes the activity.
 */
package com.hyphenate.chatui.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hyphenate.chatui.widget.photoview.EasePhotoView;
import com.hyphenate.chatui.widget.photoview.PhotoViewAttacher;
import com.welrolix.R;
import com.welrolix.ui.activity.BaseActivity;

/**
 * A chat picture full screen, zoomable; a tap closes it. Extras: "uri" (the local picture), else
 * "remotepath" (its server copy; "localUrl" and "secret" tell where it is kept and the key to it).
 */
public class ShowBigImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_show_big_image);
        EasePhotoView image = (EasePhotoView) findViewById(R.id.image);
        // With both a photo tap and a view tap listener, a tap closes the screen whether it lands
        // on the picture or on the area around it.
        image.setOnPhotoTapListener(new CloseTapListener());
        image.setOnViewTapListener(new CloseTapListener());
        Uri uri = getIntent().getParcelableExtra("uri");
        String remotePath = getIntent().getStringExtra("remotepath");
        // The order is: uri first, then remotepath when it is non-empty, then localUrl. For
        // example, with no uri, an empty remotepath and a localUrl of "/p/a.jpg", the picture
        // loads from "/p/a.jpg". The "secret" extra is never read here.
        Object source = uri != null ? uri : (TextUtils.isEmpty(remotePath) ? getIntent().getStringExtra("localUrl") : remotePath);
        // toString turns a Uri into its string form, so every source is loaded as a string, and
        // null is replaced so load never receives null.
        Glide.with(this).load(source == null ? "" : source.toString())
                .placeholder(R.drawable.default_big_pic).error(R.drawable.default_big_pic).into(image);
    }

    private final class CloseTapListener implements PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnViewTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            finish();
        }

        @Override
        public void onViewTap(View view, float x, float y) {
            finish();
        }
    }
}
