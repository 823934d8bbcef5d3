/*
 * On bind, fills a DownGoodsActivity's image, reason, picLayout and textNum fields from the views
 * with the matching ids. On unbind, sets the same four fields to null. None of the views gets a
 * listener here.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class DownGoodsActivity$$ViewBinder<T extends DownGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails the bind if its id is missing. castView converts the found View to the
    // field's declared type.
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.reason = finder.castView(finder.findRequiredView(source, R.id.reason, "field 'reason'"), R.id.reason, "field 'reason'");
    target.picLayout = finder.castView(finder.findRequiredView(source, R.id.pic_layout, "field 'picLayout'"), R.id.pic_layout, "field 'picLayout'");
    target.textNum = finder.castView(finder.findRequiredView(source, R.id.text_num, "field 'textNum'"), R.id.text_num, "field 'textNum'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.reason = null;
    target.picLayout = null;
    target.textNum = null;
  }
}
