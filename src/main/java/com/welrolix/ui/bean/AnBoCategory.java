/*
 * Serializable holder for a single category name, read-only through its methods.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class AnBoCategory implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
