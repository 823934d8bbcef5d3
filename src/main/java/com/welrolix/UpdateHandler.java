/*
 * Handler that turns the numbered messages sent by the update check and download code into UI work
 * on its looper thread. Codes 1 and 2 push UpdateManager.progress into the progress bar. Code 2
 * also finishes the download by posting an install notification and calling installApk. Code 3
 * opens the update prompt and 4 reports a download failure. It reads the shared UpdateManager
 * fields (progress, savePath, updateInfo, context, notificationService) directly, so those must be
 * set before the matching message is sent.
 */
package com.welrolix;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.welrolix.util.ToastUtil;

import java.io.File;

/**
 * 检查更新的自定义Handler
 */
class UpdateHandler extends Handler {
    final UpdateManager host;

    /**
     * The implicit super() binds this handler to the calling thread's Looper, so it must be built
     * on the main thread for the view updates below to run there.
     */
    UpdateHandler(UpdateManager host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 1 and 2 both read host.progress when the message is handled, so the sender must
        // update it before posting.
        switch (msg.what) {
            // 正在下载
            case 1:
                // 设置进度条位置
                host.progressBar.setProgress(host.progress);
                break;
            case 2:
                host.progressBar.setProgress(host.progress);
                host.titleView.setText("下载完成");// 更新标题
                // The file check and notification run only when progress is exactly 100; any other
                // value goes straight to installApk.
                if (host.progress == 100) {
                    Intent intentInfo = new Intent(Intent.ACTION_VIEW);

                    // 此处设置打开新界面
                    intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The path is savePath plus the updateInfo name plus .apk; for example, name
                    // app in savePath /sdcard/dl gives /sdcard/dl/app.apk.
                    File apkfile = new File(host.savePath, host.updateInfo.get("name") + ".apk");
                    // 判断 apk 是否存在
                    if (!apkfile.exists()) {
                        ToastUtil.getInstance().showShort("安装失败");
                        // Breaking here leaves the switch, so installApk is not called when the
                        // file is missing.
                        break;
                    } else {
                        intentInfo.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                                "application/vnd.android.package-archive");
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching
                        // PendingIntent and replaces its extras with this intent's.
                        PendingIntent contentIntent = PendingIntent.getActivity(UpdateManager.context, 0,
                                intentInfo, PendingIntent.FLAG_UPDATE_CURRENT);
                        // 创建通知
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(UpdateManager.context)
                                .setProgress(100, host.progress, false)
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setTicker("下载中...")
                                .setContentTitle("正在下载");
                        // 设置点击通知栏触发的动作
                        builder.setContentTitle("下载完成")
                                .setContentText("点击安装")
                                .setContentIntent(contentIntent);
                        // 添加进入通知栏
                        Notification notification = builder.build();
                        // Id 0 makes each call replace the earlier notification instead of adding
                        // another.
                        UpdateManager.notificationService.notify(0, notification);
                    }
                }
                host.installApk();
                break;
            // 进行更新提示
            case 3:
                host.showUpdateDialog();
                break;
            // 下载失败
            case 4:
                ToastUtil.getInstance().showShort("下载失败");
                break;
        }
    }
}
