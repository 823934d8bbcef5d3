/*
 * Requests a mobile verification code for password reset. It makes the same call as registration
 * but uses type 3 and attaches the device id as mobile_id. The number comes from the request's
 * text, and on success the server's value text becomes the success message.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.R;
import com.welrolix.infrastructure.task.data.TextResponse;
import com.welrolix.infrastructure.task.data.TextRequest;
import com.welrolix.infrastructure.crypto.DeviceIdUtil;
import com.welrolix.infrastructure.http.api.LoginApi;
import com.welrolix.infrastructure.http.entity.SendMobileVerifyCodeSend;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import org.json.JSONObject;

public class ResetPasswordCodeTask extends Converter<TextRequest, TextResponse>{

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart(com.solravia.android.extends_ui.activity.ActivityLauncher.getCurrentActivity().getString(R.string.reset_password_get_verify_code_start_tip));
            // 调用http服务
            SendMobileVerifyCodeSend sendMobileVerifyCodeSend = new SendMobileVerifyCodeSend();
            sendMobileVerifyCodeSend.mobile = ((TextRequest) getPipe().produce()).text;
            sendMobileVerifyCodeSend.type = 3;
            sendMobileVerifyCodeSend.mobile_id = DeviceIdUtil.getDeviceId();
            JSONObject result = LoginApi.sendMobileCode(sendMobileVerifyCodeSend);
            // 处理结果
            if (result.getInt("status") != 0) throw new Exception(result.optString("value"));
            workTask.notifySuccess(result.optString("value"));
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }

}
