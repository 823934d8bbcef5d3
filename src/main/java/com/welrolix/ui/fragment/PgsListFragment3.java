/*
 * Subclass of WebViewFragment with no added behaviour, so it acts exactly as its parent.
 */
package com.welrolix.ui.fragment;

public class PgsListFragment3 extends WebViewFragment {
}
