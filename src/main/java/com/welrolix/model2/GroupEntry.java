/*
 * Pairs one ShopGroup with the list of SelectableItem entries under it.
 */
package com.welrolix.model2;

import java.util.List;

public class GroupEntry {
    public ShopGroup group;
    public List<SelectableItem> items;
}
