package com.welrolix.page;

import com.welrolix.infrastructure.task.data.TitleResponse;
import com.welrolix.infrastructure.task.data.TitleRequest;
import com.solravia.android.loader.Converter;

/**
 * Pipe for the code request. produce sends phone as the title, and accept takes the response.
 */
class ForgetPasswordRequestHolder implements Converter.Pipe {
    final ForgetPasswordPage page;

    ForgetPasswordRequestHolder(ForgetPasswordPage page) {
        this.page = page;
    }

    // Untyped entry points forwarding to the typed methods below.
    @Override
    public void accept(Object obj) {
        // Anything passed in must be an TitleResponse or null, otherwise the cast throws.
        handleResult((TitleResponse) obj);
    }

    @Override
    public Object produce() {
        return createRequest();
    }

    public TitleRequest createRequest() {
        TitleRequest request = new TitleRequest();
        request.title = this.page.phone;
        return request;
    }

    /**
     * The response is accepted and ignored.
     */
    public void handleResult(TitleResponse response) {
    }
}
