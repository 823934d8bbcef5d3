/*
 * On bind, casts the view with id input_welrolix_id to EditText and stores it in inputWelrolixId.
 * unbind sets that field back to null.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.welrolix.R;

/**
 * Binds the single ID input. findRequiredView throws if the layout lacks input_welrolix_id.
 */
public class EditWelrolixIdActivity$$ViewBinder<T extends EditWelrolixIdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The cast target is the field's declared type, EditText.
    target.inputWelrolixId = finder.castView(finder.findRequiredView(source, R.id.input_welrolix_id, "field 'inputWelrolixId'"), R.id.input_welrolix_id, "field 'inputWelrolixId'");
  }

  @Override public void unbind(T target) {
    target.inputWelrolixId = null;
  }
}
