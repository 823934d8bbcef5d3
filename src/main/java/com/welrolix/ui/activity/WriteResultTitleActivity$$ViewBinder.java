/*
 * ButterKnife binder for WriteResultTitleActivity: bind looks up the title input and word count
 * views in the source and assigns them to the target's fields, and unbind clears those fields.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

/** 填写标题 **/

public class WriteResultTitleActivity$$ViewBinder<T extends com.welrolix.ui.activity.WriteResultTitleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.titleContentET, "field 'titleContentET'");
    target.titleContentET = finder.castView(view, R.id.titleContentET, "field 'titleContentET'");
    view = finder.findRequiredView(source, R.id.wordCountTV, "field 'wordCountTV'");
    target.wordCountTV = finder.castView(view, R.id.wordCountTV, "field 'wordCountTV'");
  }
  @Override
  public void unbind(T target) {
    target.titleContentET = null;
    target.wordCountTV = null;
  }
}
