/*
 * Cell that hosts one dynamically bound view inside contentFrame, built from a NamedItem's icon by
 * DimenUtils.bindView.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.welrolix.R;
import com.welrolix.model.NamedItem;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_collection)
public class CollectionCell extends BaseCell {
    @ViewById(id = R.id.contentFL)
    private FrameLayout contentFrame;
    /**
     * Holds the view returned by the last bindView call. It is null until the first bind.
     */
    private View contentView;
    private NamedItem collection;

    public CollectionCell(Context context) {
        super(context);
    }

    public CollectionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object item) {
        collection = (NamedItem) item;
        // The previous contentView is passed back in together with the icon and the frame, and the
        // result replaces it, so each bind starts from the view the previous bind produced.
        contentView = DimenUtils.bindView(contentView, collection.icon, contentFrame);
    }
}
