/*
 * Copies the five view references an activity row needs from its inflated layout into the row
 * object, and clears them again. bind finds each view by id in source and casts it into the
 * matching field of target; unbind sets the same five fields back to null.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class CommunityListActivityItemView$$ViewBinder<T extends CommunityListActivityItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws if the id is missing from source, and the description string names
    // the field in that error, so the layout must hold all five ids.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.status_image, "field 'statusImage'");
    target.statusImage = finder.castView(view, R.id.status_image, "field 'statusImage'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.userName = null;
    target.date = null;
    target.statusImage = null;
  }
}
