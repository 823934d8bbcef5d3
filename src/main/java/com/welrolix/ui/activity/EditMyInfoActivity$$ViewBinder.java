/*
 * Binds the eleven profile views of EditMyInfoActivity. Each of the five edit_*_layout rows gets a
 * click listener made from this binder and the target. The display views are only looked up and
 * cast into fields. unbind nulls the same eleven fields, so the activity stops holding them once
 * unbound.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class EditMyInfoActivity$$ViewBinder<T extends EditMyInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the view is missing, so a layout
    // lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    
    // Rows are bound in pairs with their display view, display first; the description string names
    // onClick as the handler each row listener stands for.
    view = finder.findRequiredView(source, R.id.edit_avatar_layout, "field 'editAvatarLayout' and method 'onClick'");
    target.editAvatarLayout = finder.castView(view, R.id.edit_avatar_layout, "field 'editAvatarLayout'");
    ((View)view).setOnClickListener(new EditMyInfoClickListenerA(this,target));
    
    view = finder.findRequiredView(source, R.id.user_nick, "field 'userNick'");
    target.userNick = finder.castView(view, R.id.user_nick, "field 'userNick'");
    
    view = finder.findRequiredView(source, R.id.edit_nick_layout, "field 'editNickLayout' and method 'onClick'");
    target.editNickLayout = finder.castView(view, R.id.edit_nick_layout, "field 'editNickLayout'");
    ((View)view).setOnClickListener(new EditMyInfoClickListenerB(this,target));
    
    view = finder.findRequiredView(source, R.id.welrolix_id, "field 'welrolixId'");
    target.welrolixId = finder.castView(view, R.id.welrolix_id, "field 'welrolixId'");
    
    view = finder.findRequiredView(source, R.id.edit_id_layout, "field 'editIdLayout' and method 'onClick'");
    target.editIdLayout = finder.castView(view, R.id.edit_id_layout, "field 'editIdLayout'");
    ((View)view).setOnClickListener(new EditMyInfoClickListenerC(this,target));
    
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    
    view = finder.findRequiredView(source, R.id.edit_sex_layout, "field 'editSexLayout' and method 'onClick'");
    target.editSexLayout = finder.castView(view, R.id.edit_sex_layout, "field 'editSexLayout'");
    ((View)view).setOnClickListener(new EditMyInfoClickListenerD(this,target));
    
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    
    view = finder.findRequiredView(source, R.id.edit_contact_layout, "field 'editContactLayout' and method 'onClick'");
    target.editContactLayout = finder.castView(view, R.id.edit_contact_layout, "field 'editContactLayout'");
    ((View)view).setOnClickListener(new EditMyInfoClickListenerE(this,target));
    
    // welrolixIdInto gets no listener. The activity only shows or hides it, based on getGender().
    view = finder.findRequiredView(source, R.id.welrolix_id_into, "field 'welrolixIdInto'");
    target.welrolixIdInto = finder.castView(view, R.id.welrolix_id_into, "field 'welrolixIdInto'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, in the same order, so any access to these views after
    // unbinding yields null.
    target.avatar = null;
    target.editAvatarLayout = null;
    target.userNick = null;
    target.editNickLayout = null;
    target.welrolixId = null;
    target.editIdLayout = null;
    target.sex = null;
    target.editSexLayout = null;
    target.contact = null;
    target.editContactLayout = null;
    target.welrolixIdInto = null;
  }
}
