/*
 * Keeps RegionGroup items in insertion order; getItems hands out the live list, so callers' edits
 * show here.
 */
package com.welrolix.model2;

import java.util.ArrayList;
import java.util.List;

public class GoodsList {
    private List<RegionGroup> items = new ArrayList<RegionGroup>();

    public void addItem(RegionGroup item) {
        items.add(item);
    }

    public List<RegionGroup> getItems() {
        return items;
    }
}
