/*
 * Shows one image of a blog search result. Glide loads it from the fixed URL prefix plus
 * entry.getImageUrl(), with the default head drawable as placeholder, a rounded-corner
 * transformation and no appearing animation.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.EntryItem;
import com.welrolix.util.RoundedCornersTransformation;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.umeng.socialize.utils.DeviceConfig;

/**
 * 博客搜索图片item
 */
@Layout(id = R.layout.cell_welrolix_blog_search_image)
public class BlogSearchImageCell extends BaseCell {
    @ViewById(id = R.id.imageIV) private ImageView imageView;
    private EntryItem data;

    public BlogSearchImageCell(Context context) {
        super(context);
    }

    public BlogSearchImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data) {
        this.data = (EntryItem)data;

        // Glide's into() replaces any earlier request on this ImageView, so a rebind does not show
        // the old row's image.
        com.bumptech.glide.Glide.with(getContext()).load("http://upload.media.example/" + this.data.entry.getImageUrl())
                .placeholder(R.drawable.ic_default_tou)
                .transform(new RoundedCornersTransformation(DeviceConfig.context, 4))
                .dontAnimate().into(imageView);
    }
}
