/*
 * Holds the form state for posting a crop record: the chosen crop, season, description and
 * attached files, plus the crop and variety lists that its load workers fill. files holds the
 * picked files, while items holds the grid entries: FileEntry wrappers and an add-button entry.
 * updateAddButton keeps that add-button entry present only while fewer than nine files are
 * attached. sourceType records how the files were picked and is passed to the publish task.
 */
package com.welrolix.page;

import com.welrolix.model.FileEntry;
import com.welrolix.model2.IdNamePair;
import com.welrolix.model2.GoodsGrowTypeRepository;
import com.welrolix.model2.Goods;
import com.welrolix.model2.GoodsListLoader;
import com.welrolix.ui.view.AddFarmRecordView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CropPostPage extends BasePage {
    public Goods crop;
    public IdNamePair season;
    public String description;
    /**
     * Set to 1 by setFiles and to 2 by setSingleFile; it stays at its default of 0 until either is
     * called.
     */
    public int sourceType;
    public GoodsListLoader cropApi = new GoodsListLoader();
    public GoodsGrowTypeRepository varietyApi = new GoodsGrowTypeRepository();
    public List<Goods> crops = new ArrayList<>();
    public List<String> cropNames = new ArrayList<>();
    public List<IdNamePair> varieties = new ArrayList<>();
    public List<String> varietyNames = new ArrayList<>();
    public boolean commentsEnabled = true;
    private FileEntry addButton = new FileEntry(false);
    public List<File> files = new ArrayList<>();
    public List<Object> items = new ArrayList<>();

    public CropPostPage() {
        items.add(new FileEntry(false));
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return AddFarmRecordView.class;
    }

    public WorkTask.Worker createLoadCropsTask() {
        return new LoadCropsTask(this);
    }

    public WorkTask.Worker createLoadVarietiesTask() {
        return new LoadVarietiesTask(this);
    }

    public WorkTask.Worker createPublishTask(String title) {
        return new PublishCropTask(this, title);
    }

    public void resetItems() {
        files.clear();
        items.clear();
        updateAddButton();
    }

    /**
     * The single file goes into files, but no FileEntry is added for it, so afterwards items holds
     * at most the add-button entry.
     */
    public void setSingleFile(File file) {
        files.clear();
        files.add(file);
        items.clear();
        updateAddButton();
        sourceType = 2;
    }

    public void setFiles(List<File> files) {
        this.files.clear();
        this.files.addAll(files);
        items.clear();
        for (File file : files) {
            items.add(new FileEntry(file, true));
        }
        updateAddButton();
        sourceType = 1;
    }

    public void removeItem(FileEntry item) {
        items.remove(item);
        files.remove(item.file);
        updateAddButton();
    }

    /**
     * Example: with 8 files the add entry is kept, or appended at the end; adding a ninth file
     * removes it, and removing one of nine brings it back. The contains check prevents adding it
     * twice.
     */
    private void updateAddButton() {
        if (files.size() < 9) {
            if (!items.contains(addButton)) {
                items.add(addButton);
            }
        } else if (items.contains(addButton)) {
            items.remove(addButton);
        }
    }
}
