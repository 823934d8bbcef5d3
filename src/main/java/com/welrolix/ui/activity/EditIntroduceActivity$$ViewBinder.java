/*
 * Connects the views of the introduction editor to the fields of EditIntroduceActivity. bind looks
 * up each required view in source and casts it into the matching field. The back and OK views also
 * get click listeners built from this binder and the target. unbind clears the same five fields.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class EditIntroduceActivity$$ViewBinder<T extends EditIntroduceActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the view, so every
    // id bound here must exist in the inflated layout; the description also names onClick as the
    // handler this view's listener stands for.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    ((View)view).setOnClickListener(new EditIntroduceClickListenerA(this,target));
    
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    ((View)view).setOnClickListener(new EditIntroduceClickListenerB(this,target));
    
    view = finder.findRequiredView(source, R.id.introduce_et, "field 'introduceEt'");
    target.introduceEt = finder.castView(view, R.id.introduce_et, "field 'introduceEt'");
    
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the activity no longer holds its views after
    // unbinding.
    target.back = null;
    target.title = null;
    target.ok = null;
    target.introduceEt = null;
    target.num = null;
  }
}
