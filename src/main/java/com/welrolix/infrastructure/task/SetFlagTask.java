/*
 * Sends a like for a lesson comment. On a zero status it passes a ToggleRequest with enabled set
 * to true down the pipe, the counterpart of ClearFlagTask, which passes false after a dislike.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.LessonLikeRequest;
import com.welrolix.infrastructure.task.data.ToggleRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import org.json.JSONObject;

public class SetFlagTask extends Converter<LessonLikeRequest, ToggleRequest> {

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在操作...");
            // 调用http服务
            JSONObject result = HttpHelper.likeLessonComment(((LessonLikeRequest) getPipe().produce()).lessonComment);
            // 处理结果
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            // 调用pipe流程
            ToggleRequest t = new ToggleRequest();
            t.enabled = true;
            // The pipe receives the toggle before the success notice. On failure nothing is passed
            // on.
            getPipe().accept(t);
            workTask.notifySuccess("操作成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }

}
