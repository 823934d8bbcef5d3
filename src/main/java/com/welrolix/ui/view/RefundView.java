/*
 * Drives the refund screen. setData makes the PhotoPickerPage rebuild its rows, inflates one view
 * per goods row and points the picture grid at page.items. Tapping a cell that is not a cached
 * FileEntry opens the media picker, and the result comes back as a PickResultEvent on the event
 * bus. The view receives that event only while it is attached to a window. submit checks the
 * amount and the reason and runs the page's apply task; RefundCallback closes the screen on
 * success.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.welrolix.R;
import com.welrolix.model.FileEntry;
import com.welrolix.page.PhotoPickerPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.TableGridAdapter;
import com.solravia.android.extends_ui.controls.ViewProvider;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款：列出退款的商品，填写金额和原因，最多附9张图片
 */
@Layout(id = R.layout.view_refund)
public class RefundView extends BaseView {
    @ViewById(id = R.id.refundGoodsLL) private LinearLayout goodsLayout;
    @ViewById(id = R.id.refundAmountET) private EditText amountEdit;
    @ViewById(id = R.id.refundReasonET) private EditText reasonEdit;
    @ViewById(id = R.id.refundPictureTL) private TableLayout pictureTable;

    /**
     * Null until setData; onMediaPicked checks for that, while submit and the click listener
     * assume it is set.
     */
    PhotoPickerPage page;
    private TableGridAdapter pictureGrid;

    public RefundView(Context context) {
        super(context);
        init();
    }

    public RefundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors right after super and uses pictureTable, so the injected views
     * must already be bound when the base constructor returns.
     */
    private void init() {
        pictureGrid = new TableGridAdapter(pictureTable, true, 4, 1, 1);
        pictureGrid.setOnItemClickListener(new RefundPictureClickListener(this));
    }

    @Override
    public void setData(Object data) {
        page = (PhotoPickerPage) data;
        page.reloadRows();
        // Old rows are cleared first so that a repeated setData does not stack duplicate goods
        // views.
        goodsLayout.removeAllViews();
        for (Object row : page.rows) {
            goodsLayout.addView(DimenUtils.createView((ConsumerTypeProvider) row));
        }
        // The provider keeps the list reference passed here, and each refresh redraws from that
        // list.
        pictureGrid.setViewProvider(new RefundPictureProvider(page.items));
        pictureGrid.refresh();
    }

    /**
     * 选择的图片替换原有图片
     */
    @Subscribe(mode = 0)
    public void onMediaPicked(MultiMediaPickerActivity.PickResultEvent event) {
        // Type 1 is the value the click listener sends as searchType, and other picker results are
        // ignored; the null check covers events that arrive before setData.
        if (event.type == 1 && page != null) {
            List<File> files = new ArrayList<>();
            for (MediaItem item : event.items) {
                // Each picked path becomes a File, in the order the picker returned them.
                files.add(new File(item.getPath()));
            }
            page.setFiles(files);
            pictureGrid.refresh();
        }
    }

    public void submit() {
        double amount;
        try {
            // A blank or non-numeric amount such as "" or "abc" throws here and gets the same
            // prompt as a zero amount; "12.50" parses to 12.5 and passes.
            amount = Double.parseDouble(amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            DimenUtils.showToast("请填写退款金额");
            return;
        }
        // Zero and negative amounts such as "0" or "-3" are rejected.
        if (amount <= 0) {
            DimenUtils.showToast("请填写退款金额");
            return;
        }
        if (DimenUtils.isEmpty(reasonEdit)) {
            DimenUtils.showToast("请填写退款原因");
            return;
        }
        // The amount and trimmed reason go to the page's apply task, which runs on the default
        // executor with a DialogProcessView wrapping RefundCallback.
        TaskManager.getDefaultExecutor().execute(new WorkTask(page.createApplyTask(amount, reasonEdit.getText().toString().trim()),
                (WorkTask.Callback) new DialogProcessView().setTimer(new RefundCallback())));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window, so picks made while the view is detached are never
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 申请成功后提示并关闭界面
     */
    static class RefundCallback extends ResultCallback {
        @Override
        public void onSuccess(Object data) {
            if (data instanceof CharSequence) {
                DimenUtils.showToast((CharSequence) data);
            }
            ActivityLauncher.finishActivity();
        }
    }

    /**
     * 图片格子：每项由对应的cell显示
     */
    static class RefundPictureProvider implements ViewProvider {
        final List<ConsumerTypeProvider> items;

        RefundPictureProvider(List<ConsumerTypeProvider> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int index, View oldView, ViewGroup parent) {
            return DimenUtils.createView(oldView, items.get(index));
        }
    }

    /**
     * 点击添加按钮打开图片选择（已选图片不响应）
     */
    static class RefundPictureClickListener implements TableGridAdapter.OnItemClickListener {
        final RefundView view;

        RefundPictureClickListener(RefundView view) {
            this.view = view;
        }

        @Override
        public void onItemClick(TableLayout table, ViewGroup rowView, View childView, int position, int rowIndex, int columnIndex) {
            // Every grid item is cast to FileEntry; entries with cached set ignore the tap and any
            // other entry opens the picker.
            if (((FileEntry) view.page.items.get(position)).cached) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("searchType", 1);
            // searchType 1 matches the type onMediaPicked accepts, and maxCount limits one pick to
            // 9 files.
            bundle.putInt("maxCount", 9);
            ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bundle);
        }
    }
}
