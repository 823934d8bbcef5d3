/*
 * Immutable set of request code, permissions, denial message and callback. ActivityLauncher reads
 * the package-private fields and accepts a null callback or an empty message.
 */
package com.solravia.android.extends_ui.activity;

/**
 * 一次权限请求：请求码、要请求的权限、被拒绝时提示的文字和结果回调
 * 通过ActivityLauncher.requestPermission发起
 */
public class PermissionRequest {
    final int requestCode;
    final String[] permissions;
    final String deniedMessage;
    final PermissionCallback callback;

    public PermissionRequest(int requestCode, String[] permissions, String deniedMessage, PermissionCallback callback) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.deniedMessage = deniedMessage;
        this.callback = callback;
    }
}
