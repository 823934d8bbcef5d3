/*
 * Shows one media entry of a record as a list cell. setData takes an OptionTag, shows the video
 * marker view only for option type 2, and loads the option's URL (appended to a fixed host prefix)
 * into the image view with Glide. The load uses a placeholder, 4-unit rounded corners and no
 * crossfade. Both views are injected from the ids in the annotated layout.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.OptionTag;
import com.welrolix.util.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.umeng.socialize.utils.DeviceConfig;

@Layout(id = R.layout.cell_farm_record_show_item)
public class FarmRecordShowItemView extends BaseCell {
    @ViewById(id = R.id.imageIV) private ImageView imageView;
    @ViewById(id = R.id.videoIV) private ImageView videoView;

    private OptionTag item;

    public FarmRecordShowItemView(Context context) {
        super(context);
        init(context);
    }

    public FarmRecordShowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    public void setData(Object data) {
        // The cast is unchecked, so passing anything other than an OptionTag throws
        // ClassCastException before any view changes.
        item = (OptionTag) data;
        // type 2 marks a video entry
        videoView.setVisibility(item.option.getType() == 2 ? View.VISIBLE : View.GONE);
        // Glide is given the application context, so the request follows the app's lifecycle
        // rather than the hosting screen's.
        Glide.with(getContext().getApplicationContext())
                .load("http://upload.media.example/" + item.option.getUrl())
                .placeholder(R.drawable.ic_default_tou)
                .transform(new RoundedCornersTransformation(DeviceConfig.context, 4))
                .dontAnimate().into(imageView);
    }
}
