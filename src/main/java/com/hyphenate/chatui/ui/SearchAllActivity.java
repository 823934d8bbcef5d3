/*
 * Hosts a SearchAllFrament and feeds it the text typed in the search box. onCreate adds the
 * fragment to the container and wires the clear and cancel buttons. Once the fragment is attached,
 * onResume installs a text watcher that passes each change to the fragment's search method and
 * shows the clear button only while there is text. The fragment can close the screen through the
 * FinishActivity callback, which uses the same back handling as the cancel button.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.activity.BaseActivity;
import com.hyphenate.chatui.adapter.SearchAllAdapter;
import com.umeng.analytics.MobclickAgent;

public class SearchAllActivity extends BaseActivity implements View.OnClickListener, SearchAllAdapter.FinishActivity {

    private EditText mSearch;
    /**
     * Kept so onResume can remove the previous watcher before adding a new one; otherwise each
     * resume would add another watcher and every keystroke would search more than once.
     */
    private TextWatcher mSearchWatcher;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    SearchAllFrament searchAllFrament;
    View mClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mSearch = (EditText) findViewById(R.id.search_edit);
        mClear = findViewById(R.id.clear);
        mClear.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        searchAllFrament = new SearchAllFrament();
        // commit schedules the add; onResume checks isAdded before it uses the fragment.
        fragmentTransaction.add(R.id.container, searchAllFrament, "searchAllFrament").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The watcher is installed only while the fragment is attached, because every keystroke
        // calls into it.
        if (searchAllFrament.isAdded()) {
            mSearch.removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every change, including when the text is cleared to empty.
                    searchAllFrament.search(s);
                    if (s.length() > 0) {
                        mClear.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE, not GONE, so the clear button keeps its space in the layout.
                        mClear.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            mSearch.addTextChangedListener(mSearchWatcher);
            // Returns true for every editor action, so each keyboard action is reported as
            // handled.
            mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId != EditorInfo.IME_ACTION_SEARCH
                            && actionId != EditorInfo.IME_ACTION_DONE
                            && event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && KeyEvent.ACTION_DOWN == event.getAction()) {
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.clear:
                // Clearing the text fires onTextChanged, which searches with empty text and hides
                // this button.
                mSearch.setText("");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void finishactivity() {
        // Same back handling as the cancel button.
        onBackPressed();
    }
}
