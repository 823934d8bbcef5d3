/*
 * Removes a deleted picture from both the picker selection and the publish model, then redraws the
 * grid.
 */
package com.welrolix.ui.view;

import com.welrolix.model.FileEntry;
import com.welrolix.ui.cell.BlogPickPictureCell;

final class GoodDeleteListener implements BlogPickPictureCell.OnDeleteListener {
    private final GoodListAdapter owner;GoodDeleteListener(GoodListAdapter owner) {this.owner = owner;}
    @Override public void onDelete(FileEntry fileEntry) {
        // Must run before removeImage, because the index is looked up while the entry is still in
        // imageItems.
        owner.owner.selectedPictures.remove(owner.owner.publishModel.imageItems.indexOf(fileEntry));
        owner.owner.publishModel.removeImage(fileEntry);
        owner.owner.pictureGrid.refresh();
    }
}
