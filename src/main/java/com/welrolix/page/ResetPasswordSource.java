/*
 * Request source that wraps model.text in a TextRequest when produce is called; accept ignores the
 * response.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.data.TextResponse;
import com.welrolix.infrastructure.task.data.TextRequest;
import com.solravia.android.loader.Converter;

/** 用模型中的文本构造请求的加载源 */
class ResetPasswordSource implements Converter.Pipe<TextRequest, TextResponse> {
    final StringInputModel model;

    ResetPasswordSource(StringInputModel model) {
        this.model = model;
    }

    @Override
    public TextRequest produce() {
        TextRequest request = new TextRequest();
        // The text is read at produce time, not at construction, so later changes to the model are
        // picked up.
        request.text = model.text;
        return request;
    }

    @Override
    public void accept(TextResponse requestJ) {

    }
}
