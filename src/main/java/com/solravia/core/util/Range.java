/*
 * Mutable pair of public int bounds with no checks between them.
 */
package com.solravia.core.util;

public final class Range {
    public int start;
    public int end;
}
