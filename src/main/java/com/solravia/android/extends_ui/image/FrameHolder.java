package com.solravia.android.extends_ui.image;

/**
 * Base for image content owned by an ImageInfo. The package-private constructor keeps all
 * subclasses inside this package.
 */
public abstract class FrameHolder {
    private ImageInfo owner;

    FrameHolder() {
    }

    //  所属的ImageInfo
    public ImageInfo getOwner() {
        return owner;
    }

    public final void setOwner(ImageInfo owner) {
        this.owner = owner;
    }
}
