/*
 * Background task that submits a role application. It uploads the head image and, for role 2, the
 * card, licence and extra licence images, and writes the upload results into the apply object. It
 * then posts the object with LoginApi.addRole. A non-zero status or any exception goes to
 * notifyFailure with its message; on success an empty VolunteerApplyResponse is handed to the
 * pipe.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.VolunteerApplyRequest;
import com.welrolix.infrastructure.task.data.VolunteerApplyResponse;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.api.LoginApi;
import com.solravia.android.loader.Converter;
import com.solravia.android.loader.WorkTask;

import org.json.JSONObject;

public class VolunteerApplyAction extends Converter<VolunteerApplyRequest, VolunteerApplyResponse> {

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在操作...");
            VolunteerApplyRequest request = (VolunteerApplyRequest) getPipe().produce();
            request.apply.head_image = HttpHelper.uploadImage(request.headImage, ".jpg", "user");
            // Role 2 needs four more kinds of uploads, done one after another before addRole, so
            // an exception from any of them means addRole is never called.
            if (request.apply.role.intValue() == 2) {
                String up = HttpHelper.uploadImage(request.cardPositive, ".jpg", "user");
                String down = HttpHelper.uploadImage(request.cardNegative, ".jpg", "user");
                String f = HttpHelper.uploadImage(request.license, ".jpg", "user");
                StringBuffer s = new StringBuffer();
                // Joins the upload results with "cutting" and no trailing separator; for example,
                // results a, b, c give "acuttingbcuttingc", and an empty list gives "".
                for (int i = 0; i < request.licenseIds.size(); i++) {
                    s.append(HttpHelper.uploadImage(request.licenseIds.get(i), ".jpg", "user"));
                    if (i < request.licenseIds.size() - 1) {
                        s.append("cutting");
                    }
                }
                request.apply.card_positive = up;
                request.apply.card_f = down;
                request.apply.license_image = f;
                request.apply.license_id_image = s.toString();
            }
            JSONObject response = LoginApi.addRole(request.apply);
            // The server's "value" text becomes the exception message, which notifyFailure then
            // reports.
            if (response.optInt("status") != 0) {
                throw new Exception(response.optString("value"));
            }
            VolunteerApplyResponse resp = new VolunteerApplyResponse();
            getPipe().accept(resp);
            workTask.notifySuccess("操作成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }

}
