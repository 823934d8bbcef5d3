package com.welrolix.page;

import com.welrolix.infrastructure.task.data.TitleResponse;
import com.welrolix.infrastructure.task.data.TitleRequest;
import com.solravia.android.loader.Converter;

/**
 * Same shape as LoginRequestSource but bound to BindMobileRegisterPage: the title is the phone, and the
 * TitleResponse reply is discarded.
 */
class RegisterRequestSource implements Converter.Pipe {
    final BindMobileRegisterPage page;
    RegisterRequestSource(BindMobileRegisterPage page) {
        this.page = page;
    }

    @Override
    public void accept(Object o) {
        handleResponse((TitleResponse) o);
    }

    @Override
    public Object produce() {
        return createRequest();
    }

    public TitleRequest createRequest() {
        TitleRequest request = new TitleRequest();
        request.title = page.phone;
        return request;
    }

    public void handleResponse(TitleResponse response) { }
}
