/*
 * Page model for PublishBlogView that keeps a BlogDraft and three row lists in step with it. Each
 * setter writes the draft first and then rebuilds its list. The image setters end with
 * updateAddButton, so the image grid carries an add-entry placeholder while the draft holds fewer
 * than nine images. createPublishTask hands the model to ProductPublishTask, which publishes the
 * draft.
 */
package com.welrolix.page;

import com.welrolix.model.CouponCellModel;
import com.welrolix.model.FileEntry;
import com.welrolix.model.PayloadItem;
import com.welrolix.model2.BlogDraft;
import com.welrolix.model2.BlogTag;
import com.welrolix.model2.Goods;
import com.welrolix.ui.view.PublishBlogView;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductPublishModel extends BasePage {
    public BlogDraft publishInfo = new BlogDraft();

    private FileEntry addPlaceholder = new FileEntry(false);
    public List<Object> imageItems = new ArrayList<>();
    public List<ConsumerTypeProvider> goodsItems = new ArrayList<>();
    public List<ConsumerTypeProvider> specItems = new ArrayList<>();

    public ProductPublishModel() {
        imageItems.add(new FileEntry(false));
    }

    public void clearImages() {
        publishInfo.setVideo((File) null);
        imageItems.clear();
        updateAddButton();
    }

    /**
     * Clears every image row, so after a cover is set the grid holds at most the placeholder.
     */
    public void setCover(File cover) {
        publishInfo.setVideo(cover);
        imageItems.clear();
        updateAddButton();
    }

    /**
     * Replaces the rows with one entry per file, each built with true, then applies the
     * placeholder rule again.
     */
    public void setImages(List<File> images) {
        publishInfo.setImages(images);
        imageItems.clear();
        for (File image : images) {
            imageItems.add(new FileEntry(image, true));
        }
        updateAddButton();
    }

    public void removeImage(FileEntry image) {
        imageItems.remove(image);
        publishInfo.removeImage(image.file);
        updateAddButton();
    }

    /**
     * The count comes from the draft, not the list: with 8 images the placeholder is appended,
     * with 9 or more it is removed, and the contains check keeps it from being added twice.
     */
    private void updateAddButton() {
        if (publishInfo.getImageCount() < 9) {
            if (!imageItems.contains(addPlaceholder)) {
                imageItems.add(addPlaceholder);
            }
        } else {
            if (imageItems.contains(addPlaceholder)) {
                imageItems.remove(addPlaceholder);
            }
        }
    }

    public void setGoods(List<Goods> goods) {
        publishInfo.setGoods(goods);
        goodsItems.clear();
        for (Goods item : goods) {
            CouponCellModel couponCellModel = new CouponCellModel();
            couponCellModel.item = item;
            goodsItems.add(couponCellModel);
        }
    }

    public void setSpecs(List<BlogTag> tags) {
        publishInfo.setTags(tags);
        specItems.clear();
        for (BlogTag tag : tags) {
            PayloadItem payloadItem = new PayloadItem();
            payloadItem.payload = tag;
            specItems.add(payloadItem);
        }
    }

    public WorkTask.Worker createPublishTask() {
        return new ProductPublishTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PublishBlogView.class;
    }
}
