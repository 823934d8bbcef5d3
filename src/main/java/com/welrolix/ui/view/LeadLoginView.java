/*
 * Intro screen with a start button. Tapping it records first use in the cached AppEnv entity,
 * opens MainActivity and finishes the current activity. setData ignores its argument.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.local.entity.AppEnv;
import com.welrolix.ui.activity.MainActivity;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

@Layout(id = R.layout.view_leadlogin)
public class LeadLoginView extends BaseView {
    @ViewById(id = R.id.startTV) private TextView startText;

    public LeadLoginView(Context context) { super(context); }

    public LeadLoginView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setData(Object data) { }

    @ViewClick(ids = R.id.startTV)
    private void onStartClick(View v) {
        AppEnv appEnv;
        // The cached AppEnv is reused when one exists, so its other fields survive the save.
        // Otherwise a fresh entity is created and saved for the first time.
        if (EntityCache.exists(AppEnv.class)) {
            appEnv = EntityCache.get(AppEnv.class);
        } else {
            appEnv = new AppEnv();
        }
        // 记录用户首次使用
        appEnv.isFirstUse = true;
        EntityCache.save(appEnv);
        // The save happens before navigation, so MainActivity can already read the updated AppEnv.
        // This screen is finished so it does not stay in the back stack.
        ActivityLauncher.startActivity(MainActivity.class);
        ActivityLauncher.finishActivity();
    }
}
