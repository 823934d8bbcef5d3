/*
 * Binds the comment reply screen's header views into CommentReplyListFragment's package-visible
 * fields and attaches click listeners to the views that have click handlers. bind looks up each id
 * in source with findRequiredView, casts the view through the Finder and assigns the field. Every
 * click listener is built from this binder and the target. unbind nulls every field that bind
 * assigned, but it leaves the listeners on the views, so it does not release the target from them.
 */
package com.welrolix.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class CommentReplyListFragment$$ViewBinder<T extends CommentReplyListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field assignment and a click listener.
        View view;
        // The quoted description names the field and handler, so a layout missing this id fails
        // with a readable message instead of a later null.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        // The listener keeps references to this binder and the fragment for as long as the view
        // holds it.
        view.setOnClickListener(new CommentReplyClickListenerA(this, target));

        // Views with no click handling are looked up and cast in a single expression, with no
        // listener attached.
        target.supportImage = finder.castView(finder.findRequiredView(source, R.id.support_image, "field 'supportImage'"), R.id.support_image, "field 'supportImage'");
        target.supportNum = finder.castView(finder.findRequiredView(source, R.id.support_num, "field 'supportNum'"), R.id.support_num, "field 'supportNum'");
        view = finder.findRequiredView(source, R.id.support_layout, "field 'supportLayout' and method 'onClick'");
        target.supportLayout = finder.castView(view, R.id.support_layout, "field 'supportLayout'");
        view.setOnClickListener(new CommentReplyClickListenerB(this, target));
        view = finder.findRequiredView(source, R.id.content, "field 'content' and method 'onClick'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view.setOnClickListener(new CommentReplyClickListenerC(this, target));
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onClick'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view.setOnClickListener(new CommentReplyClickListenerD(this, target));
        target.date = finder.castView(finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
        // Only the container gets a listener here; the check_all text view below is bound as a
        // field only.
        view = finder.findRequiredView(source, R.id.check_all_container, "field 'checkAllContainer' and method 'onClick'");
        target.checkAllContainer = finder.castView(view, R.id.check_all_container, "field 'checkAllContainer'");
        view.setOnClickListener(new CommentReplyClickListenerE(this, target));
        target.avatarLayout = finder.castView(finder.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayout'"), R.id.avatar_layout, "field 'avatarLayout'");
        target.supportNumAvatar = finder.castView(finder.findRequiredView(source, R.id.support_num_avatar, "field 'supportNumAvatar'"), R.id.support_num_avatar, "field 'supportNumAvatar'");
        target.iconEnter = finder.castView(finder.findRequiredView(source, R.id.icon_enter, "field 'iconEnter'"), R.id.icon_enter, "field 'iconEnter'");
        view = finder.findRequiredView(source, R.id.avatar_all_layout, "field 'avatarAllLayout' and method 'onClick'");
        target.avatarAllLayout = finder.castView(view, R.id.avatar_all_layout, "field 'avatarAllLayout'");
        view.setOnClickListener(new CommentReplyClickListenerF(this, target));
        target.mRole = finder.castView(finder.findRequiredView(source, R.id.role, "field 'mRole'"), R.id.role, "field 'mRole'");
        target.checkAll = finder.castView(finder.findRequiredView(source, R.id.check_all, "field 'checkAll'"), R.id.check_all, "field 'checkAll'");
        target.checkAllIcon = finder.castView(finder.findRequiredView(source, R.id.check_all_icon, "field 'checkAllIcon'"), R.id.check_all_icon, "field 'checkAllIcon'");
    }

    /**
     * Nulling the fields lets the fragment outlive its header views without holding on to them.
     */
    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.supportImage = null;
        target.supportNum = null;
        target.supportLayout = null;
        target.content = null;
        target.userName = null;
        target.date = null;
        target.checkAllContainer = null;
        target.avatarLayout = null;
        target.supportNumAvatar = null;
        target.iconEnter = null;
        target.avatarAllLayout = null;
        target.mRole = null;
        target.checkAll = null;
        target.checkAllIcon = null;
    }
}
