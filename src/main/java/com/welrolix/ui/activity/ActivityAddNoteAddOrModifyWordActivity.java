/*
 * Opens a text editor for a note. The editor starts blank for a new word or is filled from the
 * launcher's "content" extra, and the title matches the case. The view is built from the model and
 * attached to the content frame. Clicks on the right "完成" button go to AddWordRightButtonListener,
 * which is given this activity.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.TextInputPage;
import com.welrolix.ui.view.AddNoteView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 添加文字和修改文字
 */
public class ActivityAddNoteAddOrModifyWordActivity extends TitleRightButtonActivity {
    /**
     * Set once in onCreate. It is true only when the launch extras have no "content" key.
     */
    boolean isNewWord;
    AddNoteView wordView;
    private TextInputPage wordModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wordModel = new TextInputPage();

        // No "content" extra (getExtras is never null) means a new word. Otherwise it is the text being edited.
        isNewWord = !ActivityLauncher.getExtras().containsKey("content");
        if (isNewWord) {
            setTitle("添加文字");
        } else {
            // A "content" key that is present but holds null still counts as editing, and keyword
            // is then null.
            wordModel.keyword = ActivityLauncher.getExtras().getString("content");
            setTitle("编辑文字");
        }
        setRightText2("完成");

        wordView = (AddNoteView) DimenUtils.createView(wordModel);
        DimenUtils.attachView(wordView, getContentFrame(), true);
        setRightButtonListener(new AddWordRightButtonListener(this));
    }

}
