/*
 * Row descriptor for the detail list: it records which kind of row to show and, for empty rows,
 * the text to display.
 */
package com.welrolix.ui.bean;

public class AnBoDetailBean {
    private boolean is_empty;
    private String empty_text;
    /**
     * Row kind as an int; the class defines ANBOGOODS through ANBOEMPTY as 1 to 4 for it.
     */
    private int anbo_detail_type;


    public static final int ANBOGOODS = 1;
    public static final int ANBOSHARE = 2;
    public static final int ANBOCOMMENT = 3;
    public static final int ANBOEMPTY = 4;


    public boolean is_empty() {
        return is_empty;
    }

    public void setIs_empty(boolean is_empty) {
        this.is_empty = is_empty;
    }

    public String getEmpty_text() {
        return empty_text;
    }

    public void setEmpty_text(String empty_text) {
        this.empty_text = empty_text;
    }

    public int getAnbo_detail_type() {
        return anbo_detail_type;
    }

    public void setAnbo_detail_type(int anbo_detail_type) {
        this.anbo_detail_type = anbo_detail_type;
    }
}
