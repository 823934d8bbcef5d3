/*
 * Empty package-private class with no fields, methods or declared supertype.
 */
package com.welrolix.refresh;

class RefreshMarker {
}
