package com.solravia.android.extends_ui.activity;

/**
 * 权限请求的结果回调
 */
public interface PermissionCallback {
    /** 请求的权限全部被授予 */
    public void onGranted(int requestCode, String[] permissions, int[] grantResults);

    /** 有权限被拒绝 */
    public void onDenied(int requestCode, String[] permissions, int[] grantResults);
}
