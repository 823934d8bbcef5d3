/*
 * Pull-to-refresh container that installs the library's classic default header from every
 * constructor. initHeader creates the header, makes it the header view and registers it as a UI
 * handler so it receives the frame's UI callbacks. getHeader exposes the header, and
 * setLastUpdateKey forwards a key to it.
 */
package com.welrolix.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 刷新框架布局
 */
public class RefreshFrameLayout extends PtrFrameLayout {
    /**
     * Assigned only by initHeader, once per instance, and never replaced afterwards.
     */
    private PtrClassicDefaultHeader header;

    public RefreshFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public RefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public RefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public PtrClassicDefaultHeader getHeader() {
        return header;
    }

    /**
     * The key is handed to the header's setLastUpdateTimeKey; the null check makes the call do
     * nothing when no header exists.
     */
    public void setLastUpdateKey(String key) {
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }
}
