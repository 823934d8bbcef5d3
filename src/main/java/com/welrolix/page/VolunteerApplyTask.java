/*
 * Pipe for VolunteerApplyAction that turns AddressEditModel state into a VolunteerApplyRequest.
 * Image files go on the request itself, and text fields go on a VolunteerProducerApplyForSend
 * inside it. produce builds the request when it is called, so the request reflects the model at
 * submit time.
 */
package com.welrolix.page;

import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.entity.VolunteerProducerApplyForSend;
import com.welrolix.infrastructure.task.data.VolunteerApplyRequest;
import com.welrolix.infrastructure.task.data.VolunteerApplyResponse;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.loader.Converter;

class VolunteerApplyTask implements Converter.Pipe<VolunteerApplyRequest, VolunteerApplyResponse> {
    final AddressEditModel model;

    VolunteerApplyTask(AddressEditModel model) {
        this.model = model;
    }

    @Override
    public VolunteerApplyRequest produce() {
        return buildParam();
    }

    @Override
    public void accept(VolunteerApplyResponse data) {

    }

    public VolunteerApplyRequest buildParam() {
        VolunteerApplyRequest request = new VolunteerApplyRequest();
        // File fields stay null when they were never set and are passed on as they are.
        request.headImage = model.photo;
        request.cardPositive = model.idCardFront;
        request.cardNegative = model.idCardBack;
        request.license = model.licenseFile;
        request.licenseIds = model.images;
        request.apply = new VolunteerProducerApplyForSend();
        request.apply.role = 2;
        request.apply.name = model.name;
        request.apply.mobile = model.mobile;
        request.apply.card_id = model.idCardNo;
        request.apply.readme = model.readme;
        // The user id comes from the User in EntityCache, so a User must be cached before produce
        // runs.
        request.apply.user_id = EntityCache.getSerializable(User.class).getUserId();
        request.apply.shop_name = model.shopName;
        request.apply.address = model.address;
        request.apply.license_id = model.licenseId;
        request.apply.license = model.licenseUrl;
        return request;
    }
}
