/*
 * Checks the server for a newer app version, shows an update dialog, downloads the APK to external
 * storage on a background thread and starts its installation. State lives in static fields set by
 * init and in the shared INSTANCE, so init must run before checkUpdate or any dialog method. The
 * download thread reports progress and completion through handler messages, and updateInfo
 * supplies the download URL, file name and dialog text. installApk rebuilds the path the download
 * wrote to from savePath and the "name" entry.
 */
package com.welrolix;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateManager {
	private static final int MSG_PROGRESS = 1;
	private static final int MSG_FINISHED = 2;
	private static final int MSG_PREPARE = 3;
	private static final int MSG_ERROR = 4;

	private static int latestVersion;
	static NotificationManager notificationService;
	static Context context;
	static AlertDialog updateDialog;
	/**
	 * When true, stops the copy loop in DownloadThread; init resets it to false.
	 */
	private static boolean cancelled = false;

	public static UpdateManager INSTANCE = new UpdateManager();
	HashMap<String, String> updateInfo;
	RemoteViews notificationView;
	String savePath;
	int progress;


	private NotificationManager notificationManager;
	private Notification notification;
	private Intent intent;
	private PendingIntent pendingIntent;
	int updateMode;
	private AlertDialog progressDialog;
	ProgressBar progressBar;
	TextView titleView;
	boolean forceUpdate;

	private UpdateManager() {

	}

	/**
	 * Each call replaces the static context and the update dialog created by any earlier call.
	 */
	public static UpdateManager init(Context context, int version) {
		UpdateManager.context = context;
		latestVersion = version;
		cancelled = false;
		updateDialog = new AlertDialog.Builder(UpdateManager.context).create();
		notificationService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		return INSTANCE;
	}

	/**
	 * Sends the channel and the installed version code; UpdateResponseListener or
	 * UpdateErrorListener handles the answer.
	 */
	public void checkUpdate() {
		// 版本号和下載地址由客戶端向服務器獲取
		HttpHelper.getInstance().upgradePgs(getChannel(), getVersionCode(), "2", new UpdateResponseListener(this), new UpdateErrorListener(this));

	}

	/**
	 * A missing meta-data bundle, a missing key or an unknown package all give an empty string.
	 */
	private String getChannel() {
		String channel = "";
		try {
			Context ctx = context;
			android.os.Bundle meta = ctx.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData;
			channel = meta == null ? "" : meta.getString("UMENG_CHANNEL", "");
		} catch (PackageManager.NameNotFoundException e) {
			channel = "";
		}
		return channel;
	}

	/**
	 * Returns 0 when the package cannot be found, and the server then receives 0 as the current
	 * version.
	 */
	private int getVersionCode() {
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// do nothing
		}
		return versionCode;
	}

	/**
	 * show() runs before setContentView so that the custom layout replaces the default content the
	 * AlertDialog installs when first shown; the views are then looked up in that layout.
	 */
	final void showUpdateDialog() {
		updateDialog.show();
		updateDialog.setCancelable(false);
		updateDialog.setContentView(R.layout.update_dialog);
		TextView contentView = (TextView) updateDialog.getWindow().findViewById(R.id.umeng_update_content);
		Button btnUpdate = (Button) updateDialog.getWindow().findViewById(R.id.umeng_update_id_ok);
		Button btnCancel = (Button) updateDialog.getWindow().findViewById(R.id.umeng_update_id_cancel);
		Button btnClose = (Button) updateDialog.getWindow().findViewById(R.id.umeng_update_id_close);

		// An empty or missing update_content keeps the layout's default text.
		String content = updateInfo.get("update_content");
		if (!TextUtils.isEmpty(content))
			contentView.setText(content);
		btnUpdate.setOnClickListener(new UpdateCancelListener(this));

		// A forced update shows only the close button, with ExitClickListener; otherwise only the
		// cancel button is shown, with DismissClickListener.
		if (forceUpdate) {
			btnClose.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.GONE);
			btnClose.setOnClickListener(new ExitClickListener(this));
		} else {
			btnClose.setVisibility(View.GONE);
			btnCancel.setVisibility(View.VISIBLE);
			btnCancel.setOnClickListener(new DismissClickListener(this));
		}
	}

	/**
	 * Not cancelable, so the user cannot back out during the download; the progress bar and title
	 * are stored in fields before the thread starts.
	 */
	final void showProgressDialog() {
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setContentView(R.layout.softupdate_progress);
		Window window = progressDialog.getWindow();
		progressBar = (ProgressBar) window.findViewById(R.id.update_progress);
		titleView = (TextView) window.findViewById(R.id.download_title);
		startDownload();
	}

	public void showNotification() {
		 notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setTicker("开始下载");
		builder.setContentTitle("通知");
		builder.setContentText("点击查看详细内容");
		builder.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setAutoCancel(false);

		// build() exists only from API 16; older versions use getNotification().
		if (Build.VERSION.SDK_INT >= 16) {
			notification = builder.build();
		} else {
			notification = builder.getNotification();
		}


		notificationView = new RemoteViews(
				context.getPackageName(),
				R.layout.notification_item);

		notificationView.setTextViewText(R.id.notificationTitle, "正在下载");
		notificationView.setTextViewText(R.id.notificationPercent,
				"0%");
		notificationView.setProgressBar(R.id.notificationProgress,
				100, 0, false);
		notification.contentView = notificationView;



		// Tapping the notification opens MainActivity, reusing it when it is already on top.
		intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(notificationId, notification);
	}

	private int notificationId = 0;

	/**
	 * Returns dir/name.apk only when its canonical path lies inside dir, and the separator stops
	 * prefix matches. With base /sdcard/download, "app" gives /sdcard/download/app.apk and is
	 * accepted, while "../app" resolves to /sdcard/app.apk, which does not start with
	 * "/sdcard/download/", so it yields null. A null dir or an IOException also yields null.
	 */
	private static File resolveApkFile(String dir, String name) {
		if (dir == null) {
			return null;
		}
		File base = new File(dir);
		File apkFile = new File(base, name + ".apk");
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			if (apkFile.getCanonicalPath().startsWith(basePath)) {
				return apkFile;
			}
		} catch (IOException e) {
			// fall through
		}
		return null;
	}

	private void startDownload() {
		DownloadThread downloadThread = new DownloadThread();
		downloadThread.start();
	}

	Handler handler = new UpdateHandler(this);

	private class DownloadThread extends Thread {

		@Override
		public void run() {

			// Nothing is downloaded when external storage is not mounted, but the dialog is still
			// dismissed at the end.
			try {
				// 判斷SD卡是否存在，並且是否具備寫的許可權
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 獲取存儲卡的路徑
					String sdpath = Environment.getExternalStorageDirectory() + "/";
					// savePath is assigned only here, so installApk finds the file only after a
					// download has run.
					savePath = sdpath + "download";
					String url = updateInfo.get("url");
					if (TextUtils.isEmpty(url)) {
						progressDialog.dismiss();
						handler.sendEmptyMessage(MSG_ERROR);
						return;
					}

					File apkFile = resolveApkFile(savePath, updateInfo.get("name"));
					if (apkFile == null) {
						progressDialog.dismiss();
						handler.sendEmptyMessage(MSG_ERROR);
						return;
					}

					URL url2 = new URL(url);
					// 創建連線
					HttpURLConnection conn = (HttpURLConnection) url2
							.openConnection();
					conn.connect();
					// 獲取檔案大小
					int length = conn.getContentLength();
					// An existing file whose size matches the reported length counts as complete
					// and is reused without downloading it again.
					if (apkFile.exists() && apkFile.length() == length) {
						conn.disconnect();
						progress = 100;
						handler.sendEmptyMessage(MSG_FINISHED);
						progressDialog.dismiss();
						return;
					}
					// 獲取輸入流
					InputStream is = conn.getInputStream();

					File file = new File(savePath);
					// 判斷檔案目錄是否存在
					if (!file.exists()) {
						file.mkdir();
					}

					// An empty name stops here, before the output file is opened.
					if (TextUtils.isEmpty(updateInfo.get("name"))) {
						progressDialog.dismiss();
						handler.sendEmptyMessage(MSG_ERROR);
						return;
					}

					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					// 快取
					byte buf[] = new byte[1024];
					// 寫入到檔案中
					do {
						// Copies 1 KB at a time and sends a progress message per chunk. For
						// example, with length 2048 the reads give 50 and then 100, and the final
						// read of -1 sends 100 again, followed by MSG_FINISHED.
						int numRead = is.read(buf);
						count += Math.max(numRead, 0); // the closing -1 is no byte: 100% at the end
						// 計算進度條位置
						progress = (int) (((float) count / length) * 100);
						// 更新進度

						handler.sendEmptyMessage(MSG_PROGRESS);
						// End of stream ends the loop; cancelled becoming true also ends it, but
						// without sending MSG_FINISHED.
						if (numRead <= 0) {
							// 下載完成
							handler.sendEmptyMessage(MSG_FINISHED);
							break;
						}
						// 寫入檔案
						fos.write(buf, 0, numRead);
					} while (!cancelled);
					fos.close();
					is.close();
				}
			} catch (MalformedURLException e) {
				// Both failures report MSG_ERROR, and the dialog is dismissed after the catch
				// blocks either way.
				handler.sendEmptyMessage(MSG_ERROR);
				e.printStackTrace();
			} catch (IOException e) {
				handler.sendEmptyMessage(MSG_ERROR);
				e.printStackTrace();
			}
			// 取消下載對話方塊顯示
			progressDialog.dismiss();
		}

	}

	/**
	 * 安裝APK檔案
	 */
	final void installApk() {
		// Resolves the same path the download used; a missing file or an unset savePath gives a
		// failure toast.
		File apkfile = resolveApkFile(savePath, updateInfo.get("name"));
		if (apkfile == null || !apkfile.exists()) {
			ToastUtil.getInstance().showShort("安装失败");
			return;
		}
		// 通過Intent安裝APK檔案
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Opens the APK by file URI with the package-archive MIME type so that the system
		// installer handles it.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(i);
	}
}
