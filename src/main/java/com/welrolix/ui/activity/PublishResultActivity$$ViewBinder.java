/*
 * Connects the views of a PublishResultActivity to its fields and wires their clicks, then drops
 * those references on unbind. bind looks up each required view by id, casts it to the field's
 * widget type and stores it on the target. Four of the views also get their own click listener,
 * built with both this binder and the target. unbind sets the same five fields back to null, so
 * the activity holds no views after it.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class PublishResultActivity$$ViewBinder<T extends PublishResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent, so the description names both
    // the field and the onClick method for that message. The same view is then cast and given its
    // listener.
    view = finder.findRequiredView(source, R.id.backFL, "field 'backFL' and method 'onClick'");
    target.backFL = (FrameLayout) finder.castView(view, R.id.backFL, "field 'backFL'");
    view.setOnClickListener(new PublishResultFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.contentSortTV, "field 'contentSortTV' and method 'onClick'");
    target.contentSortTV = (TextView) finder.castView(view, R.id.contentSortTV, "field 'contentSortTV'");
    view.setOnClickListener(new PublishResultSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.saveToDraft, "field 'saveToDraft' and method 'onClick'");
    target.saveToDraft = (TextView) finder.castView(view, R.id.saveToDraft, "field 'saveToDraft'");
    view.setOnClickListener(new PublishResultThirdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.publishTV, "field 'publishTV' and method 'onClick'");
    target.publishTV = (TextView) finder.castView(view, R.id.publishTV, "field 'publishTV'");
    view.setOnClickListener(new PublishResultFourthClickListener(this, target));
    // container has no click handler, so it is looked up and cast in one expression.
    target.container = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
  }

  /**
   * Nulls exactly the fields that bind assigned; a field added to bind has to be cleared here too.
   */
  @Override public void unbind(T target) {
    target.backFL = null;
    target.contentSortTV = null;
    target.saveToDraft = null;
    target.publishTV = null;
    target.container = null;
  }
}
