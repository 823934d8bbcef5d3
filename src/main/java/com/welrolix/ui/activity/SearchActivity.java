package com.welrolix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;

import com.welrolix.R;
import com.welrolix.ui.fragment.BaseListFragment;

/**
 * Search screen that takes a list fragment serialized in the intent under baselistfragment, adds
 * it to the container, and shares one click handler between the clear button, which empties the
 * search text, and cancel, which goes back.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private BaseListFragment listFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private EditText searchEdit;
    private View clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The fragment arrives as a serializable extra, so the caller decides which list is shown.
        listFragment = (BaseListFragment) getIntent().getSerializableExtra("baselistfragment");

        searchEdit = (EditText) findViewById(R.id.search_edit);
        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Committed right away under the tag contactListFragment, so the fragment is attached as
        // part of creating the screen.
        fragmentTransaction.add(R.id.container, listFragment, "contactListFragment").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listFragment.isAdded()) {
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, because both buttons register this activity as their listener.
        switch (v.getId()) {
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.clear:
                searchEdit.setText("");
                break;
        }
    }
}
