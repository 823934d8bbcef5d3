/*
 * Shows the tags of a TagPickerPage in a grid and lets the user toggle them; the selection state
 * lives in page.getSelection(). Every tap changes that state first and then refreshes the whole
 * grid, so each cell redraws with its new state. submit reads the selected tags and finishes the
 * screen with them as its result.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.welrolix.R;
import com.welrolix.model2.OrderException;
import com.welrolix.page.TagPickerPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.TableGridAdapter;
import com.solravia.android.extends_ui.controls.ViewProvider;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

import java.io.Serializable;

/**
 * 热门标签选择：点击切换选中状态（最多选择的个数由选择器限制），完成时把已选标签以"haveSelectHotTags"返回
 */
@Layout(id = R.layout.view_tag_select)
public class TagSelectView extends BaseView {
    @ViewById(id = R.id.tagTL) private TableLayout tagTable;

    TagPickerPage page;
    TableGridAdapter tagGrid;

    public TagSelectView(Context context) {
        super(context);
        init();
    }

    public TagSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors, so tagTable must already be injected when the base constructor
     * returns.
     */
    private void init() {
        tagGrid = new TableGridAdapter(tagTable, 4);
        tagGrid.setOnItemClickListener(new TagClickListener(this));
    }

    @Override
    public void bindData(Object data) {
        page = (TagPickerPage) data;
        // TagProvider holds the page rather than a list, so each refresh reads page.items as it
        // stands at that moment.
        tagGrid.setViewProvider(new TagProvider(page));
        tagGrid.refresh();
    }

    public void submit() {
        Bundle bundle = new Bundle();
        // getSelectedTags is cast to Serializable for the Bundle; a value that does not implement
        // it throws ClassCastException here.
        bundle.putSerializable("haveSelectHotTags", (Serializable) page.getSelection().getSelectedTags());
        ActivityLauncher.finishWithResult(bundle);
    }

    /**
     * 标签格子，每个标签由BlogHotTagCell显示
     */
    static class TagProvider implements ViewProvider {
        final TagPickerPage page;

        TagProvider(TagPickerPage page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return page.items.size();
        }

        @Override
        public View getView(int index, View oldView, ViewGroup parent) {
            return DimenUtils.createView(oldView, page.items.get(index));
        }
    }

    /**
     * 切换标签的选中状态
     */
    static class TagClickListener implements TableGridAdapter.OnItemClickListener {
        final TagSelectView view;

        TagClickListener(TagSelectView view) {
            this.view = view;
        }

        @Override
        public void onItemClick(TableLayout table, ViewGroup rowView, View childView, int position, int rowIndex, int columnIndex) {
            // A selected tag is always deselected; an unselected one goes through selectTag, which
            // throws OrderException at the limit. With a limit of 3 and three tags chosen, a
            // fourth tap keeps the selection and the toast shows 3.
            if (view.page.getSelection().isTagSelected(position)) {
                view.page.getSelection().deselectTag(position);
            } else {
                try {
                    view.page.getSelection().selectTag(position);
                } catch (OrderException e) {
                    DimenUtils.showToast(String.format("最多只能选择%d个标签", view.page.getSelection().getMaxSelectable()));
                }
            }
            // Refresh runs on every path, including a rejected select, so the grid always matches
            // the selection.
            view.tagGrid.refresh();
        }
    }
}
