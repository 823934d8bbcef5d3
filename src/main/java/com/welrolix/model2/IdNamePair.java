/*
 * Serializable holder for one id string and one name string. GoodsGrowTypeRepository fills it from
 * the "id" and "name" keys of each server entry.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class IdNamePair implements Serializable{
    private String id;
    private String name;

    public IdNamePair(){}

    public IdNamePair(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
