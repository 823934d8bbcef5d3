/*
 * Keeps a static stack of live Activities and runs page launches, photo capture, gallery picks,
 * optional cropping and permission requests against its top entry. Activities must report creation
 * and destruction, and forward onActivityResult and onRequestPermissionsResult, for the stack and
 * pending state to work. Static fields hold one photo flow and one prompted permission request at
 * a time, so a new one replaces the earlier. With cropping, one request code serves twice: first
 * for the capture or pick, then for the crop page.
 */
package com.solravia.android.extends_ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solravia.android.extends_ui.DimenUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.solravia.android.environment.AppContext;
import com.solravia.android.environment.CacheDirectories;
import com.solravia.android.extends_ui.DimenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，启动页面、拍照和选图，并分发返回的结果
 */
public final class ActivityLauncher {
    /**
     * Kept in creation order; the last element is treated as the current page.
     */
    private static final List<Activity> activities = new ArrayList<>();
    /**
     * Set to -1 when no photo flow is pending, and reset to -1 once a plain or crop result is
     * delivered.
     */
    private static int photoRequestCode = -1;       // 正在进行的拍照或选图的请求码
    private static File photoFile;                  // 拍照时照片的保存位置，选图时为null
    private static PhotoResultListener photoListener;
    private static LaunchParams cropParams;          // 拍照选图后按此宽高比裁剪，null为不裁剪
    private static File cropFile;                    // 正在进行的裁剪的输出文件
    private static PermissionRequest permissionRequest;    // 正在等待结果的权限请求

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
        // This fallback lets toasts and views be created when no page is open.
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
        // A negative requestCode, such as the default -1, makes startActivityForResult deliver no
        // result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Starting from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** 当前页面启动时传入的数据，没有时为空Bundle */
    public static Bundle getExtras() {
        Activity activity = getCurrentActivity();
        Bundle extras = activity == null ? null : activity.getIntent().getExtras();
        // Never returns null; the empty Bundle is new, so changes to it are not stored anywhere.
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
        // Walks a copy, so changes to the list during the loop cannot disturb it; only exact class
        // matches are finished.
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
        // Finishes from the top down and stops at the first Activity of exactly clazz, which stays
        // open. With stack A, B, C, backTo(A) finishes C, then B; with no match, every tracked
        // page finishes.
        for (int i = activities.size() - 1; i >= 0 && activities.get(i).getClass() != clazz; i--) {
            activities.get(i).finish();
        }
    }

    /** 视频文件的缩略图（第一帧），读不出时为null */
    public static Bitmap getVideoThumbnail(File video) {
        return ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /** 读取图片文件，读不出时为null */
    public static Bitmap loadBitmap(File image) {
        return BitmapFactory.decodeFile(image.getAbsolutePath());
    }

    /** 拍照，照片保存在照相缓存目录中 */
    public static void takePhoto(int requestCode, PhotoResultListener listener) {
        // The camera writes to this file through EXTRA_OUTPUT, so the result is read from
        // photoFile, not from the returned Intent.
        File file = CacheDirectories.createTempFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startForPhoto(intent, requestCode, file, listener);
    }

    /** 从相册选图 */
    public static void pickPicture(int requestCode, PhotoResultListener listener) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // A null file marks a pick, whose file is resolved later from the returned Uri.
        startForPhoto(intent, requestCode, null, listener);
    }

    /** 拍照后按params的宽高比裁剪，结果交给Activity的OnCropPictureListener */
    public static void takePhoto(int requestCode, LaunchParams params) {
        takePhoto(requestCode, (PhotoResultListener) null);
        // Set after the call because startForPhoto clears cropParams; the null listener sends the
        // final file to the Activity's OnCropPictureListener.
        cropParams = params;
    }

    /** 选图后按params的宽高比裁剪，结果交给Activity的OnCropPictureListener */
    public static void pickPicture(int requestCode, LaunchParams params) {
        pickPicture(requestCode, (PhotoResultListener) null);
        cropParams = params;
    }

    private static void startForPhoto(Intent intent, int requestCode, File file, PhotoResultListener listener) {
        // Clears crop state so a crop left unfinished by an earlier flow is not taken up by this
        // one.
        cropParams = null;
        cropFile = null;
        photoRequestCode = requestCode;
        photoFile = file;
        photoListener = listener;
        // Needs a tracked Activity; the result arrives in that Activity's onActivityResult, which
        // must forward it here.
        getCurrentActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * 由Activity的onActivityResult调用：拍照选图的结果交给监听器或Activity，其他页面返回的数据交给Activity
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return early and leave any pending photo state as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Checked first because the crop page reuses the photo request code, and only cropFile
        // tells its result apart from the capture or pick.
        if (requestCode == photoRequestCode && cropFile != null) {
            File file = cropFile;
            cropFile = null;
            photoRequestCode = -1;
            if (activity instanceof OnCropPictureListener) {
                ((OnCropPictureListener) activity).onCropPicture(requestCode, file);
            }
        } else if (requestCode == photoRequestCode && cropParams != null) {
            // crop sets cropFile and clears cropParams, so the crop page's result takes the first
            // branch. When no file resolves, nothing is launched and cropParams stays set.
            File source = photoFile != null ? photoFile : pickedFile(activity, data);
            if (source != null) {
                crop(activity, requestCode, source);
            }
        } else if (requestCode == photoRequestCode) {
            File file = photoFile != null ? photoFile : pickedFile(activity, data);
            PhotoResultListener listener = photoListener;
            // State is cleared before calling back, so a callback can start a new photo flow
            // without that flow being reset afterwards.
            photoRequestCode = -1;
            photoListener = null;
            if (file == null) {
                return;
            }
            // A PhotoResultListener takes precedence, and the Activity interfaces are then
            // skipped.
            if (listener != null) {
                listener.onPhotoResult(requestCode, file);
                return;
            }
            // A set photoFile means capture; a null one means pick.
            if (photoFile != null && activity instanceof OnTackPhotoListener) {
                ((OnTackPhotoListener) activity).onTackPhoto(requestCode, file);
            } else if (photoFile == null && activity instanceof OnPickPictureListener) {
                ((OnPickPictureListener) activity).onPickPicture(requestCode, file);
            }
            // Runs for both kinds, after the specific callback if the Activity implements both
            // interfaces.
            if (activity instanceof OnTackPhotoOrPickPictureListener) {
                ((OnTackPhotoOrPickPictureListener) activity).onTackPhotoOrPickPicture(requestCode, file);
            }
        } else if (activity instanceof OnReceiveDataListener && data != null) {
            ((OnReceiveDataListener) activity).onReceiveData(requestCode, data.getExtras());
        }
    }

    /**
     * 通过当前Activity请求权限：已全部授予时直接回调onGranted，否则记住请求，等Activity的结果
     */
    public static void requestPermission(PermissionRequest request) {
        Activity activity = getCurrentActivity();
        // Checks every permission first; with an empty array, granted stays true and onGranted
        // receives empty arrays.
        int[] grantResults = new int[request.permissions.length];
        boolean granted = true;
        for (int i = 0; i < request.permissions.length; i++) {
            grantResults[i] = ContextCompat.checkSelfPermission(getContext(), request.permissions[i]);
            granted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (granted && request.callback != null) {
            request.callback.onGranted(request.requestCode, request.permissions, grantResults);
        } else if (!granted && activity == null) {
            dispatchPermissionResult(request, grantResults);
        }
        // Fully granted requests never become pending; for example, results GRANTED and DENIED
        // with an Activity present lead to the system prompt.
        if (granted || activity == null) {
            return;
        }
        // Only one request is remembered, so a later prompted request replaces it; results with a
        // different code are dropped in onRequestPermissionsResult.
        permissionRequest = request;
        ActivityCompat.requestPermissions(activity, request.permissions, request.requestCode);
    }

    /** 用系统的裁剪页面按cropParams的宽高比裁剪图片 */
    private static void crop(Activity activity, int requestCode, File source) {
        // cropFile is set before launching so the returned result is recognised as the crop; the
        // crop page writes its output there.
        cropFile = CacheDirectories.createTempFile();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", cropParams.aspectX);
        intent.putExtra("aspectY", cropParams.aspectY);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        // Cleared so the crop result is delivered rather than cropped again.
        cropParams = null;
        activity.startActivityForResult(intent, requestCode);
    }

    /** 弹出软键盘 */
    public static void showKeyboard(EditText editText) {
        // Focus comes first, since the input method is shown for the focused view.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 收起软键盘 */
    public static void hideKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 does not limit hiding to an implicitly shown keyboard.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** 按下的位置不在任何一个views中时收起当前页面的软键盘 */
    public static void hideKeyboardOnTouchOutside(MotionEvent event, View... views) {
        // Only the initial press is checked, so moves and releases never hide the keyboard.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        for (View view : views) {
            // Null and non-visible views are skipped, so the area of a hidden view does not keep
            // the keyboard open.
            if (view != null && view.getVisibility() == View.VISIBLE && DimenUtils.isTouchInside(event, view)) {
                return;
            }
        }
        Activity activity = getCurrentActivity();
        // Hides for whichever view has focus in the top Activity, not only for the views passed
        // in.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** 由Activity的onRequestPermissionsResult调用：结果交给等待中的同一请求码的权限请求 */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = permissionRequest;
        // Results for other request codes are ignored, and the pending request stays.
        if (request == null || request.requestCode != requestCode) {
            return;
        }
        // Cleared before dispatch so a callback can start a new request. The request's own
        // permissions array is passed on, not the one from the system.
        permissionRequest = null;
        dispatchPermissionResult(request, grantResults);
    }

    /** 全部授予时回调onGranted；否则提示被拒绝的文字并回调onDenied（结果为空即请求被取消，也算拒绝） */
    private static void dispatchPermissionResult(PermissionRequest request, int[] grantResults) {
        // An empty array starts as false and stays denied; results GRANTED, DENIED also end as
        // false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (request.callback != null) {
                request.callback.onGranted(request.requestCode, request.permissions, grantResults);
            }
            return;
        }
        // The toast appears only for a non-null, non-empty message, and it runs before onDenied.
        if (request.deniedMessage != null && request.deniedMessage.length() > 0) {
            DimenUtils.showToast(request.deniedMessage);
        }
        if (request.callback != null) {
            request.callback.onDenied(request.requestCode, request.permissions, grantResults);
        }
    }

    private static File pickedFile(Activity activity, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        // file Uris map straight to their path; other Uris are looked up through the MediaStore
        // DATA column.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Returns null when no row comes back; the cursor is closed in every case.
            return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
