package com.solravia.android.extends_ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.solravia.android.environment.AppContext;
import com.solravia.android.environment.CacheDirectories;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，启动页面、拍照和选图，并分发返回的结果
 */
public final class ActivityLauncher {
    private static final List<Activity> activities = new ArrayList<>();
    private static int photoRequestCode = -1;       // 正在进行的拍照或选图的请求码
    private static File photoFile;                  // 拍照时照片的保存位置，选图时为null
    private static PhotoResultListener photoListener;

    private ActivityLauncher() { }

    public static void onActivityCreated(Activity activity) {
        activities.add(activity);
    }

    public static void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    /** 当前最上层的Activity，没有时为null */
    public static Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** 当前的Activity，没有时为Application */
    public static Context getContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : AppContext.getApplication();
    }

    /** 启动页面 */
    public static void startActivity(Class<? extends Activity> clazz) {
        startActivity(clazz, -1, null);
    }

    /** 启动页面，requestCode不小于0时页面关闭后返回数据 */
    public static void startActivity(Class<? extends Activity> clazz, int requestCode) {
        startActivity(clazz, requestCode, null);
    }

    /** 启动页面并传入数据，requestCode不小于0时页面关闭后返回数据 */
    public static void startActivity(Class<? extends Activity> clazz, int requestCode, Bundle extras) {
        Context context = getContext();
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** 当前页面启动时传入的数据，没有时为空Bundle */
    public static Bundle getExtras() {
        Activity activity = getCurrentActivity();
        Bundle extras = activity == null ? null : activity.getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }

    /** 关闭当前页面 */
    public static void finishActivity() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** 关闭所有该类型的页面 */
    public static void finishActivity(Class<? extends Activity> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    /** 关闭当前页面并把数据返回给启动它的页面 */
    public static void finishWithResult(Bundle data) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(data));
            activity.finish();
        }
    }

    /** 关闭该类型页面之上的所有页面 */
    public static void backTo(Class<? extends Activity> clazz) {
        for (int i = activities.size() - 1; i >= 0 && activities.get(i).getClass() != clazz; i--) {
            activities.get(i).finish();
        }
    }

    /** 拍照，照片保存在照相缓存目录中 */
    public static void takePhoto(int requestCode, PhotoResultListener listener) {
        File file = CacheDirectories.createTempFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startForPhoto(intent, requestCode, file, listener);
    }

    /** 从相册选图 */
    public static void pickPicture(int requestCode, PhotoResultListener listener) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startForPhoto(intent, requestCode, null, listener);
    }

    private static void startForPhoto(Intent intent, int requestCode, File file, PhotoResultListener listener) {
        photoRequestCode = requestCode;
        photoFile = file;
        photoListener = listener;
        getCurrentActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * 由Activity的onActivityResult调用：拍照选图的结果交给监听器或Activity，其他页面返回的数据交给Activity
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == photoRequestCode) {
            File file = photoFile != null ? photoFile : pickedFile(activity, data);
            PhotoResultListener listener = photoListener;
            photoRequestCode = -1;
            photoListener = null;
            if (file == null) {
                return;
            }
            if (listener != null) {
                listener.onPhotoResult(requestCode, file);
            } else if (activity instanceof OnTackPhotoOrPickPictureListener) {
                ((OnTackPhotoOrPickPictureListener) activity).onTackPhotoOrPickPicture(requestCode, file);
            }
        } else if (activity instanceof OnReceiveDataListener && data != null) {
            ((OnReceiveDataListener) activity).onReceiveData(requestCode, data.getExtras());
        }
    }

    /** 权限请求结果，当前没有等待结果的权限请求 */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private static File pickedFile(Activity activity, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
