/*
 * Broadcast receiver that, on a connectivity change, reads the Wi-Fi and mobile network states and
 * sets the shared HttpHelper.enabled flag from them. Mobile connected with Wi-Fi not connected
 * sets the flag true, and Wi-Fi connected with mobile not connected sets it false. Every other
 * case leaves the flag unchanged, including both connected, neither connected, or a device lacking
 * either network type. The most recent states are also kept in the wifiState and mobileState
 * fields.
 */
package com.welrolix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welrolix.infrastructure.http.api.HttpHelper;

/**
 * 网络状态广播接收器
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Matches the platform's connectivity-change broadcast action; other actions, and a null
     * action, fail the equals check and are ignored.
     */
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    NetworkInfo.State wifiState = null;
    NetworkInfo.State mobileState = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 设备可能没有对应的网络类型
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            wifiState = wifiInfo != null ? wifiInfo.getState() : null;
            mobileState = mobileInfo != null ? mobileInfo.getState() : null;

            if (wifiState != null && mobileState != null
                    && NetworkInfo.State.CONNECTED != wifiState
                    && NetworkInfo.State.CONNECTED == mobileState) {
                // 手机网络连接成功
                HttpHelper.enabled = true;
            } else if (wifiState != null && mobileState != null
                    && NetworkInfo.State.CONNECTED == wifiState
                    && NetworkInfo.State.CONNECTED != mobileState) {
                // 无线网络连接成功
                HttpHelper.enabled = false;
            } else if (wifiState != null && mobileState != null
                    && NetworkInfo.State.CONNECTED != wifiState
                    && NetworkInfo.State.CONNECTED != mobileState) {
                // 手机没有任何的网络
            }
        }
    }
}
