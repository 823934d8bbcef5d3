package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.EmptyRequestV;
import com.welrolix.infrastructure.task.data.SignUpActivityRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.a_2;
import com.solravia.android.loader.i;

import org.json.JSONObject;

/**
 * Signs up for an activity. Nothing is read from the reply except its status.
 */
public class NoResultOperationTask extends i<SignUpActivityRequest, EmptyRequestV>{
    
    @Override
    public void a(a_2 workTask) {
        try {
            // A non-zero status throws with the server's value text, so the empty result below is
            // never passed on.
            workTask.a("正在操作...");
            // 调用http服务
            JSONObject result = HttpHelper.signUpActivity(((SignUpActivityRequest) a().b()).signUp);
            // 处理结果
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            // 调用pipe流程
            a().a(new EmptyRequestV());
            // Success is reported only after the empty result has been passed on.
            workTask.b("操作成功");
        } catch (Exception e) {
            workTask.c(e.getMessage());
        }
    }

}
