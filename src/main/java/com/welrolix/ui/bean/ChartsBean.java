/*
 * Carries a chart category as one of three enum values, each tagged with an int code from 0 to 2.
 */
package com.welrolix.ui.bean;


public class ChartsBean {
    public enum ChartsType{
        SELLER(0),
        AUTHACTIVITY(1),
        CLASS(2);

        ChartsType(int _mType) {
            mType = _mType;
        }

        int mType;
    }
    private ChartsType type;

    public ChartsType getType() {
        return type;
    }

    public void setType(ChartsType type) {
        this.type = type;
    }
}
