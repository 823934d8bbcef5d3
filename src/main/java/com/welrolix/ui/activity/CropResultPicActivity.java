/*
 * Lets the user either crop a picked image or keep it whole, then hands it back to the caller.
 * onCreate reads the MediaItem extra "image", decodes its file at half resolution and passes the
 * bitmap to the clip layout. The crop button saves the clipped bitmap as a JPEG in the video_thumb
 * folder under the external storage root and points the item's path at that file. The
 * original-image button returns the item unchanged. Both buttons send the item back under the same
 * "image" key with RESULT_OK and finish.
 */
package com.welrolix.ui.activity;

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

public class CropResultPicActivity extends BaseActivity {
    /** 标题栏原图按钮 */
    @Bind(R.id.yuantu)
    TextView yuantu;
    /** 标题栏裁剪按钮 */
    @Bind(R.id.crop)
    TextView crop;

    /** 没有裁剪的原图 */
    private Bitmap sourceBitmap;
    /** 剪切框布局 */
    @Bind(R.id.clip_layout)
    ClipImageLayout clipLayout;
    /** 传递进来的视频图片和路径的实体类 */
    private MediaItem selectedMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_result_pic);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }

        /** 取到当前选中的视频的图片实体类 */
        selectedMedia = (MediaItem) getIntent().getSerializableExtra("image");
        // The "image" extra must be present, because getPath is called on it without a check.
        sourceBitmap = decodeSampledBitmap(selectedMedia.getPath());
        clipLayout.setmZoomImageView(sourceBitmap);
    }


    @OnClick({R.id.crop, R.id.yuantu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crop:
                Bitmap bitmap = clipLayout.getClippedBitmap();
                try {
                    String fileName = BitmapUtil.generateRandomName();
                    saveThumbnail(bitmap, fileName);
                    // This path is built the same way as saveThumbnail's target, so the returned
                    // item points at the file that was just written.
                    selectedMedia.setPath(getStoragePath()+"/video_thumb/"+fileName);//压缩完的图片路径
                    Intent intent = new Intent();
                    intent.putExtra("image", selectedMedia);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (IOException e) {
                    // If saving fails, no result is set and the activity stays open on the crop
                    // view.
                    e.printStackTrace();
                }
                break;

            case R.id.yuantu:
                Intent intent = new Intent();
                intent.putExtra("image", selectedMedia);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /** 得到SD卡路径 */
    public static String getStoragePath() {
        String state = Environment.getExternalStorageState();
        File sdCardDir = null;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            sdCardDir = Environment.getExternalStorageDirectory();//获取跟目录
        }
        return sdCardDir.toString();
    }

    /** 保存剪切的照片 */
    public void saveThumbnail(Bitmap bitmap, String fileName) throws IOException {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IOException("External storage is not mounted");
        }
        // mkdir creates only the last level, video_thumb, so the storage root itself must already
        // exist.
        String add_path = getStoragePath() + "/video_thumb/";
        File destDir = new File(add_path);
        if (!destDir.exists()) {
            destDir.mkdir();
        }

        File photoFile = new File(add_path + fileName);
        BufferedOutputStream boss = new BufferedOutputStream(new FileOutputStream(photoFile));
        // JPEG at quality 80 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, boss);
        boss.flush();
        boss.close();
    }

    /** 按尺寸对图片进行压缩处理 */
    private Bitmap decodeSampledBitmap(String pathName) {
        // The fixed factor of 2 halves each side whatever the image size. For example, a 4000x3000
        // photo decodes to 2000x1500, and at 2 bytes per pixel in RGB_565 that takes 6,000,000
        // bytes.
        int inSampleSize = 2;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // 获取这个图片的宽和高，注意此处的bitmap为null
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
        opts.inSampleSize = inSampleSize;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, opts);
    }

}
