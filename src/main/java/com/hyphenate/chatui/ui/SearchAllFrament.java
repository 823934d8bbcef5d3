/*
 * Shows global search results in a list. onActivityCreated binds a SearchAllAdapter over the
 * results list. search then passes the text to the adapter's Filter, which does the matching.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hyphenate.chatui.adapter.SearchAllAdapter;
import com.hyphenate.chatui.domain.SearchBean;
import com.welrolix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of the global search (groups, contacts, chat records, friend requests, notices)
 * for the text given to search. The hosting activity implements SearchAllAdapter.FinishActivity.
 */
public class SearchAllFrament extends Fragment {
    /**
     * This list is handed to the adapter as its backing list; this fragment never adds to it
     * itself.
     */
    private final List<SearchBean> results = new ArrayList<SearchBean>();
    private SearchAllAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SearchAllAdapter(getActivity(), 0, results);
        ListView listView = (ListView) getView().findViewById(R.id.list);
        listView.setAdapter(adapter);
    }

    /** Searches for text (an empty text clears the results). */
    public void search(CharSequence text) {
        // A search made before onActivityCreated is dropped, not queued, so the caller must search
        // again once the list exists.
        if (adapter != null) {
            adapter.getFilter().filter(text);
        }
    }
}
