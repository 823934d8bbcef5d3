/*
 * Serializable pair of two strings, first and second. It is created empty or from both values and
 * changed through setters. It applies no checks to either string.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class StringPair implements Serializable {

    public StringPair() {

    }

    public StringPair(String f, String s) {
        first = f;
        second = s;
    }

    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
