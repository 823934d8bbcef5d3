/*
 * Sends a dislike for a lesson comment. On a zero status it passes a SwitchRequest with enabled
 * set to false down the pipe, then reports success.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.LessonDislikeRequest;
import com.welrolix.infrastructure.task.data.SwitchRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import org.json.JSONObject;

public class ClearFlagTask extends Converter<LessonDislikeRequest, SwitchRequest>{
    
    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在操作...");
            // 调用http服务
            JSONObject result = HttpHelper.dislikeLessonComment(((LessonDislikeRequest) getPipe().produce()).lessonComment);
            // 处理结果
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            // 调用pipe流程
            SwitchRequest s = new SwitchRequest();
            s.enabled = false;
            // The pipe receives the result before the success notice. On failure nothing is passed
            // on.
            getPipe().accept(s);
            workTask.notifySuccess("操作成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }

}
