/*
 * Shows a web page inside the app: the WebView runs JavaScript, keeps followed links in place, and
 * bindData loads the URL held in a ValuePage's first field.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrolix.R;
import com.welrolix.page.ValuePage;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 显示ValuePage中first指向的网页（second是标题，由界面自己显示）
 */
@Layout(id = R.layout.view_value)
public class ValueView extends BaseView {
    @ViewById(id = R.id.valueWV) private WebView webView;

    public ValueView(Context context) {
        super(context);
        init();
    }

    public ValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors after super returns, so webView must already be filled in by
     * then, or the first call throws.
     */
    private void init() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void bindData(Object data) {
        // Data of any other type throws ClassCastException; a null first keeps whatever page was
        // loaded before.
        ValuePage page = (ValuePage) data;
        if (page.first != null) {
            webView.loadUrl(page.first);
        }
    }
}
