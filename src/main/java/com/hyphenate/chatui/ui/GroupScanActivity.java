/*
 * Displays a group's QR card: an avatar grid built from the group's stored image list, the group
 * name from the intent, and a QR code. The QR code encodes a server URL that carries the current
 * user id and the group id. The "more" button toggles a full-screen popup. Its save button writes
 * the QR bitmap as a PNG to external storage, registers it with the media store and broadcasts a
 * scan request. Cancel, or a tap on the popup's top area, closes the popup.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.view.ImageDisplayer;
import com.welrolix.ui.view.NineGridImageView;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.google.zxing.WriterException;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.utils.EaseUserUtils;
import com.solravia.android.extends_ui.DimenUtils;
import com.umeng.analytics.MobclickAgent;
import com.zxing.encoding.QrCodeEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupScanActivity extends BaseActivity implements View.OnClickListener {
    private NineGridImageView mGroupIcon;
    private String mGroupId;
    private ImageView mGroupScan;
    private TextView mGroupName;
    PopupWindow popupWindow;
    private View popwindow_view;
    /**
     * Encoded once in onCreate and reused by the save action, so saving never re-encodes.
     */
    private Bitmap qrcodeBitmap;

    private ImageDisplayer<String> mAdapter;
    /**
     * Avatar URLs for the grid; filled once in onCreate before being handed to the grid view.
     */
    private List<String> icons=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_scan);
        mGroupId = getIntent().getStringExtra("groupId");
        String groupName = getIntent().getStringExtra("groupName");
        mGroupIcon = (NineGridImageView) findViewById(R.id.group_icon);
        mGroupName = (TextView) findViewById(R.id.group_name);
        mGroupName.setText(groupName);
        mGroupScan = (ImageView) findViewById(R.id.icon_scan);
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回按钮
                onBackPressed();
            }
        });
        // The adapter loads each URL into the grid cell through the shared avatar loader.
        mAdapter = new ImageDisplayer<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                EaseUserUtils.setUserAvatarByUrl(context,s,imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                ImageView imageView = super.generateImageView(context);
                return imageView;
            }
        };
        // The model stores the group's avatar URLs as one string joined by '$'. split takes a
        // regex, so the dollar sign is escaped. For example, "a$b" gives [a, b], while an empty or
        // null value leaves icons empty.
        String groupImages = HuanXinHelper.getInstance().getModel().getGroupImages(mGroupId);
        String[] group_images = null;
        if (!TextUtils.isEmpty(groupImages)) {
            group_images = groupImages.split("\\$");
        }
        if (group_images != null && group_images.length > 0) {
            for (String group_image : group_images) {
                icons.add(group_image);
            }
        }
        mGroupIcon.setAdapter(mAdapter);
        mGroupIcon.setImagesData(icons);
        // The popup content is inflated once and reused for every showing.
        popwindow_view = LayoutInflater.from(this).inflate(R.layout.group_scan_popwindow, null);
        popwindow_view.findViewById(R.id.save).setOnClickListener(this);
        popwindow_view.findViewById(R.id.cancel).setOnClickListener(this);
        popwindow_view.findViewById(R.id.topLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(popwindow_view);
        // setOutsideTouchable together with a non-null background drawable lets touches outside
        // the content dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // The card URL carries the current chat user and this group id as query parameters.
        String url = ServerUrls.baseUrl + "/index.php/Weixin/User/card?type=2&user_id=" + HuanXinHelper.getInstance().getCurrentUsernName() + "&group_id=" + mGroupId;

        try {
            // The QR size is 250dp converted to pixels. On WriterException the image view stays
            // empty and qrcodeBitmap stays null.
            qrcodeBitmap = QrCodeEncoder.createQrCode(url, DimenUtils.dpToPx(250.0F));
            mGroupScan.setImageBitmap(qrcodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.more:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // With MATCH_PARENT size and NO_GRAVITY at 0,0, the popup covers the whole
                    // window; mGroupIcon only supplies the window token.
                    popupWindow.showAtLocation(mGroupIcon, Gravity.NO_GRAVITY, 0, 0);
                }
                break;
            case R.id.save:
                // The toast reports the result, and the popup closes in both cases.
                if (saveImageToGallery(qrcodeBitmap)) {
                    ToastUtil.getInstance().showShort("保存成功");
                } else {
                    ToastUtil.getInstance().showShort("保存失败");
                }
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 保存图片
     *
     * @param bmp 图片的Bitmap
     * @return 保存成功:返回true, 保存失败:返回false
     */
    public boolean saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "WelroLix");
        // mkdir creates only the last directory level and its result is not checked; if it fails,
        // opening the stream throws FileNotFoundException and the method returns false.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp names the file, so saves in different milliseconds never
        // overwrite each other.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage copies the file into the media store and returns a content URI string.
            // If it returns null, Uri.parse throws NullPointerException, which the catch below
            // turns into false.
            String uriStr = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
            String path = getFilePathByContentResolver(Uri.parse(uriStr));
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // If the path lookup returned null, new File throws NullPointerException, which is
            // also caught and returns false.
            intent.setData(Uri.fromFile(new File(path)));
            sendBroadcast(intent);
            return true;
        } catch (FileNotFoundException | NullPointerException e) { // no gallery: insertImage gives null
            return false;
        }
    }

    /**
     * Reads the media store file-path column for a content URI. It returns null for a null URI or
     * when the query yields anything other than exactly one row, and it throws when the resolver
     * returns no cursor.
     */
    private String getFilePathByContentResolver(Uri uri) {
        if (null == uri) {
            return null;
        }
        Cursor c = this.getContentResolver()
                .query(uri, null, null, null, null);
        String filePath = null;
        if (null == c) {
            throw new IllegalArgumentException("Query on " + uri + " returns null result.");
        }
        try {
            if ((c.getCount() != 1) || !c.moveToFirst()) {
            } else {
                filePath = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } finally {
            // The finally block closes the cursor even when the column lookup throws.
            c.close();
        }
        return filePath;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
