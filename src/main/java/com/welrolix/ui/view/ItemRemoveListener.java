package com.welrolix.ui.view;

import com.welrolix.model.FileEntry;
import com.welrolix.ui.cell.BlogPickPictureCell;

class ItemRemoveListener implements BlogPickPictureCell.OnDeleteListener {
    final DeletableListAdapter parent;
    ItemRemoveListener(DeletableListAdapter parent) {this.parent = parent;}

    @Override
    public void onDelete(FileEntry image) {
        // The page drops the entry and its file, then the grid is redrawn.
        parent.view.cropPage.removeItem(image);
        parent.view.pictureGrid.refresh();
    }
}
