/*
 * Shows the installed app's version name in an injected layout. Both constructors call init right
 * after the super constructor, so versionText must already be bound by then.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 关于页面：显示应用名称、版本号和简介
 */
@Layout(id = R.layout.view_about_welrolix)
public class AboutWelrolixView extends BaseView {
    @ViewById(id = R.id.versionTV)
    private TextView versionText;

    public AboutWelrolixView(Context context) {
        super(context);
        init();
    }

    public AboutWelrolixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        String version = "";
        try {
            // Reads versionName for this package; a missing package leaves the empty default in
            // place.
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到版本号时不显示
        }
        // A null versionName is replaced by an empty string, so the label never reads null.
        versionText.setText(String.format("版本 %s", version == null ? "" : version));
    }
}
