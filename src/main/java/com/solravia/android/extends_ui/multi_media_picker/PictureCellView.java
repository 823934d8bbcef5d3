/*
 * Square cell that shows one picture and a check icon for its selection state. The constructor
 * inflates the layout and sets a 1:1 container ratio. consume then binds a PictureCellModel: it
 * passes the image path to ImageLoaderProxy and picks the check icon from isSelected.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solravia.android.R;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.controls.AutoScaleLayout;
import com.solravia.android.extends_ui.loader.ImageLoaderProxy;

public class PictureCellView extends FrameLayout implements ItemConsumer {
    private AutoScaleLayout containerLayout;
    private ImageView pictureIV;
    private ImageView checkStateIV;
    private PictureCellModel model;

    public PictureCellView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ulfy_cell_multi_media_picker_picture, this);
        containerLayout = findViewById(R.id.containerASL);
        pictureIV = findViewById(R.id.pictureIV);
        checkStateIV = findViewById(R.id.checkStateIV);
        containerLayout.setRatioWidth(1);
        containerLayout.setRatioHeight(1);
    }

    @Override
    public void consume(Object item) {
        // item must be a PictureCellModel whose media is set and wraps a PictureItem. Otherwise a
        // cast throws ClassCastException, or a null media throws NullPointerException.
        model = (PictureCellModel) item;
        SelectableMedia selectableMedia = model.media;
        PictureItem pictureItem = (PictureItem)model.media.getMedia();
        ImageLoaderProxy.getInstance().display(pictureItem.getPath(), R.drawable.ic_default_tou, pictureIV);
        // Both branches set an icon, so binding this view to a new item always replaces the
        // earlier item's check state.
        if (selectableMedia.isSelected()) {
            checkStateIV.setImageResource(R.drawable.icon_selected_nor);
        } else {
            checkStateIV.setImageResource(R.drawable.icon_selectedphoto_nor);
        }
    }
}
