/*
 * Shows one lesson advertisement image. bind takes the cover image path from the
 * AddressEditCellModel's data, prefixes it with the upload host, and loads it into the picture
 * view through the shared ImageLoader.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.AddressEditCellModel;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 广告view
 */
@Layout(id = R.layout.cell_lesson_ad)
public class LessonAdCell extends BaseCell {
    @ViewById(id = R.id.picIV) private ImageView picture;
    private AddressEditCellModel lessonAd;

    public LessonAdCell(Context context) {
        super(context);
        init();
    }

    public LessonAdCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void bind(Object object) {
        // The cast assumes AddressEditCellModel items, and lessonAd.data must be non-null, or
        // building the URL throws.
        lessonAd = (AddressEditCellModel) object;

        // display ad image
        ImageRequest request = new ImageRequest(getContext(), "http://upload.media-host.example/" + lessonAd.data.getCoverImage(), picture, 1).setLoadingResId(R.drawable.ic_default_big_pic);
        ImageLoader.getInstance().load(request);
    }
}
