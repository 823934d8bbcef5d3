/*
 * Signs the user up for an activity through the server. On a zero status it passes an empty
 * SignUpActivityResponse down the pipe and reports success; otherwise it reports failure with the
 * server's message.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.SignUpActivityResponse;
import com.welrolix.infrastructure.task.data.SignUpActivityRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import org.json.JSONObject;

public class NoResultOperationTask extends Converter<SignUpActivityRequest, SignUpActivityResponse>{
    
    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在操作...");
            // 调用http服务
            JSONObject result = HttpHelper.signUpActivity(((SignUpActivityRequest) getPipe().produce()).signUp);
            // 处理结果
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            // 调用pipe流程
            getPipe().accept(new SignUpActivityResponse());
            // The pipe receives the response before the success notice.
            workTask.notifySuccess("操作成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }

}
