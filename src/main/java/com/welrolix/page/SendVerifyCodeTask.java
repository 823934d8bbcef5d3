/*
 * Worker that requests a login verification code for the owner's mobile number with type 1. A
 * non-zero status fails the task with the server's value text. On success, that same value text
 * becomes the success message.
 */
package com.welrolix.page;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.LoginApi;
import com.welrolix.infrastructure.http.entity.SendMobileVerifyCodeSend;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

import org.json.JSONObject;

class SendVerifyCodeTask implements WorkTask.Worker {
    final MobileLoginModel owner;

    SendVerifyCodeTask(MobileLoginModel o) {
        owner = o;
    }

    @Override
    public void doWork(WorkTask task) {
        // Start is reported outside the try block, so only the request and the status check below
        // are routed to notifyFailure.
        task.notifyStart(ActivityLauncher.getContext().getString(R.string.mobile_verify_login_get_verify_code_start_tip));
        try {
            SendMobileVerifyCodeSend req = new SendMobileVerifyCodeSend();
            req.mobile = owner.mobile;
            req.type = 1;
            JSONObject getter = LoginApi.sendMobileCode(req);
            // getInt throws on a missing or non-numeric status, which also ends in notifyFailure.
            if (getter.getInt("status") != 0) {
                throw new Exception(getter.optString("value"));
            }
            task.notifySuccess(getter.optString("value"));
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
