/*
 * Adds an item to the shopping cart through the server. On a zero status it passes an empty
 * JoinShopCarResponse down the pipe and reports success; otherwise it reports failure with the
 * server's message.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.JoinShopCarResponse;
import com.welrolix.infrastructure.task.data.JoinShopCarRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import org.json.JSONObject;

public class SubmitOperationTask extends Converter<JoinShopCarRequest, JoinShopCarResponse>{

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在操作...");
            // 调用http服务
            JSONObject result = HttpHelper.addToCart(((JoinShopCarRequest) getPipe().produce()).joinShopCar);
            // 处理结果
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            // 调用pipe流程
            JoinShopCarResponse p = new JoinShopCarResponse();
            // The pipe receives the response before the success notice.
            getPipe().accept(p);
            workTask.notifySuccess("操作成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }

}
