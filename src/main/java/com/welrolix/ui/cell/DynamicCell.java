/*
 * Shows one feed entry from a PreviewRow. bindData first sets the time text and the bottom
 * padding, then hides the media grid, note and column sections, and reveals the one section that
 * matches getKind(). Kinds 1 and 3 show text with an optional media grid driven by the reusable
 * showGrid controller. Kind 4 shows a note card and kind 5 shows a column card, and both load a
 * cover image through ImageLoaderProxy with rounded corners. The media grid is created once in the
 * constructor, so every bind reuses the same controller and replaces only its adapter.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.PreviewRow;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.loader.ImageLoaderProxy;
import com.solravia.android.extends_ui.loader.FilterTransformation;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 牧场动态CELL
 */
@Layout(id = R.layout.cell_dynamic)
public class DynamicCell extends BaseCell {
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
    @ViewById(id = R.id.noteContainerLL)
    private LinearLayout noteContainer;
    @ViewById(id = R.id.noteIV)
    private ImageView noteImage;
    @ViewById(id = R.id.noteContentTV)
    private TextView noteContentText;
    @ViewById(id = R.id.noteDateTV)
    private TextView noteDateText;
    @ViewById(id = R.id.noteFarmNameTV)
    private TextView noteFarmNameText;
    @ViewById(id = R.id.columnContainerLL)
    private LinearLayout columnContainer;
    @ViewById(id = R.id.columnIV)
    private ImageView columnImage;
    @ViewById(id = R.id.columnContentTV)
    private TextView columnContentText;
    /**
     * Created by initShowGrid in both constructors, so it is never null by the time bindData runs.
     */
    private ItemListController showGrid;

    /**
     * Kept from the last bind. Each private bind helper reads it, so it must be set before they
     * are called.
     */
    private PreviewRow dynamic;

    public DynamicCell(Context context) {
        super(context);
        initShowGrid(context);
    }

    public DynamicCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShowGrid(context);
    }

    /**
     * Built once per cell, with DimenUtils.dpToPx(2.0F) passed in, and reused by every bind.
     */
    private void initShowGrid(Context context) {
        showGrid = new ItemListController(showList);
        showGrid.setSpacing(DimenUtils.dpToPx(2.0F));
    }
    @Override
    public void bindData(Object item) {
        this.dynamic = (PreviewRow) item;
        bindHeader();
        // Cells are reused across rows, so every section is hidden first. Otherwise a section made
        // visible by a previous row of another kind would stay on screen. A kind outside 1, 3, 4
        // and 5 leaves all three hidden.
        hideSections();
        // 按动态类型显示对应区域
        switch (dynamic.source.getKind()) {
            case 1:{
                bindContentType1();
            } break;
            case 3:{
                bindContentType3();
            } break;
            case 4:{
                bindNote();
            } break;
            case 5:{
                bindColumn();
            } break;
        }
    }

    private void bindHeader() {
        this.timeText.setText(this.dynamic.source.getSubtitle());
        final int paddingBottom;
        // Expanded rows get 45 instead of 30 through DimenUtils.dpToPx as bottom padding. Left, top
        // and right padding are kept as they are.
        if (this.dynamic.expanded) {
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
    }
    private void hideSections() {
        this.showContainer.setVisibility(View.GONE);
        this.noteContainer.setVisibility(View.GONE);
        this.columnContainer.setVisibility(View.GONE);
    }
    /**
     * Kind 1: the text comes from the blog draft, and the media grid appears only when the row has
     * items.
     */
    private void bindContentType1(){
        this.showContainer.setVisibility(View.VISIBLE);
        this.contentText.setText(dynamic.source.getBlogDraft().getContent());
        // The grid is filled from dynamic.items, but the count label uses the draft's media list
        // size, so the two numbers can differ.
        if (this.dynamic.items.size() > 0) {
            this.showContainer.setVisibility(View.VISIBLE);
            this.showGrid.setAdapter(new DataListAdapter(this.dynamic.items));
            // With 9 media entries the label reads "共9张".
            this.showCountText.setText(String.format("共%d张", this.dynamic.source.getBlogDraft().getMediaList().size()));
        } else {
            this.showContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Kind 3 mirrors kind 1 but reads the grow note, including getMedias() for the count label.
     */
    private void bindContentType3(){
        this.showContainer.setVisibility(View.VISIBLE);
        this.contentText.setText(dynamic.source.getGrowNote().getContent());
        if (this.dynamic.items.size() > 0) {
            this.showContainer.setVisibility(View.VISIBLE);
            this.showGrid.setAdapter(new DataListAdapter(this.dynamic.items));
            this.showCountText.setText(String.format("共%d张", this.dynamic.source.getGrowNote().getMedias().size()));
        } else {
            this.showContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Kind 4: contentText gets a fixed caption, and the note card is filled from getNoteResult().
     */
    private void bindNote(){
        this.noteContainer.setVisibility(View.VISIBLE);
        this.contentText.setText("发布了见证笔记");
        // The note image uses ic_default_tou and the same
        // RoundedCornerFilter(1, 1, DimenUtils.dpToPx(5.0F)) argument as the column image.
        ImageLoaderProxy.getInstance().display(
                "http://upload.app.example/" + this.dynamic.source.getNoteResult().getCoverUrl(), R.drawable.ic_default_tou, noteImage,
                new FilterTransformation(new com.solravia.android.extends_ui.filter.RoundedCornerFilter(1, 1, DimenUtils.dpToPx(5.0F)))
        );
        // The summary, date and title of the note result go to the content, date and farm name
        // views respectively.
        this.noteContentText.setText(dynamic.source.getNoteResult().getSummary());
        this.noteDateText.setText(dynamic.source.getNoteResult().getDate());
        this.noteFarmNameText.setText(dynamic.source.getNoteResult().getTitle());
    }
    /**
     * Kind 5: contentText is cleared, so no text from an earlier bind remains. The card reads the
     * third string as the image path and the fourth as its text.
     */
    private void bindColumn(){
        this.columnContainer.setVisibility(View.VISIBLE);
        this.contentText.setText("");
        ImageLoaderProxy.getInstance().display("http://upload.app.example/" + dynamic.source.getFourStrings().getThird(), R.drawable.ic_default_tou, columnImage,
                new FilterTransformation(new com.solravia.android.extends_ui.filter.RoundedCornerFilter(1, 1, DimenUtils.dpToPx(5.0F)))
        );
        this.columnContentText.setText(dynamic.source.getFourStrings().getFourth());
    }
}
