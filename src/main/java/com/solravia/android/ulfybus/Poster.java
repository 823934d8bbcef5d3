/*
 * Strategy that decides on which thread a pooled Event is invoked.
 */
package com.solravia.android.ulfybus;

interface Poster {
    void post(Event event);
}
