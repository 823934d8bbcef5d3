/*
 * Shows one farm record from an OptionRow: the grow date, the content text, bottom padding that
 * depends on the expanded flag, and a media grid that is shown only when the row carries items.
 * The grid controller is built once per cell and only its adapter changes on each bind.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.OptionRow;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 牧场记录CELL
 */
@Layout(id = R.layout.cell_farm_record)
public class FarmRecordCell extends BaseCell {
    @ViewById(id = R.id.timeTV)
    private TextView timeText;
    @ViewById(id = R.id.contentLL)
    private LinearLayout contentContainer;
    @ViewById(id = R.id.contentTV)
    private TextView contentText;
    @ViewById(id = R.id.showContainerLL)
    private LinearLayout showContainer;
    @ViewById(id = R.id.showLL)
    private LinearLayout showList;
    @ViewById(id = R.id.showCountTV)
    private TextView showCountText;
    /**
     * Set up in init from both constructors, so bindData can call setAdapter on it without a null
     * check.
     */
    private ItemListController showGrid;

    /**
     * Kept from the last bind, and only read within bindData.
     */
    private OptionRow record;

    public FarmRecordCell(Context context) {
        super(context);
        init(context);
    }

    public FarmRecordCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Built once per cell, with DimenUtils.dpToPx(2.0F) passed in, and reused by every bind.
     */
    private void init(Context context) {
        showGrid = new ItemListController(showList);
        showGrid.setSpacing(DimenUtils.dpToPx(2.0F));
    }

    @Override
    public void bindData(Object item) {
        this.record = (OptionRow) item;
        this.timeText.setText(this.record.source.getGrowDate());
        this.contentText.setText(this.record.source.getContent());

        final int paddingBottom;
        // Expanded records get 45 instead of 30 through DimenUtils.dpToPx as bottom padding. The
        // other three paddings are kept unchanged.
        if (this.record.expanded) {
            paddingBottom = DimenUtils.dpToPx(45.0F);
        } else {
            paddingBottom = DimenUtils.dpToPx(30.0F);
        }
        this.contentContainer.setPadding(
                this.contentContainer.getPaddingLeft(),
                this.contentContainer.getPaddingTop(),
                this.contentContainer.getPaddingRight(),
                paddingBottom
        );

        // An empty items list hides the whole media section, so a grid filled by an earlier bind
        // of this recycled cell is not shown.
        if (this.record.items.size() > 0) {
            this.showContainer.setVisibility(View.VISIBLE);
            // A new DataListAdapter is created on each bind around the row's items.
            this.showGrid.setAdapter(new DataListAdapter(this.record.items));
            // The label counts getMedias(), not items. Four media give "共4张".
            this.showCountText.setText(String.format("共%d张", this.record.source.getMedias().size()));
        } else {
            this.showContainer.setVisibility(View.GONE);
        }
    }
}
