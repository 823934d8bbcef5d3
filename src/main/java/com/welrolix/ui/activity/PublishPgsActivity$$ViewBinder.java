/*
 * Binds the publish screen's views into a PublishPgsActivity. bind looks up each layout id in
 * source, casts the view onto the matching target field, and attaches a click listener to the four
 * picker rows and to the banner image. unbind nulls the same thirteen fields, so the target's view
 * fields are only usable between the two calls. Each listener is built from both this binder and
 * the target.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class PublishPgsActivity$$ViewBinder<T extends PublishPgsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is absent from source, so
    // every one of these views must exist in the inflated layout. castView then checks the view's
    // type against the field and reports the same description if they differ.
    view = finder.findRequiredView(source, R.id.nameET, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.nameET, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.startDateTV, "field 'startDateTV'");
    target.startDateTV = finder.castView(view, R.id.startDateTV, "field 'startDateTV'");
    view = finder.findRequiredView(source, R.id.startDateLL, "field 'startDateLL' and method 'onClick'");
    target.startDateLL = finder.castView(view, R.id.startDateLL, "field 'startDateLL'");
    // The listener goes on the same view just stored in startDateLL. The description string names
    // the target's onClick method for this row.
    view.setOnClickListener(
      new PublishPgsFirstClickListener(this,target)
    );
    view = finder.findRequiredView(source, R.id.endDateTV, "field 'endDateTV'");
    target.endDateTV = finder.castView(view, R.id.endDateTV, "field 'endDateTV'");
    view = finder.findRequiredView(source, R.id.endDateLL, "field 'endDateLL' and method 'onClick'");
    target.endDateLL = finder.castView(view, R.id.endDateLL, "field 'endDateLL'");
    view.setOnClickListener(
      new PublishPgsSecondClickListener(this,target)
    );
    view = finder.findRequiredView(source, R.id.choseShopTV, "field 'choseShopTV'");
    target.choseShopTV = finder.castView(view, R.id.choseShopTV, "field 'choseShopTV'");
    view = finder.findRequiredView(source, R.id.choseShopLL, "field 'choseShopLL' and method 'onClick'");
    target.choseShopLL = finder.castView(view, R.id.choseShopLL, "field 'choseShopLL'");
    view.setOnClickListener(
      new PublishPgsThirdClickListener(this,target)
    );
    view = finder.findRequiredView(source, R.id.detailsET, "field 'detailsET'");
    target.detailsET = finder.castView(view, R.id.detailsET, "field 'detailsET'");
    view = finder.findRequiredView(source, R.id.wordCountTV, "field 'wordCountTV'");
    target.wordCountTV = finder.castView(view, R.id.wordCountTV, "field 'wordCountTV'");
    view = finder.findRequiredView(source, R.id.upEndDateTV, "field 'upEndDateTV'");
    target.upEndDateTV = finder.castView(view, R.id.upEndDateTV, "field 'upEndDateTV'");
    view = finder.findRequiredView(source, R.id.upEndDateLL, "field 'upEndDateLL' and method 'onClick'");
    target.upEndDateLL = finder.castView(view, R.id.upEndDateLL, "field 'upEndDateLL'");
    view.setOnClickListener(
      new PublishPgsFourthClickListener(this,target)
    );
    view = finder.findRequiredView(source, R.id.pic_layout, "field 'picLayout'");
    target.picLayout = finder.castView(view, R.id.pic_layout, "field 'picLayout'");
    view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view.setOnClickListener(
      new PublishPgsNoArgClickListener(this,target)
    );
  }

  /**
   * Clears every field that bind set, in the same order, which drops the activity's references to
   * its views. The click listeners set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.nameET = null;
    target.startDateTV = null;
    target.startDateLL = null;
    target.endDateTV = null;
    target.endDateLL = null;
    target.choseShopTV = null;
    target.choseShopLL = null;
    target.detailsET = null;
    target.wordCountTV = null;
    target.upEndDateTV = null;
    target.upEndDateLL = null;
    target.picLayout = null;
    target.image = null;
  }
}
