/*
 * Ulfy-annotated record of six String fields: a titled entry with red, yellow and green light
 * values and a date. It can be built empty and filled field by field, or filled at once through
 * the six-argument constructor.
 */
package com.welrolix.infrastructure.local.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ShopRedGreenLightInfo {
    @UlfyKey
    public String prompt_id;
    @UlfyKey
    public String title;
    @UlfyKey
    public String red_light;
    @UlfyKey
    public String yellow_light;
    @UlfyKey
    public String green_light;
    @UlfyKey
    public String date;

    public ShopRedGreenLightInfo() {

    }

    /**
     * Arguments go to the fields of the same name in parameter order; since all six are Strings,
     * passing them in the wrong order still compiles.
     */
    public ShopRedGreenLightInfo(String prompt_id, String title, String red_light, String yellow_light, String green_light, String date) {
        this.prompt_id = prompt_id;
        this.title = title;
        this.red_light = red_light;
        this.yellow_light = yellow_light;
        this.green_light = green_light;
        this.date = date;
    }

}
