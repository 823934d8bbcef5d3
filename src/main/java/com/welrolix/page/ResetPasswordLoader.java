/*
 * Request source for sending a reset-password code. produce wraps page.mobile in a TextRequest,
 * and accept does nothing with the response.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.data.TextResponse;
import com.welrolix.infrastructure.task.data.TextRequest;
import com.solravia.android.loader.Converter;

/** “重置密码”页面加载源 */
class ResetPasswordLoader implements Converter.Pipe<TextRequest, TextResponse> {
    final ResetPasswordPage page;

    ResetPasswordLoader(ResetPasswordPage page) {
        this.page = page;
    }

    @Override
    public TextRequest produce() {
        TextRequest request = new TextRequest();
        // Read when the request is produced, so mobile must be set on the page before the task
        // runs.
        request.text = page.mobile;
        return request;
    }

    @Override
    public void accept(TextResponse requestJ) {

    }
}
