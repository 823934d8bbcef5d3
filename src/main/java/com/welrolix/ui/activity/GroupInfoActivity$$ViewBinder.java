/*
 * Looks up each view of the group introduction layout by id in the given source, stores it in the
 * matching field of the target activity, and attaches the join button's click listener; unbind
 * later clears every field that bind set. bind must run, as ButterKnife.bind does in onCreate,
 * before the activity reads any of these fields. findRequiredView makes binding fail at once if
 * the layout lacks one of the ids.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class GroupInfoActivity$$ViewBinder<T extends com.welrolix.ui.activity.GroupInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fields declared as plain View are assigned directly. Fields with a narrower type go
        // through castView, which checks the view against the field type and reports the id and
        // field description on a mismatch.
        view = finder.findRequiredView(source, R.id.space, "field 'space'");
        target.space = view;
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.icon_user, "field 'iconUser'");
        target.iconUser = finder.castView(view, R.id.icon_user, "field 'iconUser'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.space1, "field 'space1'");
        target.space1 = view;
        view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line2 = view;
        view = finder.findRequiredView(source, R.id.group_notice_title, "field 'groupNoticeTitle'");
        target.groupNoticeTitle = finder.castView(view, R.id.group_notice_title, "field 'groupNoticeTitle'");
        view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line3 = view;
        view = finder.findRequiredView(source, R.id.group_notice, "field 'groupNotice'");
        target.groupNotice = finder.castView(view, R.id.group_notice, "field 'groupNotice'");
        view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
        target.line4 = view;
        // The description names both the field and the onClick method because this view is also
        // the click target.
        view = finder.findRequiredView(source, R.id.request_add_group, "field 'requestAddGroup' and method 'onClick'");
        target.requestAddGroup = finder.castView(view, R.id.request_add_group, "field 'requestAddGroup'");
        // The listener is built from this binder and the target activity; it is the only click
        // handler this binder installs.
        view.setOnClickListener(new GroupInfoClickListener(this,target));
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the activity stops holding the
     * views; the click listener stays on the join button's view.
     */
    @Override public void unbind(T target) {
        target.space = null;
        target.line = null;
        target.icon = null;
        target.name = null;
        target.iconUser = null;
        target.userName = null;
        target.line1 = null;
        target.space1 = null;
        target.line2 = null;
        target.groupNoticeTitle = null;
        target.line3 = null;
        target.groupNotice = null;
        target.line4 = null;
        target.requestAddGroup = null;
    }
}
