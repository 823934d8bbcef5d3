/*
 * Placeholder shown when there are no bank cards; its one button opens AddBankCardActivity, and
 * setData only stores the given AboutPage.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welrolix.R;
import com.welrolix.page.AboutPage;
import com.welrolix.ui.activity.AddBankCardActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

@Layout(id = R.layout.view_pickbankcardempty)
public class EmptyBankCardView extends BaseView {
    private AboutPage bankCard;

    public EmptyBankCardView(Context context) {
        super(context);
    }

    public EmptyBankCardView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void setData(Object data) {
        bankCard =  (AboutPage) data;
    }

    @ViewClick(ids = R.id.addBankCardTV)
    private void onAddBankCardClick(View v) {
        // Starts the activity with no extras and no request for a result.
        ActivityLauncher.startActivity(AddBankCardActivity.class);
    }
}
