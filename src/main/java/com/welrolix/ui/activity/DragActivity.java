/*
 * Lets the user reorder a list of content items (text, picture or video) by dragging them in a
 * four-column grid. onCreate takes the list from the "result_detail" intent extra, sets the title
 * and a done action, and builds the grid. DragResultAdapter draws each item as a square cell and
 * applies every move to resultDetails in place, so later reads of that list see the new order.
 * onDragSelect enlarges and frames the cell being lifted.
 */
package com.welrolix.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.ui.view.DragSortAdapter;
import com.welrolix.ui.view.DragSortGridView;
import com.welrolix.util.BitmapUtil;
import com.welrolix.util.ScreenUtils;

import java.util.ArrayList;

public class DragActivity extends BaseActivity implements DragSortGridView.OnDragSelectListener {
    /**
     * Shared by the activity and the adapter, which reads and reorders it directly. It must be set
     * before initGridView runs.
     */
    ArrayList<ResultDetailItemBean> resultDetails;
    /** 拖拽的gridView */
    private DragSortGridView dragGridView;
    private int itemSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag);

        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("内容排序");

        /** 将内容详情转过来用来排序显示 */
        resultDetails = (ArrayList<ResultDetailItemBean>) getIntent().getSerializableExtra("result_detail");

        setRightText("完成");
        setRightTextClickListener(new DragResultClickListener(this));

        initGridView();
    }

    /** gridView的初始化和点击 */
    private void initGridView() {
        /** 设置gridView的itemSize */
        itemSize = (ScreenUtils.getScreenWidth()
                - getResources().getDimensionPixelSize(R.dimen.element_margin_extra_micro)) / 4;

        dragGridView = (DragSortGridView) findViewById(R.id.dragSort1);
        dragGridView.setDragModel(1);
        dragGridView.setNumColumns(4);
        dragGridView.setOnDragSelectListener(this);
        DragResultAdapter adapter = new DragResultAdapter();
        dragGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //设置item的点击事件
        dragGridView.setOnItemClickListener(new DragItemClickListener(this));
    }

    @Override
    public void onDragSelect(View item) {
        // Scaling changes only how the cell is drawn, not its layout size, so the neighbouring
        // cells do not shift.
        item.setScaleX(1.4f);
        item.setScaleY(1.4f);
        View containerView = item.findViewById(R.id.container);
        int padding = getResources().getDimensionPixelOffset(R.dimen.text_element_margin_micro);
        containerView.setPadding(padding, padding, padding, padding);
        containerView.setBackgroundResource(R.drawable.jianzheng_icon_shadow_nor);
    }

    @Override
    public void onPutDown(View item) {
    }

    /** 适配器 */
    public class DragResultAdapter extends DragSortAdapter {
        @Override
        public Object getItem(int position) {
            return getResultDetail(position);
        }

        @Override
        public void moveItem(int location, int targetLocation) {

            // Removes first, then inserts at targetLocation in the shortened list. For example,
            // with [A, B, C, D], moveItem(0, 2) gives [B, C, A, D].
            ResultDetailItemBean mobile = resultDetails.remove(location);
            resultDetails.add(targetLocation, mobile);

        }

        @Override
        public int getCount() {
            return resultDetails.size();
        }

        public ResultDetailItemBean getResultDetail(int index) {
            return resultDetails.get(index);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an item's id changes when it is moved.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            ResultDetailItemBean resultDetail;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(DragActivity.this).inflate(R.layout.item_drag, parent, false);
                // Each newly inflated cell is forced to itemSize by itemSize and padded on the top
                // and left only. Recycled cells keep these settings.
                convertView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
                convertView.setPadding(getResources().getDimensionPixelOffset(R.dimen.text_element_margin_micro),
                        getResources().getDimensionPixelOffset(R.dimen.text_element_margin_micro), 0, 0);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.text);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
                viewHolder.playVideoIcon = (ImageView) convertView.findViewById(R.id.play_video);
                convertView.setTag(viewHolder);
            }
            // The holder is read back from the tag on both paths, so fresh and recycled cells are
            // handled the same way below.
            viewHolder = (ViewHolder) convertView.getTag();
            resultDetail = resultDetails.get(position);

            // Each type branch sets the visibility of all three views, because a recycled cell may
            // last have shown a different type.
            switch (resultDetail.getType()) {
                case "1":/** 文本 */
                    viewHolder.textView.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setVisibility(View.GONE);
                    viewHolder.playVideoIcon.setVisibility(View.GONE);
                    viewHolder.textView.setText(resultDetail.getText());
                    break;

                case "2":/** 图片 */
                    viewHolder.textView.setVisibility(View.GONE);
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.playVideoIcon.setVisibility(View.GONE);
                    if (resultDetail.is_from_drag()) {/** 是从拖拽界面传递过来的 */
                        // Items marked is_from_drag hold a path relative to the upload host. Glide
                        // loads them at the cell size, center-crops them and shows a placeholder
                        // while loading.
                        com.bumptech.glide.Glide.with(DragActivity.this).load("http://upload.images.example/" + resultDetail.getImage_url())
                                .override(itemSize, itemSize).placeholder(R.drawable.ic_default_middle_pic).centerCrop()
                                .into(viewHolder.imageView);
                    } else {
                        // Clearing first stops a Glide load still pending for this recycled view
                        // from replacing the local bitmap set next. The local file is decoded
                        // inline in getView.
                        com.bumptech.glide.Glide.clear(viewHolder.imageView);
                        Bitmap bitmap = BitmapUtil.loadSampledBitmap(resultDetail.getImage_url());
                        viewHolder.imageView.setImageBitmap(bitmap);
                    }
                    break;

                case "3":   /** 视频 */
                    viewHolder.textView.setVisibility(View.GONE);
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.playVideoIcon.setVisibility(View.VISIBLE);

                    if (resultDetail.is_from_drag()) {/** 是从拖拽界面传递过来的 */
                        /** 视频图片 */
                        com.bumptech.glide.Glide.with(DragActivity.this).load("http://upload.images.example/" + resultDetail.getVideo_image())
                                .override(itemSize, itemSize).placeholder(R.drawable.ic_default_middle_pic).centerCrop()
                                .into(viewHolder.imageView);
                    } else {
                        // Same clearing as for pictures, here for the video's cover image. The
                        // play icon stays visible over it.
                        com.bumptech.glide.Glide.clear(viewHolder.imageView);
                        Bitmap bitmap = BitmapUtil.loadSampledBitmap(resultDetail.getVideo_image());
                        viewHolder.imageView.setImageBitmap(bitmap);
                    }
                    break;
            }
            return convertView;
        }
    }

    /**
     * Caches a cell's three child views, so findViewById runs only once for each inflated cell.
     */
    public class ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private ImageView playVideoIcon;
    }
}
