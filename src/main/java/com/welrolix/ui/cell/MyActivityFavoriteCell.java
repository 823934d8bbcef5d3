/*
 * Declares the views of one saved-activity item: a user row with avatar, name and time, a product
 * image and an activity name. bindData keeps the ThreeSlotItem without writing any view, so the
 * layout's own defaults stay on screen.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ThreeSlotItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 活动收藏item
 */
@Layout(id = R.layout.cell_wodehuodongshoucang)
public class MyActivityFavoriteCell extends BaseCell {
    @ViewById(id = R.id.yonghuLL) private LinearLayout userLayout;
    @ViewById(id = R.id.touxiangIV) private ImageView avatarImage;
    @ViewById(id = R.id.mingchengTV) private TextView nameText;
    @ViewById(id = R.id.shijianTV) private TextView timeText;
    @ViewById(id = R.id.shangpinIV) private ImageView productImage;
    @ViewById(id = R.id.huodongMingchengTV) private TextView activityNameText;
    private ThreeSlotItem data;

    public MyActivityFavoriteCell(Context context) {
        super(context);
    }

    public MyActivityFavoriteCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data) {
        // Any other item type throws ClassCastException, so the adapter must supply ThreeSlotItem
        // rows.
        this.data = (ThreeSlotItem) data;
    }

    @ViewClick(ids = R.id.yonghuLL)
    private void onClick(View view) {
    }
}
