/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solravia.android.extends_ui.image;

class EmptyImageHolder {
}
