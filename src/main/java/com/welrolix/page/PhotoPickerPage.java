/*
 * State for a refund request screen. rows shows the order's goods as SortableCellModel cells.
 * files holds the picked attachments, and items mirrors them as FileEntry cells plus an add button
 * while fewer than 9 files are picked. createApplyTask passes the amount, the reason and the files
 * to RefundRequestTask.
 */
package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.welrolix.model2.Order;
import com.welrolix.model.FileEntry;
import com.welrolix.model.SortableCellModel;
import com.welrolix.ui.view.RefundView;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerPage extends BasePage {
    public Order repository;
    public boolean multiple;
    public List<Object> rows = new ArrayList<>();
    /**
     * The one add-button entry that updateAddButton adds and removes; contains and remove find it
     * through FileEntry's equals.
     */
    private FileEntry addButton = new FileEntry(false);

    public List<ConsumerTypeProvider> items = new ArrayList<>();
    public List<File> files = new ArrayList<>();

    public PhotoPickerPage() {
        items.add(new FileEntry(false));
    }

    public void reloadRows() {
        rows.clear();

        // In multiple mode every goods gets a row; otherwise only the first, and get(0) throws
        // IndexOutOfBoundsException on an empty goods list.
        if (multiple) {//多选
            for (Goods goods : repository.getShop().getGoods()) {
                rows.add(new SortableCellModel(goods));
            }
        } else {
            rows.add(new SortableCellModel((Goods) repository.getShop().getGoods().get(0)));
        }
    }

    public void setFiles(List<File> selectedFiles) {
        files.clear();
        files.addAll(selectedFiles);

        // items is rebuilt from the new files, and updateAddButton then appends the button at the
        // end: 3 files give 4 items, while 9 files give 9.
        items.clear();

        for (File file : selectedFiles) {
            items.add(new FileEntry(file, true));
        }

        updateAddButton();
    }

    /**
     * Removing a file can bring the count below 9, which brings the add button back.
     */
    public void removeFile(FileEntry item) {
        items.remove(item);
        files.remove(item.file);
        updateAddButton();
    }

    // 不足 9 个文件时显示添加按钮
    private void updateAddButton() {
        if (files.size() < 9) {
            if (!items.contains(addButton)) {
                items.add(addButton);
            }
        } else {
            if (items.contains(addButton)) {
                items.remove(addButton);
            }
        }
    }

    public WorkTask.Worker createApplyTask(double amount, String reason) {
        return new RefundRequestTask(this, amount, reason);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return RefundView.class;
    }
}
