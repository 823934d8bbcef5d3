package com.welrolix.ui.bean;


/**
 * ChartsType names three chart kinds: SELLER, AUTHACTIVITY and CLASS.
 */
public class ChartsBean {
    public enum ChartsType{
        SELLER(0),
        AUTHACTIVITY(1),
        CLASS(2);

        ChartsType(int _mType) {
        }

        int mType;
    }
    private ChartsBean type;

    public ChartsBean getType() {
        return type;
    }

    public void setType(ChartsBean type) {
        this.type = type;
    }
}
