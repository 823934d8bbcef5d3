/*
 * Handles one delete. The confirm dialog's result starts the request, and the same object then
 * receives either the server reply or the network failure. It toasts the outcome and reloads the
 * list on success. Each instance is bound to the one item it was built for.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

/**
 * 删除安博的确认框：确认后删除，成功后从第一页重新加载我的安博
 */
class DeleteAnboListener implements LoadingDialog.DialogResultListener, ResponseCallbacks.ResponseListener,
        ResponseCallbacks.ErrorListener {
    final MyAnboActivity activity;
    final AnBoListItemBean bean;

    DeleteAnboListener(MyAnboActivity activity, AnBoListItemBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
        // Cancelling the dialog sends nothing.
        if (confirmed) {
            HttpHelper.getInstance().delCommunity(bean.getId(), this, this);
        }
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // optString gives "" for a missing status, so a reply without one counts as failure and
        // toasts the "value" text, which may be empty.
        if ("0".equals(json.optString("status"))) {
            ToastUtil.getInstance().showShort("删除成功");
            activity.onLoadNew();
        } else {
            ToastUtil.getInstance().showShort(json.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }
}
