/*
 * Square cell view for the add-picture entry. The constructor inflates its layout and sets a 1:1
 * ratio on the container. consume only stores the model, because nothing this cell shows depends
 * on item data.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.solravia.android.R;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.controls.AutoScaleLayout;

public class AddPictureCellView extends FrameLayout implements ItemConsumer {
    private AutoScaleLayout containerLayout;
    private AddPictureCellModel model;

    public AddPictureCellView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ulfy_cell_multi_media_pick_picture_add_picture, this);
        containerLayout = findViewById(R.id.containerASL);
        // A width ratio of 1 and a height ratio of 1 ask the container for a 1:1 shape.
        containerLayout.setRatioWidth(1);
        containerLayout.setRatioHeight(1);
    }

    @Override
    public void consume(Object item) {
        model = (AddPictureCellModel) item;
    }
}
