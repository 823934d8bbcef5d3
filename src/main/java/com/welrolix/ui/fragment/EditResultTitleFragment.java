/*
 * Shows an editable result title plus buttons that open word, image and video pickers. The host,
 * if it implements TitleListener, is captured in onAttach. The initial title comes from the
 * result_title argument in onViewCreated, after which a TitleTextWatcher built from this fragment
 * watches edits, and setTitle can replace the text later.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ui.activity.ActivityAddNoteAddOrModifyWordActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;

public class EditResultTitleFragment extends BaseFragment {
    @Bind(R.id.titleET) EditText titleET;
    private View rootView;
    @Bind(R.id.headLL) LinearLayout headLL;
    @Bind(R.id.headerContentFL) FrameLayout headerContentFL;
    @Bind(R.id.addWordLL) LinearLayout addWordLL;
    @Bind(R.id.addImageLL) LinearLayout addImageLL;
    @Bind(R.id.addVideoLL) LinearLayout addVideoLL;
    @Bind(R.id.addWordPictureVideoLL) LinearLayout addWordPictureVideoLL;
    @Bind(R.id.showInfoLL) LinearLayout showInfoLL;
    @Bind(R.id.firstLayerLL) LinearLayout firstLayerLL;
    private String title;

    /**
     * Null when the host context does not implement the interface.
     */
    TitleListener titleListener;

    public interface TitleListener {
        void onTitleChanged(String title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TitleListener)
            titleListener = (TitleListener) context;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching, so the root's layout params are resolved
        // for that parent.
        rootView = inflater.inflate(R.layout.fragment_edit_result_title, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Only valid once the view is bound; title must be non-null because its length puts the cursor
     * at the end, e.g. "abc" puts it at 3. Unlike the first fill, this runs with the watcher
     * already attached, so it fires the watcher.
     */
    public void setTitle(String title) {
        this.title = title;
        titleET.setText(title);
        titleET.setSelection(title.length());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments with a non-null result_title string; a missing bundle or key makes
        // this line or the length call below throw.
        title = getArguments().getString("result_title");
        titleET.setFocusable(true);
        titleET.setFocusableInTouchMode(true);
        titleET.setText(title);
        titleET.setSelection(title.length());
        // Attached after the initial setText so loading the argument is not seen as an edit.
        titleET.addTextChangedListener(new TitleTextWatcher(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.titleET, R.id.addWordLL, R.id.addImageLL, R.id.addVideoLL})
    public void onClick(View view) {
        // Taps on titleET match no case and do nothing here.
        switch (view.getId()) {
            case R.id.addWordLL:
                // Request code 100, with no extras.
                ActivityLauncher.startActivity(ActivityAddNoteAddOrModifyWordActivity.class, 100, null);
                break;
            case R.id.addImageLL: {
                Bundle args = new Bundle();
                // searchType 1 here and 2 in the video branch is the only difference between the
                // two picker launches; both cap the selection at one item.
                args.putInt("searchType", 1);
                args.putInt("maxCount", 1);
                ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, args);
            }
            break;
            case R.id.addVideoLL: {
                Bundle args = new Bundle();
                args.putInt("searchType", 2);
                args.putInt("maxCount", 1);
                ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, args);
            }
            break;
        }
    }

}
