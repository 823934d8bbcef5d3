/*
 * Shows one slot in a picture-picking grid. For a cached FileEntry it loads the local file path
 * with rounded corners and shows the delete icon; otherwise it shows a fixed photo icon and hides
 * the delete icon. A click on the delete icon hands the bound entry to the listener set through
 * setOnClickDeleteListener.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.FileEntry;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 博客选择图片item
 */
@Layout(id = R.layout.cell_welrolix_blog_pick_picture)
public class BlogPickPictureCell extends BaseCell {
    @ViewById(id = R.id.pictureIV) private ImageView pictureImage;
    @ViewById(id = R.id.deleteIV) private ImageView deleteImage;

    private FileEntry data;
    /**
     * Holds a single listener; each setOnClickDeleteListener call replaces the previous one, and
     * null turns delete callbacks off.
     */
    private OnDeleteListener deleteListener;

    public BlogPickPictureCell(Context context) {
        super(context);
        initView();
    }

    public BlogPickPictureCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
    }

    @Override
    public void bindData(Object data) {
        this.data = (FileEntry)data;

        if(this.data.cached) {
            // FIT_CENTER scales the loaded photo to fit, while CENTER_INSIDE in the other branch
            // only shrinks, so the fixed icon keeps its size.
            pictureImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            deleteImage.setVisibility(View.VISIBLE);

            com.solravia.android.extends_ui.image.ImageRequest request = new com.solravia.android.extends_ui.image.ImageRequest(getContext(), this.data.file.getPath(), pictureImage, 3)
                    .setTransformer(new com.solravia.android.extends_ui.filter.RoundedCornerFilter(1, 1, com.solravia.android.extends_ui.DimenUtils.dpToPx(5.0F))).setLoadingResId(R.drawable.ic_default_middle_pic);
            com.solravia.android.extends_ui.image.ImageLoader.getInstance().load(request);
        } else {
            pictureImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            pictureImage.setImageResource(R.drawable.icon__photo__nor);
            // INVISIBLE rather than GONE keeps the icon's space, so both slot states lay out
            // alike.
            deleteImage.setVisibility(View.INVISIBLE);
        }
    }

    @ViewClick(ids = R.id.deleteIV)
    private void onClick(View view) {
        if(deleteListener != null) {
            // Passes the entry that was last bound, so on a recycled cell the callback reports the
            // row currently shown.
            deleteListener.onDelete(data);
        }
    }

    public interface OnDeleteListener {
        void onDelete(FileEntry fileEntry);
    }

    public void setOnClickDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }
}
