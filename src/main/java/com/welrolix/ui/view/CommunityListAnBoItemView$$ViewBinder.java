/*
 * Connects each bound view field of a CommunityListAnBoItemView to the matching child of an
 * inflated layout, then later releases those references. bind walks a fixed list of resource ids,
 * asks the ButterKnife Finder for each view in the source, and casts it to the field's declared
 * type. It writes the result straight into the target's package-private field. unbind nulls the
 * same fields. The ids and field names here must stay in step with the @Bind declarations in the
 * view class, and bind can only succeed once a layout holding every one of these ids exists.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;
import com.solravia.video_player.VideoPlayerShell;

/**
 * Typed on T so a subclass of CommunityListAnBoItemView can reuse this binder; it reaches the
 * fields directly, which works only because both classes share a package.
 */
public class CommunityListAnBoItemView$$ViewBinder<T extends CommunityListAnBoItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps, lookup then cast. findRequiredView fails with the quoted
   * description when an id is absent from source, so one missing id stops the bind and leaves
   * every later field unset. castView fails the same way when the view in the layout is not of the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels error messages, so renaming a field should rename it here too,
    // or failures will name the old field.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.role, "field 'role'");
    target.role = finder.castView(view, R.id.role, "field 'role'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.pic_layout, "field 'picLayout'");
    target.picLayout = finder.castView(view, R.id.pic_layout, "field 'picLayout'");
    view = finder.findRequiredView(source, R.id.video_play_image, "field 'videoPlayImage'");
    target.videoPlayImage = finder.castView(view, R.id.video_play_image, "field 'videoPlayImage'");
    // videoPlayer is a VideoPlayerShell, so the layout must declare that player class under this
    // id or the cast step fails.
    view = finder.findRequiredView(source, R.id.videoPlayer, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.videoPlayer, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.imageorvideo_layout, "field 'imageorvideoLayout'");
    target.imageorvideoLayout = finder.castView(view, R.id.imageorvideo_layout, "field 'imageorvideoLayout'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2'");
    target.tag2 = finder.castView(view, R.id.tag2, "field 'tag2'");
    view = finder.findRequiredView(source, R.id.tags_layout, "field 'tagsLayout'");
    target.tagsLayout = finder.castView(view, R.id.tags_layout, "field 'tagsLayout'");
    // bottomLine is declared as a plain View, so the found view is assigned directly with no cast
    // step.
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.click_num, "field 'clickNum'");
    target.clickNum = finder.castView(view, R.id.click_num, "field 'clickNum'");
    view = finder.findRequiredView(source, R.id.share_image, "field 'shareImage'");
    target.shareImage = finder.castView(view, R.id.share_image, "field 'shareImage'");
    view = finder.findRequiredView(source, R.id.support_image, "field 'supportImage'");
    target.supportImage = finder.castView(view, R.id.support_image, "field 'supportImage'");
    view = finder.findRequiredView(source, R.id.support_num, "field 'supportNum'");
    target.supportNum = finder.castView(view, R.id.support_num, "field 'supportNum'");
    view = finder.findRequiredView(source, R.id.support_layout, "field 'supportLayout'");
    target.supportLayout = finder.castView(view, R.id.support_layout, "field 'supportLayout'");
    view = finder.findRequiredView(source, R.id.comment_image, "field 'commentImage'");
    target.commentImage = finder.castView(view, R.id.comment_image, "field 'commentImage'");
    view = finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.comment_all_layout, "field 'commentAllLayout'");
    target.commentAllLayout = finder.castView(view, R.id.comment_all_layout, "field 'commentAllLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.comments_num, "field 'commentsNum'");
    target.commentsNum = finder.castView(view, R.id.comments_num, "field 'commentsNum'");
    view = finder.findRequiredView(source, R.id.share_num, "field 'shareNum'");
    target.shareNum = finder.castView(view, R.id.share_num, "field 'shareNum'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
    view = finder.findRequiredView(source, R.id.show_more_content, "field 'showMoreContent'");
    // Order only decides which lookup fails first when several ids are missing; the fields do not
    // depend on each other.
    target.showMoreContent = finder.castView(view, R.id.show_more_content, "field 'showMoreContent'");
  }

  /**
   * Drops every view reference that bind set, so the target no longer holds its views. After this,
   * any code in the view class that reads these fields sees null, so unbind has to come after the
   * item has finished rendering and handling clicks.
   */
  @Override public void unbind(T target) {
    target.topLayout = null;
    target.avatar = null;
    target.role = null;
    target.name = null;
    target.time = null;
    target.from = null;
    target.content = null;
    target.picLayout = null;
    target.videoPlayImage = null;
    target.videoPlayer = null;
    target.videoLayout = null;
    target.imageorvideoLayout = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tagsLayout = null;
    target.bottomLine = null;
    target.clickNum = null;
    target.shareImage = null;
    target.supportImage = null;
    target.supportNum = null;
    target.supportLayout = null;
    target.commentImage = null;
    target.commentNum = null;
    target.bottomLayout = null;
    target.commentLayout = null;
    target.commentAllLayout = null;
    target.noData = null;
    target.emptyView = null;
    target.commentsNum = null;
    target.shareNum = null;
    target.shareLayout = null;
    target.showMoreContent = null;
  }
}
