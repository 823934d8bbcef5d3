/*
 * Full-screen image pager. The intent supplies a list of image paths under EXTRA_IMAGES and a
 * start index under EXTRA_CURRENT_IMAGES. The adapter builds one zoomable photo view per page and
 * loads its image with Glide by appending the path to the upload host URL. On every page change
 * the listener rewrites the indicator from the multi_pic_indicator string with the 1-based page
 * number and the image count.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.bumptech.glide.Glide;
import com.hyphenate.chatui.widget.photoview.EasePhotoView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MultiPicArticleDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{
    private ArrayList<String> images;
    private ViewPager pager;
    private TextView indicator;
    private PhotoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.multi_pic_detail_activity);
        // Holds paths relative to the upload host; instantiateItem prefixes the host URL.
        images = (ArrayList<String>) getIntent().getSerializableExtra("EXTRA_IMAGES");
        int current = getIntent().getIntExtra("EXTRA_CURRENT_IMAGES", 0);
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        findViewById(R.id.all_comment).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        adapter = new PhotoPagerAdapter();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        // Shows page 1 at first. If current is not 0, setCurrentItem below fires onPageSelected,
        // which rewrites the indicator for that page.
        indicator.setText(Html.fromHtml(getString(R.string.multi_pic_indicator, "1", images.size() + "")));
        pager.setCurrentItem(current);
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private PhotoPagerAdapter() {
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager rather than an exception.
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, because instantiateItem returns the view it
            // added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made for each page and destroyItem removes it, so only the pages the
            // ViewPager keeps alive hold views.
            EasePhotoView photoView = new EasePhotoView(MultiPicArticleDetailActivity.this);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(MultiPicArticleDetailActivity.this)
                    .load("http://upload.market.example/" + images.get(position))
                    .placeholder(R.drawable.default_big_pic)
                    .into(photoView);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            photoView.setOnPhotoTapListener(new EasePhotoTapListener(this));
            container.addView(photoView, params);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based, so with five images the third page passes "3" and "5".
        indicator.setText(Html.fromHtml(getString(R.string.multi_pic_indicator, (position + 1) + "", adapter.getCount() + "")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Page timing for the large-image view starts before super.onResume; onPause ends it
        // before super.onPause.
        MobclickAgent.onPageStart("查看大图页");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("查看大图页");
        super.onPause();
    }
}
