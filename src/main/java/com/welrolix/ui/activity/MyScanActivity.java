/*
 * Displays the current user's personal QR card. It reads the cached User, shows the email, loads a
 * round avatar from the value returned by getProvince, and picks an icon from the level. It then
 * encodes a server card URL containing the user id into a QR bitmap. The more button toggles a
 * full-screen popup whose save action writes that bitmap as a PNG under external storage, inserts
 * it into MediaStore, resolves the stored path and broadcasts a media scan. A toast reports the
 * result, and the popup closes after save or cancel.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.google.zxing.WriterException;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.DimenUtils;
import com.umeng.analytics.MobclickAgent;
import com.zxing.encoding.QrCodeEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 这里只是对个人的展示二维码
 * 
 */
public class MyScanActivity extends BaseActivity implements OnClickListener {
	/**
	 * Set only when QR encoding succeeds; it stays null after a WriterException.
	 */
	private Bitmap qrBitmap;
	private ImageView groupIcon;
	private ImageView scanIcon;
	private TextView groupName;
	private User user;
	private ImageView sexIcon;
	private View popupView;
	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_scan);
		// Needs a User already in EntityCache, because the lines below dereference it straight
		// away.
		user = EntityCache.getSerializable(User.class);
		groupIcon = (ImageView) findViewById(R.id.group_icon);
		groupName = (TextView) findViewById(R.id.group_name);
		groupName.setText(user.getEmail());
		scanIcon = (ImageView) findViewById(R.id.icon_scan);
		sexIcon = (ImageView) findViewById(R.id.sex);
		findViewById(R.id.more).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		ImageLoader.loadPrefixedCircleImage(this, user.getProvince(), groupIcon);

		// Only levels 1 and 2 change the icon; any other value keeps the image from the layout.
		switch (user.getLevel()) {
			case 1:
				sexIcon.setImageResource(R.drawable.welrolix_icon_man_nor);
				break;
			case 2:
				sexIcon.setImageResource(R.drawable.welrolix_icon_woman_nor);
				break;
		}

		// Inflated without a parent, because it becomes the popup's own content view.
		popupView = LayoutInflater.from(this).inflate(R.layout.group_scan_popwindow, null);
		popupView.findViewById(R.id.save).setOnClickListener(this);
		popupView.findViewById(R.id.cancel).setOnClickListener(this);
		popupView.findViewById(R.id.topLayout).setOnClickListener(new DismissClickListener(this));

        // 创建popupWIndow
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(popupView);
        // Together with focusable, lets touches outside the popup and the back key reach it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
		//解决点击返回键关闭popupwindow
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		
		/* 显示二位码 */
		String url = ServerUrls.baseUrl +"/index.php/Weixin/User/card?type=1&user_id="+ user.getUserId();
		try {
			// The side length for the QR bitmap comes from dpToPx(250).
			int dimen = DimenUtils.dpToPx(250);
			qrBitmap = QrCodeEncoder.createQrCode(url, dimen);
			scanIcon.setImageBitmap(qrBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more:
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				// groupIcon only supplies a window to attach to; with NO_GRAVITY at 0,0 and
				// match-parent size, the popup covers the screen.
				popupWindow.showAtLocation(groupIcon, Gravity.NO_GRAVITY, 0, 0);
			}
			break;
		case R.id.save:
			if (saveToGallery(qrBitmap)) {
				ToastUtil.getInstance().showShort("保存成功");
			} else {
				ToastUtil.getInstance().showShort("保存失败");
			}
			// The popup closes whether or not the save succeeded.
			popupWindow.dismiss();
			break;
		case R.id.cancel:
			popupWindow.dismiss();
			break;
		}
		
	}
	/**
	 * Returns true only when the file is written, inserted into MediaStore and its path resolved.
	 * If the directory cannot be made, the stream constructor throws FileNotFoundException and the
	 * method returns false.
	 */
	public boolean saveToGallery(Bitmap bitmap) {  
		File file = new File(android.os.Environment.getExternalStorageDirectory(), "ExampleApp");  
        if (!file.exists()) {  
            file.mkdir();  
        }
        // A timestamp in milliseconds makes the name, so 123456 gives 123456.png; two saves in the
        // same millisecond would use the same name.
        String filename = System.currentTimeMillis() + ".png";  
        File file1 = new File(file, filename);  
        FileOutputStream outstream;  
        try {  
            outstream = new FileOutputStream(file1);  
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstream);  
            outstream.flush();  
            outstream.close();  
        } catch (FileNotFoundException e1) {  
            return false;  
        } catch (IOException e) {  
            return false; 
        }  
          
        try {  
            // insertImage copies the file into MediaStore and returns a content URI string.
            // getImagePath then looks up that entry's file path; if it returns null, new
            // File(null) throws a NullPointerException, which the catch below turns into false.
            String imagePath = getImagePath(Uri.parse(MediaStore.Images.Media  
                    .insertImage(getContentResolver(), file1.getAbsolutePath(), filename, null)));  
            // Asks the media scanner to index the resolved path so the image appears in gallery
            // apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  
            intent.setData(Uri.fromFile(new File(imagePath)));  
            sendBroadcast(intent);  
        } catch (FileNotFoundException | NullPointerException e) { // no gallery: insertImage gives null
            return false;  
        }  
          
        return true;    
    }  
        
    /**
     * Returns the DATA column only when the query yields exactly one row. It returns null for a
     * null URI or any other row count, and throws IllegalArgumentException when the query returns
     * no cursor.
     */
    private String getImagePath(Uri externalContentUri) {  
		String imagePath = null;
		if (externalContentUri != null) {
			Cursor cursor = getContentResolver().query(externalContentUri, null, null, null, null);
			if (cursor == null) {
				throw new IllegalArgumentException("Query on " + externalContentUri + " returns null result.");
			}
			try {
				int i = cursor.getCount();  
				if (i == 1 && cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					imagePath = cursor.getString(columnIndex);
				}
			} finally {
				// The cursor is closed even if getColumnIndexOrThrow throws.
				cursor.close();
			}
		}
		return imagePath;
	}

	/**
	 * Umeng session tracking; each resume report is paired with the pause report below.
	 */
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
