/*
 * Pipe between the volunteer application page and its action. produce builds the request from the
 * page's current fields. accept receives the response, casts it and hands it to handleResponse,
 * which does nothing.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.data.VolunteerApplyResponse;
import com.welrolix.infrastructure.http.entity.VolunteerProducerApplyForSend;
import com.welrolix.model2.User;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.loader.Converter;

class VolunteerApplyRequest implements Converter.Pipe {
    final VolunteerApplyPage page;

    VolunteerApplyRequest(VolunteerApplyPage page) {
        this.page = page;
    }

    @Override
    public void accept(Object o) {
        // Any object other than a VolunteerApplyResponse throws ClassCastException here.
        handleResponse((VolunteerApplyResponse) o);
    }

    @Override
    public Object produce() {
        return buildRequest();
    }
    /**
     * The request class in the data package shares this class's simple name, so it is written
     * fully qualified throughout.
     */
    public com.welrolix.infrastructure.task.data.VolunteerApplyRequest buildRequest() {
        com.welrolix.infrastructure.task.data.VolunteerApplyRequest request = new com.welrolix.infrastructure.task.data.VolunteerApplyRequest();
        request.headImage = page.avatar;
        request.apply = new VolunteerProducerApplyForSend();
        request.apply.role = 3;
        request.apply.name = page.name;
        request.apply.mobile = page.mobile;
        request.apply.card_id = page.cardId;
        request.apply.readme = page.readme;
        // The user id comes from the User cached in EntityCache.
        request.apply.user_id = EntityCache.getSerializable(User.class).getUserId();

        return request;
    }

    public void handleResponse(VolunteerApplyResponse response) {
        // do nothing
    }
}
