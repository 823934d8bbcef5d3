/*
 * Screen for sending a written reason, with up to six pictures, about one goods item. onCreate
 * reads the goods id, image URL and name from the intent, shows the image with rounded corners and
 * uses the name as the title. It then installs the send action, a watcher on the reason field and
 * the picture grid. Tapping the grid cell just after the last picture opens the multi-media
 * picker. The picker's PickResultEvent replaces selectedMedia and redraws the grid.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrolix.R;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.ImageLoader;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.TableGridAdapter;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.ulfybus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownGoodsActivity extends BaseActivity implements TableGridAdapter.OnItemClickListener {
    String goodsId;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.reason)
    EditText reason;
    @Bind(R.id.pic_layout)
    TableLayout picLayout;
    TableGridAdapter picAdapter;
    /**
     * Holds the pictures picked so far. Its size is also the grid position of the add cell.
     */
    List<MediaItem> selectedMedia = new ArrayList<>();
    String reasonText = "";
    @Bind(R.id.text_num)
    TextView textNum;
    LoadingDialog sendingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_goods);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        goodsId = getIntent().getStringExtra("goods_id");
        ImageLoader.loadRoundedImage(this, getIntent().getStringExtra("goods_url"), image);
        setTitle(getIntent().getStringExtra("goods_name"));
        setRightText("发送");

        //发送中对话框
        sendingDialog = new LoadingDialog(this, null, "发送中...", null, new DownGoodsResultCallback(this), false, true, false);
        setRightTextClickListener(new DownGoodsSubmitListener(this));
        reason.addTextChangedListener(new ReasonTextWatcher(this));

        /** 为了用表格布局网格选择图片 */
        picAdapter = new TableGridAdapter(picLayout, true, 3, 1, 1);
        // Converts 2.5 dp to pixels for the divider width, so the lines look the same across
        // screen densities.
        picAdapter.setDividerWidth(DimenUtils.dpToPx(2.5f)); // 设置表格线宽
        picAdapter.setOnItemClickListener(this);
        picAdapter.setViewProvider(new PicturePickAdapter(this));
    }

    @Override
    public void onItemClick(TableLayout tableLayout, ViewGroup viewGroup, View itemView, int position, int line, int row) {
        /** 选择图片，如果图片超过，直接选择最后一个加号的item(表格布局) */
        if (position == selectedMedia.size()) {
            // 没有选择过图片，直接重新新建图片选择器
            if (selectedMedia.size() == 0) {
                Bundle bd = new Bundle();
                bd.putInt("searchType", 1);
                bd.putInt("maxCount", 6);
                ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bd);
                // 如果选择过，则该新建的图片选择器显示已经选择过的图片，再次选择
            } else {
                Bundle bd = new Bundle();
                bd.putInt("searchType", 1);
                bd.putInt("maxCount", 6);
                // Passing the current list lets the picker open with those pictures already
                // chosen, with maxCount still 6.
                bd.putSerializable("selectMultiMediaEntities", (Serializable) selectedMedia);
                ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bd);
            }
        }
    }

    // 选择图片
    @Subscribe(mode = 0)
    public void onMediaSelected(MultiMediaPickerActivity.PickResultEvent event) {
        // The event's list replaces the old one instead of being appended to it, so the picker's
        // result is taken as the whole selection.
        selectedMedia = event.items;
        picAdapter.refresh();// 刷新图片布局，为了显示加号
    }
}
