/*
 * Support-library Fragment subclass that adds no members, so it shows no view.
 */
package com.welrolix.ui.fragment;

import android.support.v4.app.Fragment;

public class PlaceholderFragment extends Fragment {

}
