/*
 * Holds the state of an album screen: the album id, the service used for network calls, and items,
 * a list of FilterOption wrappers around AlbumPhoto entries. The load, add and delete workers it
 * creates all read and rewrite items. Selection lives in each entry's enabled flag, which
 * toggleChecked, setAllChecked, isAllChecked, collectSelectedItems and the delete task all share.
 */
package com.welrolix.page;

import com.welrolix.model.FilterOption;
import com.welrolix.model2.AlbumPhoto;
import com.welrolix.model2.AlbumService;
import com.welrolix.ui.view.UserPhotosView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AlbumPage extends BasePage {
    public String albumId;
    public AlbumService albumApi = new AlbumService();
    /**
     * Declared as a list of Object, but every method here casts each entry to FilterOption, so
     * only FilterOption instances may be added.
     */
    public List<Object> items = new ArrayList<>();

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return UserPhotosView.class;
    }
    public WorkTask.Worker createLoadTask() {
        return new AlbumLoadTask(this);
    }

    public WorkTask.Worker createAddTask(List<File> files) {
        return new AlbumAddTask(this, files);
    }

    /**
     * Sets each entry's checked flag. Selection itself is tracked through enabled, which this
     * method does not touch.
     */
    public void setEditMode(boolean editMode) {
        for (Object obj : items) {
            FilterOption item = (FilterOption) obj;
            item.checked = editMode;
        }
    }

    public void setAllChecked(boolean checked) {
        for (Object obj : items) {
            FilterOption item = (FilterOption) obj;
            item.enabled = checked;
        }
    }

    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    public void toggleChecked(int index) {
        ((FilterOption) items.get(index)).enabled =
                !((FilterOption) items.get(index)).enabled;
    }

    /**
     * Returns true for an empty list, because no unselected entry is found.
     */
    public boolean isAllChecked() {
        boolean checked = true;
        for (FilterOption item : (List<FilterOption>) (List) items) {
            if (!item.enabled) {
                checked = false;
                break;
            }
        }
        return checked;
    }

    public WorkTask.Worker createDeleteTask() {
        return new AlbumDeleteTask(this);
    }

    /**
     * Returns the model of every selected entry in items, in list order.
     */
    public List<AlbumPhoto> collectSelectedItems() {
        List<AlbumPhoto> selected = new LinkedList<>();
        for (FilterOption item : (List<FilterOption>) (List) items) {
            if (item.enabled) {
                selected.add(item.model);
            }
        }
        return selected;
    }
}
