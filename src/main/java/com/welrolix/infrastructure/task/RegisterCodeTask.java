/*
 * Requests a mobile verification code for new-user registration. It sends the number from the
 * request's title with type 2 and, on success, reports the server's value text as the success
 * message. The start tip is read from string resources through the current activity.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.R;
import com.welrolix.infrastructure.task.data.TitleResponse;
import com.welrolix.infrastructure.task.data.TitleRequest;
import com.welrolix.infrastructure.http.api.LoginApi;
import com.welrolix.infrastructure.http.entity.SendMobileVerifyCodeSend;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import org.json.JSONObject;

public class RegisterCodeTask extends Converter<TitleRequest, TitleResponse>{
    
    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart(com.solravia.android.extends_ui.activity.ActivityLauncher.getCurrentActivity().getString(R.string.new_user_registe_get_verify_code_start_tip));
            // 调用http服务
            SendMobileVerifyCodeSend sendMobileVerifyCodeSend = new SendMobileVerifyCodeSend();
            sendMobileVerifyCodeSend.mobile = ((TitleRequest) getPipe().produce()).title;
            sendMobileVerifyCodeSend.type = 2;
            JSONObject result = LoginApi.sendMobileCode(sendMobileVerifyCodeSend);
            // 处理结果
            if (result.getInt("status") != 0) throw new Exception(result.optString("value"));
            workTask.notifySuccess(result.optString("value"));
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }

}
