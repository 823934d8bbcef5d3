/*
 * List base class that the codecs cast @UlfyArray entities to.
 */
package com.solravia.core.entity;

import java.util.ArrayList;

public class EntityArray extends ArrayList<Object> {
}
