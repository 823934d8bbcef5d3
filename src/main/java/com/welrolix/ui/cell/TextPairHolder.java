/*
 * Plain holder for two mutable strings, title and subtitle, each null until its setter is called.
 */
package com.welrolix.ui.cell;

public class TextPairHolder {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
