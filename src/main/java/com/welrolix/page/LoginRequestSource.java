package com.welrolix.page;

import com.welrolix.infrastructure.task.data.TitleResponse;
import com.welrolix.infrastructure.task.data.TitleRequest;
import com.solravia.android.loader.Converter;

/**
 * Produces a TitleRequest whose title is the page's phone. Any reply is only cast to TitleResponse
 * and then ignored.
 */
class LoginRequestSource implements Converter.Pipe {
    final LoginPage page;
    LoginRequestSource(LoginPage page) {
        this.page = page;
    }

    @Override
    public void accept(Object o) {
        // A reply that is not an TitleResponse throws ClassCastException here.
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
