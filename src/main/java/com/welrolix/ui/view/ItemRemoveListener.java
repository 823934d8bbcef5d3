package com.welrolix.ui.view;

import com.welrolix.model.FileEntry;
import com.welrolix.ui.cell.BlogPickPictureCell;

class ItemRemoveListener implements BlogPickPictureCell.OnDeleteListener {
    final PictureAdapter parent;
    ItemRemoveListener(PictureAdapter parent) {this.parent = parent;}

    @Override
    public void onDelete(FileEntry image) {
        // pictures is indexed by the image's position in selectedFiles, so this lookup must happen
        // before unselect drops the entry.
        parent.owner.pictures.remove(parent.owner.picker.selectedFiles.indexOf(image));
        parent.owner.picker.unselect(image);
        parent.owner.pictureList.refresh();
    }
}
