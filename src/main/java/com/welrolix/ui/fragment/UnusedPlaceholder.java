/*
 * An empty package-private class with no fields or methods.
 */
package com.welrolix.ui.fragment;

class UnusedPlaceholder {}
