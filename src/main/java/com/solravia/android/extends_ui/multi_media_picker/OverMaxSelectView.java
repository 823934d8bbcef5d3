/*
 * View for the over-maximum notice. It shows the model's hint text and hands off to Dialogs when
 * the confirm text is tapped. The constructor inflates the layout before wiring the listener, and
 * the hint appears only once consume has run.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solravia.android.R;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.dialog.Dialogs;

public class OverMaxSelectView extends FrameLayout implements View.OnClickListener, ItemConsumer {
    private OverMaxSelectModel model;
    private TextView maxCountTV;
    private TextView confirmTV;

    public OverMaxSelectView(Context context) {
        super(context);
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ulfy_view_multi_media_over_max_select_count, this);
        maxCountTV = findViewById(R.id.maxCountTV);
        confirmTV = findViewById(R.id.haveKonwTV);
    }

    /**
     * Must run after initView, because confirmTV is only looked up there.
     */
    private void initListener() {
        confirmTV.setOnClickListener(this);
    }

    @Override
    public void consume(Object item) {
        model = (OverMaxSelectModel)item;
        maxCountTV.setText(model.getHint());
    }

    @Override
    public void onClick(View view) {
        // confirmTV is the only view this listener is registered on, so a tap there always calls
        // Dialogs.dismissDialog, whatever the model holds.
        Dialogs.dismissDialog();
    }
}
