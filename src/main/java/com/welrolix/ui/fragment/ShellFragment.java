/*
 * Subclass of WebViewFragment that adds no members of its own.
 */
package com.welrolix.ui.fragment;

public class ShellFragment extends WebViewFragment
{
}
