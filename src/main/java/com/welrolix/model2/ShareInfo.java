/*
 * Holds a title, description and url as public serializable fields, with no logic.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String title;
    public String description;
    public String url;
}
