/*
 * Lets the user crop a picture passed as a MediaItem in the "image" extra and returns the crop to
 * the caller. onCreate decodes the file at half resolution and hands it, with the "height" extra,
 * to a ClipImageLayout. Crop writes the clipped bitmap as a JPEG under external storage, points
 * the same MediaItem at the new file and finishes with RESULT_OK. Cancel finishes without setting
 * a result.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ui.view.ClipImageLayout;
import com.welrolix.util.BitmapUtil;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropPicActivity extends BaseActivity {

    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.crop)
    TextView crop;
    @Bind(R.id.clip_layout)
    ClipImageLayout clipLayout;
    private int targetHeight;
    private Bitmap croppedBitmap;
    private MediaItem pictureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_pic);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }

        // A missing height extra yields 0.
        targetHeight = getIntent().getIntExtra("height", 0);
        pictureFile = (MediaItem) getIntent().getSerializableExtra("image");
        croppedBitmap = decodeSampledBitmap(pictureFile.getPath());
        clipLayout.setmZoomImageView(croppedBitmap);
        clipLayout.setmZoomImageViewHeight(targetHeight);
    }

    private Bitmap decodeSampledBitmap(String videoPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoPath, opts);
        // inSampleSize 2 halves both width and height, leaving a quarter of the pixels: a
        // 4000x3000 photo decodes as 2000x1500. RGB_565 uses two bytes per pixel and drops alpha.
        opts.inSampleSize = 2;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        // Bounds-only mode must be switched off here, or decodeFile would return null instead of a
        // bitmap.
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(videoPath,opts);
    }

    @OnClick({R.id.cancel, R.id.crop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.crop:
                final Bitmap bitmap = clipLayout.getClippedBitmap();
                try {
                    // If saving throws, the exception is printed and the activity stays open with
                    // no result set.
                    String imgName = BitmapUtil.generateRandomName();
                    saveThumb(bitmap, imgName);
                    // The new path matches the directory saveThumb writes to: the external storage
                    // root, then video_thumb, then the generated name.
                    pictureFile.setPath(getThumbDir() + "/v" + "ideo_thumb/" + imgName);
                    Intent intent = new Intent();
                    intent.putExtra("image", pictureFile);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public static String getThumbDir() {
        File thumbDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : null;
        // Returns null when external storage is not mounted, and saveThumb turns that null into an
        // IOException.
        return thumbDir != null ? thumbDir.toString() : null;
    }

    public void saveThumb(Bitmap bitmap, String bitName) throws IOException {
        String root = getThumbDir();
        if (root == null) {
            throw new IOException("External storage is not mounted");
        }
        String dir = root + "/v" + "ideo_thumb/";
        File file = new File(dir);
        // mkdir creates only this last directory level; the storage root already exists when
        // mounted.
        if (!file.exists()) {
            file.mkdir();
        }
        File fileName = new File(dir + bitName);
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(
                fileName));
        // The bitmap is written as JPEG at quality 80 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.flush();
        out.close();
    }
}
