/*
 * Wires the views of CommunityFragment's layout into its fields and click listeners, and later
 * clears those fields. bind looks up each id in the source with findRequiredView, casts it to the
 * field's declared type with castView, and attaches a listener built from this binder and the
 * target to eight of the seventeen views. unbind only nulls the seventeen field references; the
 * listeners stay on the views.
 */
package com.welrolix.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

/**
 * T is bounded by CommunityFragment so the binder can write that class's package-private fields
 * directly from the same package.
 */
public class CommunityFragment$$ViewBinder<T extends com.welrolix.ui.fragment.CommunityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind; each lookup fails with the quoted
   * description if the id is absent, so every id here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.place, "field 'place' and method 'onClick'");
    target.place = finder.castView(view, R.id.place, "field 'place'");
    // The listener receives both the binder and the target fragment; the same pattern repeats for
    // the seven other clickable views below.
    view.setOnClickListener(
      new CommunityPlaceClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.place_image, "field 'placeImage' and method 'onClick'");
    target.placeImage = finder.castView(view, R.id.place_image, "field 'placeImage'");
    view.setOnClickListener(
      new CommunityPlaceImageClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view.setOnClickListener(
      new CommunitySearchLayoutClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    view.setOnClickListener(
      new CommunityPublishClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.community_text, "field 'communityText'");
    target.communityText = finder.castView(view, R.id.community_text, "field 'communityText'");
    view = finder.findRequiredView(source, R.id.community_bottom_line, "field 'communityBottomLine'");
    // The field is declared as plain View, so no castView step is needed; baoliaoBottomLine and
    // backLine are handled the same way.
    target.communityBottomLine = view;
    view = finder.findRequiredView(source, R.id.community_tab, "field 'communityTab'");
    target.communityTab = finder.castView(view, R.id.community_tab, "field 'communityTab'");
    view = finder.findRequiredView(source, R.id.baoliao_text, "field 'baoliaoText'");
    target.baoliaoText = finder.castView(view, R.id.baoliao_text, "field 'baoliaoText'");
    view = finder.findRequiredView(source, R.id.baoliao_bottom_line, "field 'baoliaoBottomLine'");
    target.baoliaoBottomLine = view;
    view = finder.findRequiredView(source, R.id.baoliao_tab, "field 'baoliaoTab' and method 'onClick'");
    target.baoliaoTab = finder.castView(view, R.id.baoliao_tab, "field 'baoliaoTab'");
    view.setOnClickListener(
      new CommunityBaoliaoTabClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
    target.tabBar = finder.castView(view, R.id.tab_bar, "field 'tabBar'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar' and method 'onClick'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view.setOnClickListener(
      new CommunityTopBarClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new CommunityBackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.back_line, "field 'backLine'");
    target.backLine = view;
    view = finder.findRequiredView(source, R.id.tab_bar_publish, "field 'tabBarPublish' and method 'onClick'");
    target.tabBarPublish = finder.castView(view, R.id.tab_bar_publish, "field 'tabBarPublish'");
    view.setOnClickListener(
      new CommunityTabBarPublishClickListener(this, target)
    );
  }

  /**
   * Clears every reference set in bind so the fragment stops holding the view tree; the listeners
   * attached in bind are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.place = null;
    target.placeImage = null;
    target.searchLayout = null;
    target.publish = null;
    target.topLayout = null;
    target.communityText = null;
    target.communityBottomLine = null;
    target.communityTab = null;
    target.baoliaoText = null;
    target.baoliaoBottomLine = null;
    target.baoliaoTab = null;
    target.tabBar = null;
    target.topBar = null;
    target.back = null;
    target.backLine = null;
    target.tabBarPublish = null;
  }
}
