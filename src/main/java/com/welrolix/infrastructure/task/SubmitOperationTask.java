package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.EmptyRequestP;
import com.welrolix.infrastructure.task.data.JoinShopCarRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.a_2;
import com.solravia.android.loader.i;

import org.json.JSONObject;

/**
 * Adds the requested item to the cart.
 */
public class SubmitOperationTask extends i<JoinShopCarRequest, EmptyRequestP>{

    @Override
    public void a(a_2 workTask) {
        try {
            workTask.a("正在操作...");
            // 调用http服务
            JSONObject result = HttpHelper.addToCart(((JoinShopCarRequest) a().b()).joinShopCar);
            // 处理结果
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            // 调用pipe流程
            EmptyRequestP p = new EmptyRequestP();
            // The empty result is passed on only after the server returns status 0, and before
            // success is reported.
            a().a(p);
            workTask.b("操作成功");
        } catch (Exception e) {
            workTask.c(e.getMessage());
        }
    }

}
