/*
 * Declares the view slots for one item of the user's activity list: a user row with avatar, name
 * and time, plus a product image and an activity name. bindData only stores the Placeholder item,
 * and a click on the user row reaches onClick through @ViewClick.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.Placeholder;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 我的活动item
 */
@Layout(id = R.layout.cell_wodehuodong)
public class MyActivityCell extends BaseCell  {
    @ViewById(id = R.id.yonghuLL) private LinearLayout userLayout;
    @ViewById(id = R.id.touxiangIV) private ImageView avatarImage;
    @ViewById(id = R.id.mingchengTV) private TextView nameText;
    @ViewById(id = R.id.shijianTV) private TextView timeText;
    @ViewById(id = R.id.shangpinIV) private ImageView productImage;
    @ViewById(id = R.id.huodongMingchengTV) private TextView activityNameText;

    /**
     * Stored on each bind; no view in this class reads it.
     */
    private Placeholder data;

    public MyActivityCell(Context context) {
        super(context);
    }

    public MyActivityCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data) {
        // The cast requires a Placeholder; any other type throws ClassCastException.
        this.data = (Placeholder)data;
    }

    /**
     * Wired to yonghuLL; the body is empty, so a tap on the row has no effect here.
     */
    @ViewClick(ids = R.id.yonghuLL)
    private void onClick(View view) {
    }
}
