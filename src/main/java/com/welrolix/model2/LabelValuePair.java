/*
 * Serializable pair of a label string and a value string. It is built empty or from both strings
 * and changed through setters. No method checks either value.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class LabelValuePair implements Serializable {

    public LabelValuePair() {

    }

    public LabelValuePair(String l, String v) {
        label = l;
        value = v;
    }

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
