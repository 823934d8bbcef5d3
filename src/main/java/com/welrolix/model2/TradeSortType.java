/*
 * Trade category option holding a type key, a display name and a selected flag that starts from
 * the constructor argument and can change later.
 */
package com.welrolix.model2;

import java.io.Serializable;

/**
 * 交易分类
 */
public class TradeSortType implements Serializable {
    private String type;
    private String name;
    private boolean selected;

    public TradeSortType(String type, String name, boolean selected) {
        this.type = type;
        this.name = name;
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
