/*
 * Serializable holder of four independent strings, first to fourth, each with a plain getter and
 * setter. Nothing validates or links them. ItemDetail holds one as an optional payload.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class FourStrings implements Serializable {

    private String first;
    private String second;
    private String third;
    private String fourth;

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

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }
}
