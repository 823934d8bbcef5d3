/*
 * Holds one city and the areas attached to it while AddressSelectPage builds its tree. Areas keep
 * insertion order, and getAreas returns the live list, so callers that change it change this
 * group.
 */
package com.welrolix.page;

import com.welrolix.model2.LabelValuePair;
import com.welrolix.model2.StringPair;

import java.util.ArrayList;
import java.util.List;

/** 辅助数据类。主要用于标识城市与区县的关系 */
public class CityGroup {
    private List<StringPair> areas = new ArrayList<>();
    private LabelValuePair city;

    public CityGroup(LabelValuePair city) {
        super();
        this.city = city;
    }

    public void addArea(StringPair area) {
        areas.add(area);
    }

    public LabelValuePair getCity() {
        return city;
    }

    public List<StringPair> getAreas() {
        return areas;
    }
}
