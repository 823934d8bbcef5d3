package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.LessonDislikeRequest;
import com.welrolix.infrastructure.task.data.SwitchRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.a_2;
import com.solravia.android.loader.i;

import org.json.JSONObject;

/**
 * Sends a dislike for a lesson comment, then passes on a switch that is turned off.
 */
public class ClearFlagTask extends i<LessonDislikeRequest, SwitchRequest>{
    
    @Override
    public void a(a_2 workTask) {
        try {
            workTask.a("正在操作...");
            // 调用http服务
            JSONObject result = HttpHelper.dislikeLessonComment(((LessonDislikeRequest) a().b()).lessonComment);
            // 处理结果
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            // 调用pipe流程
            SwitchRequest s = new SwitchRequest();
            // enabled false is passed on only after status 0, so the flag changes only once the
            // server accepts the dislike.
            s.enabled = false;
            a().a(s);
            workTask.b("操作成功");
        } catch (Exception e) {
            workTask.c(e.getMessage());
        }
    }

}
