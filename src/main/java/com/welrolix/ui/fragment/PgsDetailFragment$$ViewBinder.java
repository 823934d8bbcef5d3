/*
 * Connects PgsDetailFragment's view fields to the views of an inflated layout, and detaches them
 * again. bind looks up each required id in source through the ButterKnife Finder, casts the view
 * to the declared field type and stores it on target. Eleven of those views also receive a
 * listener object built from this binder and the target. unbind sets the same fields back to null
 * in the same order. The fields, ids and listener ids here have to stay in step with the @Bind
 * fields and the @OnClick id list in PgsDetailFragment, or the lookups fail at bind time.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

/**
 * The bound on T lets this binder fill fields on PgsDetailFragment or a subclass. The fields it
 * writes have no access modifier, so this class must stay in the com.welrolix.ui.fragment package
 * to reach them.
 */
public class PgsDetailFragment$$ViewBinder<T extends com.welrolix.ui.fragment.PgsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.pgs_title, "field 'pgs_title'");
    target.pgs_title = finder.castView(view, R.id.pgs_title, "field 'pgs_title'");
    view = finder.findRequiredView(source, R.id.publish_name, "field 'publishName'");
    target.publishName = finder.castView(view, R.id.publish_name, "field 'publishName'");
    // Descriptions for clickable views also name the onClick method, so an error here reports that
    // both the field and the click binding depend on this id.
    view = finder.findRequiredView(source, R.id.publish_name_layout, "field 'publishNameLayout' and method 'onClick'");
    target.publishNameLayout = finder.castView(view, R.id.publish_name_layout, "field 'publishNameLayout'");
    // Set on the view right after it is found. The eleven ids given listeners in this method are
    // exactly the eleven listed in the fragment's @OnClick annotation.
    view.setOnClickListener(new PublishNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.time_layout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.up_end_time, "field 'upEndTime'");
    target.upEndTime = finder.castView(view, R.id.up_end_time, "field 'upEndTime'");
    view = finder.findRequiredView(source, R.id.up_end_time_layout, "field 'upEndTimeLayout'");
    target.upEndTimeLayout = finder.castView(view, R.id.up_end_time_layout, "field 'upEndTimeLayout'");
    view = finder.findRequiredView(source, R.id.farm_name, "field 'farmName'");
    target.farmName = finder.castView(view, R.id.farm_name, "field 'farmName'");
    view = finder.findRequiredView(source, R.id.farm_layout, "field 'farmLayout' and method 'onClick'");
    target.farmLayout = finder.castView(view, R.id.farm_layout, "field 'farmLayout'");
    view.setOnClickListener(new FarmClickListener(this, target));
    view = finder.findRequiredView(source, R.id.place, "field 'place'");
    target.place = finder.castView(view, R.id.place, "field 'place'");
    view = finder.findRequiredView(source, R.id.place_layout, "field 'placeLayout' and method 'onClick'");
    target.placeLayout = finder.castView(view, R.id.place_layout, "field 'placeLayout'");
    view.setOnClickListener(new PlaceClickListener(this, target));
    // pgs_content is an ImageView in the fragment, yet it still gets a click listener, so the
    // image itself is the tap target.
    view = finder.findRequiredView(source, R.id.pgs_content, "field 'pgsContent' and method 'onClick'");
    target.pgsContent = finder.castView(view, R.id.pgs_content, "field 'pgsContent'");
    view.setOnClickListener(new PgsContentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.request_bao_layout, "field 'requestBaoLayout' and method 'onClick'");
    target.requestBaoLayout = finder.castView(view, R.id.request_bao_layout, "field 'requestBaoLayout'");
    view.setOnClickListener(new RequestBaoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bao_avatar, "field 'baoAvatar'");
    target.baoAvatar = finder.castView(view, R.id.bao_avatar, "field 'baoAvatar'");
    view = finder.findRequiredView(source, R.id.bao_name, "field 'baoName'");
    target.baoName = finder.castView(view, R.id.bao_name, "field 'baoName'");
    view = finder.findRequiredView(source, R.id.bao_abstract, "field 'baoAbstract'");
    target.baoAbstract = finder.castView(view, R.id.bao_abstract, "field 'baoAbstract'");
    view = finder.findRequiredView(source, R.id.bao_info_layout, "field 'baoInfoLayout' and method 'onClick'");
    target.baoInfoLayout = finder.castView(view, R.id.bao_info_layout, "field 'baoInfoLayout'");
    view.setOnClickListener(new BaoInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bao_layout, "field 'baoLayout'");
    target.baoLayout = finder.castView(view, R.id.bao_layout, "field 'baoLayout'");
    // Cast to the fragment's NineGridImageView type; a plain image view under this id would fail
    // the cast.
    view = finder.findRequiredView(source, R.id.group_image, "field 'groupImage'");
    target.groupImage = finder.castView(view, R.id.group_image, "field 'groupImage'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.group_layout, "field 'groupLayout' and method 'onClick'");
    target.groupLayout = finder.castView(view, R.id.group_layout, "field 'groupLayout'");
    view.setOnClickListener(new GroupClickListener(this, target));
    view = finder.findRequiredView(source, R.id.publish_avatar, "field 'publishAvatar'");
    target.publishAvatar = finder.castView(view, R.id.publish_avatar, "field 'publishAvatar'");
    view = finder.findRequiredView(source, R.id.vertical_line, "field 'verticalLine'");
    // No castView call here: verticalLine is declared as a plain View, so the found view is stored
    // as is. verticalLine1 below is handled the same way.
    target.verticalLine = view;
    view = finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'");
    target.liveTitle = finder.castView(view, R.id.live_title, "field 'liveTitle'");
    view = finder.findRequiredView(source, R.id.pgs_live_title_layout, "field 'pgsLiveTitleLayout' and method 'onClick'");
    target.pgsLiveTitleLayout = finder.castView(view, R.id.pgs_live_title_layout, "field 'pgsLiveTitleLayout'");
    view.setOnClickListener(new PgsLiveTitleClickListener(this, target));
    // live1 to live3 get no listener at bind time; the fragment's bindDetail attaches a
    // LiveClickListener to each tile it shows.
    view = finder.findRequiredView(source, R.id.live1, "field 'live1'");
    target.live1 = finder.castView(view, R.id.live1, "field 'live1'");
    view = finder.findRequiredView(source, R.id.live2, "field 'live2'");
    target.live2 = finder.castView(view, R.id.live2, "field 'live2'");
    view = finder.findRequiredView(source, R.id.live3, "field 'live3'");
    target.live3 = finder.castView(view, R.id.live3, "field 'live3'");
    view = finder.findRequiredView(source, R.id.pgs_live_layout, "field 'pgsLiveLayout'");
    target.pgsLiveLayout = finder.castView(view, R.id.pgs_live_layout, "field 'pgsLiveLayout'");
    view = finder.findRequiredView(source, R.id.group_layout_title, "field 'groupLayoutTitle'");
    target.groupLayoutTitle = finder.castView(view, R.id.group_layout_title, "field 'groupLayoutTitle'");
    view = finder.findRequiredView(source, R.id.join_in_num, "field 'joinInNum'");
    target.joinInNum = finder.castView(view, R.id.join_in_num, "field 'joinInNum'");
    view = finder.findRequiredView(source, R.id.join_in_num_layout, "field 'joinInNumLayout' and method 'onClick'");
    target.joinInNumLayout = finder.castView(view, R.id.join_in_num_layout, "field 'joinInNumLayout'");
    view.setOnClickListener(new JoinInNumClickListener(this, target));
    view = finder.findRequiredView(source, R.id.close_group_image, "field 'closeGroupImage'");
    target.closeGroupImage = finder.castView(view, R.id.close_group_image, "field 'closeGroupImage'");
    view = finder.findRequiredView(source, R.id.close_group_name, "field 'closeGroupName'");
    target.closeGroupName = finder.castView(view, R.id.close_group_name, "field 'closeGroupName'");
    view = finder.findRequiredView(source, R.id.close_group_layout, "field 'closeGroupLayout' and method 'onClick'");
    target.closeGroupLayout = finder.castView(view, R.id.close_group_layout, "field 'closeGroupLayout'");
    view.setOnClickListener(new CloseGroupClickListener(this, target));
    view = finder.findRequiredView(source, R.id.what, "field 'what' and method 'onClick'");
    target.what = finder.castView(view, R.id.what, "field 'what'");
    view.setOnClickListener(new WhatClickListener(this, target));
    view = finder.findRequiredView(source, R.id.vertical_line1, "field 'verticalLine1'");
    target.verticalLine1 = view;
    view = finder.findRequiredView(source, R.id.pgs_result_title, "field 'pgsResultTitle'");
    target.pgsResultTitle = finder.castView(view, R.id.pgs_result_title, "field 'pgsResultTitle'");
    view = finder.findRequiredView(source, R.id.pgs_result_title_layout, "field 'pgsResultTitleLayout'");
    target.pgsResultTitleLayout = finder.castView(view, R.id.pgs_result_title_layout, "field 'pgsResultTitleLayout'");
    // Each of the three live tiles has an image and two state labels, and bindDetail shows exactly
    // one of the two labels per visible tile.
    view = finder.findRequiredView(source, R.id.live_image1, "field 'liveImage1'");
    target.liveImage1 = finder.castView(view, R.id.live_image1, "field 'liveImage1'");
    view = finder.findRequiredView(source, R.id.live_state_living1, "field 'liveStateLiving1'");
    target.liveStateLiving1 = finder.castView(view, R.id.live_state_living1, "field 'liveStateLiving1'");
    view = finder.findRequiredView(source, R.id.live_state_back1, "field 'liveStateBack1'");
    target.liveStateBack1 = finder.castView(view, R.id.live_state_back1, "field 'liveStateBack1'");
    view = finder.findRequiredView(source, R.id.live_image2, "field 'liveImage2'");
    target.liveImage2 = finder.castView(view, R.id.live_image2, "field 'liveImage2'");
    view = finder.findRequiredView(source, R.id.live_state_living2, "field 'liveStateLiving2'");
    target.liveStateLiving2 = finder.castView(view, R.id.live_state_living2, "field 'liveStateLiving2'");
    view = finder.findRequiredView(source, R.id.live_state_back2, "field 'liveStateBack2'");
    target.liveStateBack2 = finder.castView(view, R.id.live_state_back2, "field 'liveStateBack2'");
    view = finder.findRequiredView(source, R.id.live_image3, "field 'liveImage3'");
    target.liveImage3 = finder.castView(view, R.id.live_image3, "field 'liveImage3'");
    view = finder.findRequiredView(source, R.id.live_state_living3, "field 'liveStateLiving3'");
    target.liveStateLiving3 = finder.castView(view, R.id.live_state_living3, "field 'liveStateLiving3'");
    view = finder.findRequiredView(source, R.id.live_state_back3, "field 'liveStateBack3'");
    target.liveStateBack3 = finder.castView(view, R.id.live_state_back3, "field 'liveStateBack3'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.pgs_title = null;
    target.publishName = null;
    target.publishNameLayout = null;
    target.time = null;
    target.timeLayout = null;
    target.upEndTime = null;
    target.upEndTimeLayout = null;
    target.farmName = null;
    target.farmLayout = null;
    target.place = null;
    target.placeLayout = null;
    target.pgsContent = null;
    target.requestBaoLayout = null;
    target.baoAvatar = null;
    target.baoName = null;
    target.baoAbstract = null;
    target.baoInfoLayout = null;
    target.baoLayout = null;
    target.groupImage = null;
    target.groupName = null;
    target.groupLayout = null;
    target.publishAvatar = null;
    target.verticalLine = null;
    target.liveTitle = null;
    target.pgsLiveTitleLayout = null;
    target.live1 = null;
    target.live2 = null;
    target.live3 = null;
    target.pgsLiveLayout = null;
    target.groupLayoutTitle = null;
    target.joinInNum = null;
    target.joinInNumLayout = null;
    target.closeGroupImage = null;
    target.closeGroupName = null;
    target.closeGroupLayout = null;
    target.what = null;
    target.verticalLine1 = null;
    target.pgsResultTitle = null;
    target.pgsResultTitleLayout = null;
    target.liveImage1 = null;
    target.liveStateLiving1 = null;
    target.liveStateBack1 = null;
    target.liveImage2 = null;
    target.liveStateLiving2 = null;
    target.liveStateBack2 = null;
    target.liveImage3 = null;
    target.liveStateLiving3 = null;
    target.liveStateBack3 = null;
  }
}
