/*
 * Wires nine views of the edit-title layout into EditResultTitleFragment's fields and clears them
 * in unbind. bind looks up each id with findRequiredView, which fails with the quoted description
 * if the id is missing, then casts it to the field's declared type. The title field and the three
 * add buttons also get a click listener built from this binder and the target; these four are the
 * ids the fragment lists in its OnClick annotation.
 */
package com.welrolix.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welrolix.R;

public class EditResultTitleFragment$$ViewBinder<T extends com.welrolix.ui.fragment.EditResultTitleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleET gets a listener like the add buttons, matching the fragment's OnClick list, though
    // its onClick has no branch for this id.
    view = finder.findRequiredView(source, R.id.titleET, "field 'titleET' and method 'onClick'");
    target.titleET = finder.castView(view, R.id.titleET, "field 'titleET'");
    view.setOnClickListener(
      new EditResultTitleClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.headLL, "field 'headLL'");
    target.headLL = finder.castView(view, R.id.headLL, "field 'headLL'");
    view = finder.findRequiredView(source, R.id.headerContentFL, "field 'headerContentFL'");
    target.headerContentFL = finder.castView(view, R.id.headerContentFL, "field 'headerContentFL'");
    view = finder.findRequiredView(source, R.id.addWordLL, "field 'addWordLL' and method 'onClick'");
    target.addWordLL = finder.castView(view, R.id.addWordLL, "field 'addWordLL'");
    view.setOnClickListener(
      new EditResultAddWordClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.addImageLL, "field 'addImageLL' and method 'onClick'");
    target.addImageLL = finder.castView(view, R.id.addImageLL, "field 'addImageLL'");
    view.setOnClickListener(
      new EditResultAddImageClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.addVideoLL, "field 'addVideoLL' and method 'onClick'");
    target.addVideoLL = finder.castView(view, R.id.addVideoLL, "field 'addVideoLL'");
    view.setOnClickListener(
      new EditResultAddVideoClickListener(this, target)
    );
    // From here on the views are only stored, with no listener attached.
    view = finder.findRequiredView(source, R.id.addWordPictureVideoLL, "field 'addWordPictureVideoLL'");
    target.addWordPictureVideoLL = finder.castView(view, R.id.addWordPictureVideoLL, "field 'addWordPictureVideoLL'");
    view = finder.findRequiredView(source, R.id.showInfoLL, "field 'showInfoLL'");
    target.showInfoLL = finder.castView(view, R.id.showInfoLL, "field 'showInfoLL'");
    view = finder.findRequiredView(source, R.id.firstLayerLL, "field 'firstLayerLL'");
    target.firstLayerLL = finder.castView(view, R.id.firstLayerLL, "field 'firstLayerLL'");
  }

  /**
   * Nulls all nine references set in bind; the four click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.titleET = null;
    target.headLL = null;
    target.headerContentFL = null;
    target.addWordLL = null;
    target.addImageLL = null;
    target.addVideoLL = null;
    target.addWordPictureVideoLL = null;
    target.showInfoLL = null;
    target.firstLayerLL = null;
  }
}
