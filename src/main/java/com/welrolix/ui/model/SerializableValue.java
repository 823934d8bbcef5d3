/*
 * Serializable wrapper around one public, mutable String field named value.
 */
package com.welrolix.ui.model;

import java.io.Serializable;

public class SerializableValue implements Serializable {
    public String value;
}
