/*
 * Full-screen image preview: the FrameLayout inflates a layout holding a ViewPager, and showImage
 * installs an adapter that builds one zoomable EasePhotoView per path, hands the loading to
 * ImageLoader and jumps to the requested page. The adapter is also the tap listener of every page,
 * so tapping any image dismisses the dialog registered under dialogId, which PhotoViewHelper uses
 * when it shows this view.
 */
package com.hyphenate.chatui.widget.photoview.custom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welrolix.R;
import com.hyphenate.chatui.widget.photoview.EasePhotoView;
import com.hyphenate.chatui.widget.photoview.PhotoViewAttacher;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;

import java.util.List;

/**
 * 实现了图片显示与缩放拖动功能
 */
public class PhotoViewPreviewPictureView extends FrameLayout{
    /**
     * PhotoViewHelper reads this too, and every page tap passes it to Dialogs.dismissById, so it
     * must stay the same in both.
     */
    static String dialogId = "photo_view_preview_picture_view";
    /**
     * Set by init from the inflated layout; each showImage call gives it a new adapter.
     */
    private ViewPager viewPager;
    public PhotoViewPreviewPictureView(Context context) {
        super(context);
        init(context);
    }

    public PhotoViewPreviewPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this, so the pager is found before showImage can run; passing this as
     * root attaches the inflated layout as a child of this FrameLayout.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.photo_view_view_preview_picture, this);
        viewPager = (ViewPager) findViewById(R.id.phtot_view_view_pager);
    }
    /**
     * 显示图片
     * @param imagePathList 图片地址列表
     */
    public void showImage(final List<String> imagePathList){
        showImage(imagePathList, 0);
    }
    /**
     * 显示图片
     * @param imagePathList 图片地址列表
     * @param currentIndex 当前索引
     */
    public void showImage(final List<String> imagePathList, int currentIndex){
        // Rejects a null or empty list and an index past the end, leaving any earlier adapter in
        // place; for example 3 paths with index 3 returns here. A negative index is not checked
        // here and goes on to setCurrentItem.
        if(imagePathList == null || imagePathList.size() == 0 || currentIndex >= imagePathList.size()){
            return;
        }
        // The adapter keeps a reference to the caller's list rather than a copy.
        viewPager.setAdapter(new ViewPagerAdapter(imagePathList));
        viewPager.setCurrentItem(currentIndex);
    }
    /**
     * 可缩放拖动的ViewPager适配器
     */
    static class ViewPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnViewTapListener{
        private List<String> imagePathList;
        public ViewPagerAdapter(List<String> imagePathList) {
            this.imagePathList = imagePathList;
        }
        @Override
        public int getCount() {
            return imagePathList.size();
        }
        @Override
        public View instantiateItem(ViewGroup group, int position) {
            // Pages are built anew each time they are instantiated; destroyItem removes the view,
            // and isViewFromObject matches because the view itself is returned as the page key.
            EasePhotoView easePhotoView = new EasePhotoView(group.getContext());
            easePhotoView.setOnViewTapListener(this);
            group.addView(easePhotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The image at this position is requested from the shared ImageLoader, which fills
            // easePhotoView.
            ImageRequest request = new ImageRequest(group.getContext(), imagePathList.get(position), easePhotoView, 1);
            ImageLoader.getInstance().load(request);
            return easePhotoView;
        }
        @Override public void destroyItem(ViewGroup group, int position, Object obj) {
            group.removeView((View) obj);
        }
        @Override public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
        @Override
        public void onViewTap(View v, float x, float y) {
            // Closes the dialog shown under the same id, wherever on the image the tap fell.
            Dialogs.dismissById(dialogId);
        }
    }
}
