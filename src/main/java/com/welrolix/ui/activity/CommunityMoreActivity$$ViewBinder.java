/*
 * Connects CommunityMoreActivity's view fields to the widgets of its inflated layout, and later
 * clears them. bind looks up each id through the Finder, casts the view to the field's declared
 * type and stores it on the target. For the eight header and more rows it also installs a
 * debouncing click listener that forwards to target.onClick. unbind sets every field that bind
 * assigned back to null and leaves the click listeners in place. bind must run after the layout
 * exists, because every lookup is required and fails when its id is absent.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.R;

/**
 * The type parameter is bounded by CommunityMoreActivity, so this class can write the activity's
 * package-private fields directly; that only compiles while both classes share the same package.
 */
public class CommunityMoreActivity$$ViewBinder<T extends com.welrolix.ui.activity.CommunityMoreActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches for views, which is the activity itself when it
     * calls ButterKnife.bind(this). The quoted descriptions passed with each id are used only to
     * build the exception message when a lookup or cast fails.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call must come right
        // after the lookup of its own id and before view is reassigned; moving it later would
        // attach the listener to the wrong widget.
        View view;
        // findRequiredView throws instead of returning null when the id is missing. A layout that
        // lacks any of these ids therefore fails here at bind time, rather than later when a
        // handler touches a null field.
        view = finder.findRequiredView(source, R.id.column_image, "field 'columnImage'");
        // castView casts to the field's declared type, ImageView here, and reports a type mismatch
        // using the same description text, so the layout widget type and the field type must
        // agree.
        target.columnImage = finder.castView(view, R.id.column_image, "field 'columnImage'");
        // The description names both the field and onClick, so a failure message covers both uses
        // of this view.
        view = finder.findRequiredView(source, R.id.column_layout, "field 'columnLayout' and method 'onClick'");
        target.columnLayout = finder.castView(view, R.id.column_layout, "field 'columnLayout'");
        // DebouncingOnClickListener keeps one enabled flag shared by all its instances and
        // re-enables it on the next main-loop pass. A quick double tap, or taps on two of these
        // rows in the same pass, reaches onClick only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // The clicked view is passed through, so the activity's single onClick can
                        // tell the eight rows apart by switching on its id.
                        target.onClick(p0);
                    }
                });
        // Same pattern as column_layout: bind the field, then route clicks to onClick, whose
        // switch has a case for lesson_layout.
        view = finder.findRequiredView(source, R.id.lesson_layout, "field 'lessonLayout' and method 'onClick'");
        target.lessonLayout = finder.castView(view, R.id.lesson_layout, "field 'lessonLayout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // topic_layout follows the same lookup, cast and debounced-click steps.
        view = finder.findRequiredView(source, R.id.topic_layout, "field 'topicLayout' and method 'onClick'");
        target.topicLayout = finder.castView(view, R.id.topic_layout, "field 'topicLayout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // live_layout follows the same lookup, cast and debounced-click steps.
        view = finder.findRequiredView(source, R.id.live_layout, "field 'liveLayout' and method 'onClick'");
        target.liveLayout = finder.castView(view, R.id.live_layout, "field 'liveLayout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // column_more_layout gets its own listener, but onClick sends it to the same page as
        // column_layout.
        view = finder.findRequiredView(source, R.id.column_more_layout, "field 'columnMoreLayout' and method 'onClick'");
        target.columnMoreLayout = finder.castView(view, R.id.column_more_layout, "field 'columnMoreLayout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // From here until lesson_more_layout, only fields are bound and no listeners are set; the
        // activity attaches the column item listeners itself when its column response arrives.
        view = finder.findRequiredView(source, R.id.column_image1, "field 'columnImage1'");
        target.columnImage1 = finder.castView(view, R.id.column_image1, "field 'columnImage1'");
        view = finder.findRequiredView(source, R.id.column_title1, "field 'columnTitle1'");
        target.columnTitle1 = finder.castView(view, R.id.column_title1, "field 'columnTitle1'");
        view = finder.findRequiredView(source, R.id.column_detail1, "field 'columnDetail1'");
        target.columnDetail1 = finder.castView(view, R.id.column_detail1, "field 'columnDetail1'");
        view = finder.findRequiredView(source, R.id.column_user_name1, "field 'columnUserName1'");
        target.columnUserName1 = finder.castView(view, R.id.column_user_name1, "field 'columnUserName1'");
        view = finder.findRequiredView(source, R.id.column_zan_num1, "field 'columnZanNum1'");
        target.columnZanNum1 = finder.castView(view, R.id.column_zan_num1, "field 'columnZanNum1'");
        view = finder.findRequiredView(source, R.id.column_layout1, "field 'columnLayout1'");
        target.columnLayout1 = finder.castView(view, R.id.column_layout1, "field 'columnLayout1'");
        view = finder.findRequiredView(source, R.id.column_image2, "field 'columnImage2'");
        target.columnImage2 = finder.castView(view, R.id.column_image2, "field 'columnImage2'");
        view = finder.findRequiredView(source, R.id.column_title2, "field 'columnTitle2'");
        target.columnTitle2 = finder.castView(view, R.id.column_title2, "field 'columnTitle2'");
        view = finder.findRequiredView(source, R.id.column_detail2, "field 'columnDetail2'");
        target.columnDetail2 = finder.castView(view, R.id.column_detail2, "field 'columnDetail2'");
        view = finder.findRequiredView(source, R.id.column_user_name2, "field 'columnUserName2'");
        target.columnUserName2 = finder.castView(view, R.id.column_user_name2, "field 'columnUserName2'");
        view = finder.findRequiredView(source, R.id.column_zan_num2, "field 'columnZanNum2'");
        target.columnZanNum2 = finder.castView(view, R.id.column_zan_num2, "field 'columnZanNum2'");
        view = finder.findRequiredView(source, R.id.column_layout2, "field 'columnLayout2'");
        target.columnLayout2 = finder.castView(view, R.id.column_layout2, "field 'columnLayout2'");
        // lesson_more_layout is again routed to onClick, which treats it like lesson_layout.
        view = finder.findRequiredView(source, R.id.lesson_more_layout, "field 'lessonMoreLayout' and method 'onClick'");
        target.lessonMoreLayout = finder.castView(view, R.id.lesson_more_layout, "field 'lessonMoreLayout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Lesson slot 1 widgets. The activity fills them and sets their support and open listeners
        // in handleLessons, so none of them get a listener here.
        view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
        target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
        view = finder.findRequiredView(source, R.id.type1, "field 'type1'");
        target.type1 = finder.castView(view, R.id.type1, "field 'type1'");
        view = finder.findRequiredView(source, R.id.image_layout1, "field 'imageLayout1'");
        target.imageLayout1 = finder.castView(view, R.id.image_layout1, "field 'imageLayout1'");
        view = finder.findRequiredView(source, R.id.avatar1, "field 'avatar1'");
        target.avatar1 = finder.castView(view, R.id.avatar1, "field 'avatar1'");
        view = finder.findRequiredView(source, R.id.name1, "field 'name1'");
        target.name1 = finder.castView(view, R.id.name1, "field 'name1'");
        view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
        target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
        view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
        target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
        view = finder.findRequiredView(source, R.id.watch_num1, "field 'watchNum1'");
        target.watchNum1 = finder.castView(view, R.id.watch_num1, "field 'watchNum1'");
        view = finder.findRequiredView(source, R.id.lesson_zan1, "field 'lessonZan1'");
        target.lessonZan1 = finder.castView(view, R.id.lesson_zan1, "field 'lessonZan1'");
        view = finder.findRequiredView(source, R.id.support_num1, "field 'supportNum1'");
        target.supportNum1 = finder.castView(view, R.id.support_num1, "field 'supportNum1'");
        // line1 is declared as a plain View, so it is stored without castView, and only the
        // presence check applies.
        view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line1 = view;
        // lessonLayout1 is the slot 1 container; its click listener comes from the activity, not
        // from this binder.
        view = finder.findRequiredView(source, R.id.lesson_layout1, "field 'lessonLayout1'");
        target.lessonLayout1 = finder.castView(view, R.id.lesson_layout1, "field 'lessonLayout1'");
        // Lesson slot 2 mirrors slot 1 id for id, so a layout change to one slot needs the
        // matching change to the other.
        view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
        target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
        view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
        target.type2 = finder.castView(view, R.id.type2, "field 'type2'");
        view = finder.findRequiredView(source, R.id.image_layout2, "field 'imageLayout2'");
        target.imageLayout2 = finder.castView(view, R.id.image_layout2, "field 'imageLayout2'");
        view = finder.findRequiredView(source, R.id.avatar2, "field 'avatar2'");
        target.avatar2 = finder.castView(view, R.id.avatar2, "field 'avatar2'");
        view = finder.findRequiredView(source, R.id.name2, "field 'name2'");
        target.name2 = finder.castView(view, R.id.name2, "field 'name2'");
        view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
        target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
        view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
        target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
        view = finder.findRequiredView(source, R.id.watch_num2, "field 'watchNum2'");
        target.watchNum2 = finder.castView(view, R.id.watch_num2, "field 'watchNum2'");
        view = finder.findRequiredView(source, R.id.lesson_zan2, "field 'lessonZan2'");
        target.lessonZan2 = finder.castView(view, R.id.lesson_zan2, "field 'lessonZan2'");
        view = finder.findRequiredView(source, R.id.support_num2, "field 'supportNum2'");
        target.supportNum2 = finder.castView(view, R.id.support_num2, "field 'supportNum2'");
        // line2, like line1, needs no cast because its field is a plain View.
        view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line2 = view;
        view = finder.findRequiredView(source, R.id.lesson_layout2, "field 'lessonLayout2'");
        target.lessonLayout2 = finder.castView(view, R.id.lesson_layout2, "field 'lessonLayout2'");
        // topic_more_layout is the third more row routed to onClick.
        view = finder.findRequiredView(source, R.id.topic_more_layout, "field 'topicMoreLayout' and method 'onClick'");
        target.topicMoreLayout = finder.castView(view, R.id.topic_more_layout, "field 'topicMoreLayout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // topic_layout1 and topic_layout2 are bound without listeners; the activity sets them once
        // the healthy-life response succeeds.
        view = finder.findRequiredView(source, R.id.topic_layout1, "field 'topicLayout1'");
        target.topicLayout1 = finder.castView(view, R.id.topic_layout1, "field 'topicLayout1'");
        view = finder.findRequiredView(source, R.id.topic_layout2, "field 'topicLayout2'");
        target.topicLayout2 = finder.castView(view, R.id.topic_layout2, "field 'topicLayout2'");
        // live_more_layout is the last of the eight ids wired to onClick.
        view = finder.findRequiredView(source, R.id.live_more_layout, "field 'liveMoreLayout' and method 'onClick'");
        target.liveMoreLayout = finder.castView(view, R.id.live_more_layout, "field 'liveMoreLayout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Each of the three live slots binds an image, two state labels (the activity shows only
        // one at a time) and the clickable container live1 to live3.
        view = finder.findRequiredView(source, R.id.live_image1, "field 'liveImage1'");
        target.liveImage1 = finder.castView(view, R.id.live_image1, "field 'liveImage1'");
        view = finder.findRequiredView(source, R.id.live_state_living1, "field 'liveStateLiving1'");
        target.liveStateLiving1 = finder.castView(view, R.id.live_state_living1, "field 'liveStateLiving1'");
        view = finder.findRequiredView(source, R.id.live_state_back1, "field 'liveStateBack1'");
        target.liveStateBack1 = finder.castView(view, R.id.live_state_back1, "field 'liveStateBack1'");
        view = finder.findRequiredView(source, R.id.live1, "field 'live1'");
        target.live1 = finder.castView(view, R.id.live1, "field 'live1'");
        view = finder.findRequiredView(source, R.id.live_image2, "field 'liveImage2'");
        target.liveImage2 = finder.castView(view, R.id.live_image2, "field 'liveImage2'");
        view = finder.findRequiredView(source, R.id.live_state_living2, "field 'liveStateLiving2'");
        target.liveStateLiving2 = finder.castView(view, R.id.live_state_living2, "field 'liveStateLiving2'");
        view = finder.findRequiredView(source, R.id.live_state_back2, "field 'liveStateBack2'");
        target.liveStateBack2 = finder.castView(view, R.id.live_state_back2, "field 'liveStateBack2'");
        view = finder.findRequiredView(source, R.id.live2, "field 'live2'");
        target.live2 = finder.castView(view, R.id.live2, "field 'live2'");
        view = finder.findRequiredView(source, R.id.live_image3, "field 'liveImage3'");
        target.liveImage3 = finder.castView(view, R.id.live_image3, "field 'liveImage3'");
        view = finder.findRequiredView(source, R.id.live_state_living3, "field 'liveStateLiving3'");
        target.liveStateLiving3 = finder.castView(view, R.id.live_state_living3, "field 'liveStateLiving3'");
        view = finder.findRequiredView(source, R.id.live_state_back3, "field 'liveStateBack3'");
        target.liveStateBack3 = finder.castView(view, R.id.live_state_back3, "field 'liveStateBack3'");
        view = finder.findRequiredView(source, R.id.live3, "field 'live3'");
        target.live3 = finder.castView(view, R.id.live3, "field 'live3'");
        // pgsLiveLayout is looked up and cast like the others, so it must also be present in the
        // layout.
        view = finder.findRequiredView(source, R.id.pgs_live_layout, "field 'pgsLiveLayout'");
        target.pgsLiveLayout = finder.castView(view, R.id.pgs_live_layout, "field 'pgsLiveLayout'");
        // The healthy-life image and title pairs are plain bindings; their clicks go on
        // topic_layout1 and topic_layout2 instead.
        view = finder.findRequiredView(source, R.id.healthy_image1, "field 'healthyImage1'");
        target.healthyImage1 = finder.castView(view, R.id.healthy_image1, "field 'healthyImage1'");
        view = finder.findRequiredView(source, R.id.healthy_title1, "field 'healthyTitle1'");
        target.healthyTitle1 = finder.castView(view, R.id.healthy_title1, "field 'healthyTitle1'");
        view = finder.findRequiredView(source, R.id.healthy_image2, "field 'healthyImage2'");
        target.healthyImage2 = finder.castView(view, R.id.healthy_image2, "field 'healthyImage2'");
        view = finder.findRequiredView(source, R.id.healthy_title2, "field 'healthyTitle2'");
        target.healthyTitle2 = finder.castView(view, R.id.healthy_title2, "field 'healthyTitle2'");
    }

    /**
     * Clears every field that bind assigned, in the same order. After this call, anything in the
     * activity that reads these fields, such as a response handler that arrives late, sees null.
     * The debounced listeners set in bind stay attached to their views and keep a reference to
     * target.
     */
    @Override
    public void unbind(T target) {
        // Nulling fields is all unbind does, so calling it again simply repeats these assignments.
        target.columnImage = null;
        target.columnLayout = null;
        target.lessonLayout = null;
        target.topicLayout = null;
        target.liveLayout = null;
        target.columnMoreLayout = null;
        target.columnImage1 = null;
        target.columnTitle1 = null;
        target.columnDetail1 = null;
        target.columnUserName1 = null;
        target.columnZanNum1 = null;
        target.columnLayout1 = null;
        target.columnImage2 = null;
        target.columnTitle2 = null;
        target.columnDetail2 = null;
        target.columnUserName2 = null;
        target.columnZanNum2 = null;
        target.columnLayout2 = null;
        target.lessonMoreLayout = null;
        target.image1 = null;
        target.type1 = null;
        target.imageLayout1 = null;
        target.avatar1 = null;
        target.name1 = null;
        target.time1 = null;
        target.title1 = null;
        target.watchNum1 = null;
        target.lessonZan1 = null;
        target.supportNum1 = null;
        // line1 and line2 are cleared like the typed fields, even though bind stored them without
        // a cast.
        target.line1 = null;
        target.lessonLayout1 = null;
        target.image2 = null;
        target.type2 = null;
        target.imageLayout2 = null;
        target.avatar2 = null;
        target.name2 = null;
        target.time2 = null;
        target.title2 = null;
        target.watchNum2 = null;
        target.lessonZan2 = null;
        target.supportNum2 = null;
        target.line2 = null;
        target.lessonLayout2 = null;
        target.topicMoreLayout = null;
        target.topicLayout1 = null;
        target.topicLayout2 = null;
        target.liveMoreLayout = null;
        target.liveImage1 = null;
        target.liveStateLiving1 = null;
        target.liveStateBack1 = null;
        target.live1 = null;
        target.liveImage2 = null;
        target.liveStateLiving2 = null;
        target.liveStateBack2 = null;
        target.live2 = null;
        target.liveImage3 = null;
        target.liveStateLiving3 = null;
        target.liveStateBack3 = null;
        target.live3 = null;
        target.pgsLiveLayout = null;
        target.healthyImage1 = null;
        target.healthyTitle1 = null;
        target.healthyImage2 = null;
        // This must stay in step with bind: a field added there but not here keeps its view
        // reference after unbind.
        target.healthyTitle2 = null;
    }
}
