/*
 * Shows one media thumbnail from an OptionItem. The URL and the video flag come from the entry or
 * the option, and Glide loads the image with a placeholder and rounded corners, while a video
 * overlay is shown for type 2.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.OptionItem;
import com.welrolix.util.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.umeng.socialize.utils.DeviceConfig;

@Layout(id = R.layout.cell_dynamic_show_item)
public class DynamicShowItemCell extends BaseCell {
    @ViewById(id = R.id.imageIV)
    private ImageView imageView;
    @ViewById(id = R.id.videoIV)
    private ImageView videoView;
    private OptionItem item;

    public DynamicShowItemCell(Context context) {
        super(context);
        init(context);
    }

    public DynamicShowItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Empty, so the constructors only inflate and inject.
     */
    private void init(Context context) {
    }

    @Override
    public void bindData(Object item) {
        this.item = (OptionItem) item;
        String url = null;
        boolean video = false;
        // When both entry and option are set, option is checked second and wins. When both are
        // null, url stays null and video stays false.
        if(this.item.entry!=null){
            video = this.item.entry.getType()==2;
            url = this.item.entry.getUrl();
        }
        if(this.item.option!=null){
            video = this.item.option.getType()==2;
            url = this.item.option.getUrl();
        }
        // Type 2 marks a video. Any other type hides the overlay icon.
        videoView.setVisibility(video ? View.VISIBLE : View.GONE);
        // Glide is given the application context, so the load follows the application lifecycle
        // rather than the host screen. A null url is concatenated as the text "null" after the
        // host prefix.
        Glide.with(getContext().getApplicationContext()).load("http://upload.app.example/" + url)
                .placeholder(R.drawable.ic_default_tou)
                .transform(new RoundedCornersTransformation(DeviceConfig.context, 4))
                .dontAnimate()
                .into(imageView);
    }
}
