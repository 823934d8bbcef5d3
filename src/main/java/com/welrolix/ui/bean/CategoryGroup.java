/*
 * Serializable wrapper for a list of AnBoCategory; getCats returns the stored list itself, which
 * may be null.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryGroup implements Serializable {
    private List<AnBoCategory> cats;

    public List<AnBoCategory> getCats() {
        return cats;
    }
}
