/*
 * Makes a click act as a back press on the activity hosting a PgsListFragment2; the fragment must
 * be attached when the click arrives.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PgsListFragment2 fragment;

    BackClickListener(PgsListFragment2 pgslistfragment2) {
        fragment = pgslistfragment2;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().onBackPressed();
    }
}
