/*
 * Fills a dialog-hosted info panel with a title and three light texts taken from a DetailPage, and
 * closes the shown dialog when its confirm text is tapped. The texts stay as inflated until
 * bindData runs.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.DetailPage;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

@Layout(id = R.layout.view_shop_red_green_light_info)
public class RedGreenLightInfoView extends BaseView {

    @ViewById(id = R.id.titleTV)                        private TextView titleText;
    @ViewById(id = R.id.greenTV)                        private TextView greenText;
    @ViewById(id = R.id.yellowTV)                        private TextView yellowText;
    @ViewById(id = R.id.redTV)                        private TextView redText;
    @ViewById(id = R.id.haveKonwTV)                     private TextView knowText;

    private DetailPage infoModel;

    public RedGreenLightInfoView(Context context) {
        super(context);
    }

    public RedGreenLightInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object model) {
        infoModel = (DetailPage)model;

        titleText.setText(infoModel.detail.getTitle());
        // Each occurrence of the literal "cutting" in the server text becomes a line break, so "a
        // cutting b" shows as two lines; the same rule applies to all three light texts.
        greenText.setText(infoModel.detail.getGreenLight().replaceAll("cutting", "\n"));
        yellowText.setText(infoModel.detail.getYellowLight().replaceAll("cutting", "\n"));
        redText.setText(infoModel.detail.getRedLight().replaceAll("cutting", "\n"));
    }

    @ViewClick(ids = R.id.haveKonwTV)
    private void onKnowClick(View view) {
        // Closes the dialog through the static Dialogs helper; the view keeps no reference to the
        // dialog that hosts it.
        Dialogs.dismissDialog();
    }
}
