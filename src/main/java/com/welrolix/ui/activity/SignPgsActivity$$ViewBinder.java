/*
 * Connects the eleven sign-up views of SignPgsActivity to its fields for ButterKnife. bind finds
 * each required id in the source, casts it to the field's type and assigns it, and unbind clears
 * all eleven fields. No click listeners are set here, because SignPgsActivity attaches its own
 * once the detail has loaded. Binding must happen after the layout is set, and the fields are null
 * again after unbind.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class SignPgsActivity$$ViewBinder<T extends com.welrolix.ui.activity.SignPgsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws with the description text if an id is missing, so a layout lacking
    // any of these views fails at bind time rather than later through a null field.
    target.activityImageIV = finder.castView(finder.findRequiredView(source, R.id.activityImageIV, "field 'activityImageIV'"), R.id.activityImageIV, "field 'activityImageIV'");
    target.activityNameTV = finder.castView(finder.findRequiredView(source, R.id.activityNameTV, "field 'activityNameTV'"), R.id.activityNameTV, "field 'activityNameTV'");
    target.peopleCountTV = finder.castView(finder.findRequiredView(source, R.id.peopleCountTV, "field 'peopleCountTV'"), R.id.peopleCountTV, "field 'peopleCountTV'");
    target.userNameET = finder.castView(finder.findRequiredView(source, R.id.userNameET, "field 'userNameET'"), R.id.userNameET, "field 'userNameET'");
    target.userPhoneET = finder.castView(finder.findRequiredView(source, R.id.userPhoneET, "field 'userPhoneET'"), R.id.userPhoneET, "field 'userPhoneET'");
    target.activityAgrementCB = finder.castView(finder.findRequiredView(source, R.id.activityAgrementCB, "field 'activityAgrementCB'"), R.id.activityAgrementCB, "field 'activityAgrementCB'");
    target.activityAgrementTV = finder.castView(finder.findRequiredView(source, R.id.activityAgrementTV, "field 'activityAgrementTV'"), R.id.activityAgrementTV, "field 'activityAgrementTV'");
    target.liveAgrementLL = finder.castView(finder.findRequiredView(source, R.id.liveAgrementLL, "field 'liveAgrementLL'"), R.id.liveAgrementLL, "field 'liveAgrementLL'");
    target.confirmSignUpTV = finder.castView(finder.findRequiredView(source, R.id.confirmSignUpTV, "field 'confirmSignUpTV'"), R.id.confirmSignUpTV, "field 'confirmSignUpTV'");
    target.dateTV = finder.castView(finder.findRequiredView(source, R.id.dateTV, "field 'dateTV'"), R.id.dateTV, "field 'dateTV'");
    target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views and any listeners on them are left as they
    // are.
    target.activityImageIV = null;
    target.activityNameTV = null;
    target.peopleCountTV = null;
    target.userNameET = null;
    target.userPhoneET = null;
    target.activityAgrementCB = null;
    target.activityAgrementTV = null;
    target.liveAgrementLL = null;
    target.confirmSignUpTV = null;
    target.dateTV = null;
    target.address = null;
  }
}
