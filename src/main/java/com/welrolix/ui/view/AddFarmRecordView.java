/*
 * Builds and submits a farm record whose state lives in the CropPostPage passed to setData.
 * setData must run before any click or media event, because every handler reads or writes that
 * page. The crop, farm type and date pickers hand their choice to separate listener objects, which
 * are given this view. Media chosen in MultiMediaPickerActivity arrives as an EventBus event and
 * switches the form between the picture grid and a single video preview. submit checks the page
 * and the details text, then runs the page's publish task on the single-thread executor behind a
 * progress dialog.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.CropPostPage;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.controls.TableGridAdapter;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;
import com.solravia.core.util.NumberFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Layout(id = R.layout.view_add_farm_record)
public class AddFarmRecordView extends BaseView {
    @ViewById(id = R.id.pickCropLL)
    private LinearLayout pickCropLayout;
    @ViewById(id = R.id.cropNameTV)
    private TextView cropNameText;
    @ViewById(id = R.id.pickFarmTypeLL)
    private LinearLayout pickFarmTypeLayout;
    @ViewById(id = R.id.farmTypeNameTV)
    private TextView farmTypeNameText;
    @ViewById(id = R.id.farmDetailsET)
    private EditText farmDetailsEdit;
    @ViewById(id = R.id.pictureTL)
    private TableLayout pictureTable;
    @ViewById(id = R.id.videoFL)
    private FrameLayout videoFrame;
    @ViewById(id = R.id.videoIV)
    private ImageView videoImage;
    @ViewById(id = R.id.playIV)
    private ImageView playImage;
    @ViewById(id = R.id.deleteVideoIV)
    private ImageView deleteVideoImage;
    @ViewById(id = R.id.dateLL)
    private LinearLayout dateLayout;
    @ViewById(id = R.id.dateShowTV)
    TextView dateShowText;
    @ViewById(id=R.id.postToAnboLL)
    private LinearLayout postToAnboLayout;
    @ViewById(id=R.id.postAnboIV)
    private ImageView postAnboImage;
    /**
     * Items from the latest picture event; they are replaced as a whole on each pick.
     */
    List<MediaItem> mediaItems;
    /**
     * Items from the latest video event (type 2), despite the name; only the first item is read.
     */
    private List<MediaItem> pictureItems;

    public AddFarmRecordView(Context context) {
        super(context);
        initView(context);
    }

    public AddFarmRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The grid draws into the injected picture table, and its cell clicks go to
        // MediaGridClickListener, which is given this view.
        pictureGrid = new TableGridAdapter(pictureTable, true, 3, 1, 1);
        pictureGrid.setColor(com.solravia.android.extends_ui.DimenUtils.dpToPx(2.5f));
        pictureGrid.setOnItemClickListener(new MediaGridClickListener(this));
    }

    CropPostPage cropPage;
    TableGridAdapter pictureGrid;

    @Override
    public void setData(Object data) {
        cropPage =  (CropPostPage) data;
        // Grid cells come from cropPage.items through DeletableListAdapter. Each media handler
        // below calls pictureGrid.refresh() after changing the page so the grid redraws from that
        // list.
        pictureGrid.setViewProvider(new DeletableListAdapter(this,cropPage.items));
        refreshNames();
        // Same icon mapping as onToggleAnboClick; keep the two in step.
        postAnboImage.setImageResource(cropPage.commentsEnabled?R.drawable.icon_xuan_nor:R.drawable.icon_xuanwu_nor);
    }
    void refreshNames(){
        // Shows empty text while no crop or season is chosen, so this is safe to call before any
        // selection.
        cropNameText.setText(cropPage.crop==null?"":cropPage.crop.cover);
        farmTypeNameText.setText(cropPage.season==null?"":cropPage.season.getName());
    }

    /**
     * Delivered only while the view is attached, because registration follows the window attach
     * and detach calls.
     */
    @Subscribe(mode = 0)
    public void onMediaPicked(MultiMediaPickerActivity.PickResultEvent event) {
        // type 1 为图片，2 为视频
        if (event.type == 1) {
            // Picture pick: shows the grid, hides the video frame and turns every picked path into
            // a File for the page.
            pictureTable.setVisibility(VISIBLE);
            videoFrame.setVisibility(GONE);
            mediaItems = event.items;
            List<File> files = new ArrayList<>();
            for (MediaItem item : mediaItems) {
                files.add(new File(item.getPath()));
            }
            cropPage.setFiles(files);
            pictureGrid.refresh();
        } else if (event.type == 2) {
            pictureTable.setVisibility(GONE);
            videoFrame.setVisibility(VISIBLE);
            videoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pictureItems = event.items;
            videoImage.setImageBitmap(new RoundedCornerFilter(3, 2, com.solravia.android.extends_ui.DimenUtils.dpToPx(5.0F)).apply(ActivityLauncher.getVideoThumbnail(new File(pictureItems.get(0).getPath()))));
            cropPage.setSingleFile(new File(pictureItems.get(0).getPath()));
            pictureGrid.refresh();
        }
    }

    @ViewClick(ids = R.id.deleteVideoIV)
    private void onDeleteVideoClick(View v) {
        // Removing the video brings back the picture grid and resets the page's items, so the grid
        // redraws from the reset list.
        pictureTable.setVisibility(VISIBLE);
        videoFrame.setVisibility(GONE);
        cropPage.resetItems();
        pictureGrid.refresh();
    }



    @ViewClick(ids = R.id.pickCropLL)
    private void onPickCropClick(View v) {
        // With no crops, only a toast is shown and no picker opens.
        if(cropPage.crops.size()==0){
            com.solravia.android.extends_ui.DimenUtils.showToast("您没有农作物可以选择");
            return;
        }
        com.bigkoo.pickerview.OptionsPickerView pickerPopWin = new com.bigkoo.pickerview.OptionsPickerView.Builder(getContext(), new ClassifyPickerListener(this)).build();
        // The picker lists cropNames; the chosen index goes to ClassifyPickerListener.
        pickerPopWin.setPicker(cropPage.cropNames);
        pickerPopWin.show();
    }

    @ViewClick(ids = R.id.pickFarmTypeLL)
    private void onPickFarmTypeClick(View v) {
        // Same guard as the crop picker, applied to the varieties list; the picker shows
        // varietyNames.
        if(cropPage.varieties.size()==0){
            com.solravia.android.extends_ui.DimenUtils.showToast("您没有农事类型可以选择");
            return;
        }
        com.bigkoo.pickerview.OptionsPickerView pickerPopWin = new com.bigkoo.pickerview.OptionsPickerView.Builder(getContext(), new FarmTypePickerListener(this)).build();
        pickerPopWin.setPicker(cropPage.varietyNames);
        pickerPopWin.show();
    }

    @ViewClick(ids = R.id.dateLL)
    private void onPickDateClick(View v) {
        com.bigkoo.pickerview.TimePickerView pickerPopWin = new com.bigkoo.pickerview.TimePickerView.Builder(getContext(), new DatePickerListener(this)).build();
        // The date picker opens at the current date and time; DatePickerListener receives the
        // choice.
        Calendar calendar = Calendar.getInstance();
        pickerPopWin.setDate(calendar);
        pickerPopWin.show();
    }

    @ViewClick(ids = R.id.postToAnboLL)
    private void onToggleAnboClick(View v) {
        // Flips the flag and updates the icon so the two always match.
        cropPage.commentsEnabled = !cropPage.commentsEnabled;
        postAnboImage.setImageResource(cropPage.commentsEnabled?R.drawable.icon_xuan_nor:R.drawable.icon_xuanwu_nor);
    }


    /**
     * The checks run in this order: crop, season, details text, description. The first one that
     * fails shows its toast and returns, so nothing is submitted.
     */
    public void submit() {
        if (cropPage.crop == null) {
            com.solravia.android.extends_ui.DimenUtils.showToast("请选择农作物");
            return;
        }
        if (cropPage.season == null) {
            com.solravia.android.extends_ui.DimenUtils.showToast("请选择农事类型");
            return;
        }
        if (com.solravia.android.extends_ui.DimenUtils.isEmpty(farmDetailsEdit)) {
            com.solravia.android.extends_ui.DimenUtils.showToast("请填写农事介绍");
            return;
        }
        if (NumberFormatter.isEmpty((CharSequence) cropPage.description)) {
            com.solravia.android.extends_ui.DimenUtils.showToast("请选择操作时间");
            return;
        }
        // The details text is trimmed before it is passed to the publish task. DialogProcessView
        // shows progress while the task runs, and SubmitCallback receives the result.
        TaskManager.getSingleThreadExecutor().execute(new WorkTask(cropPage.createPublishTask(farmDetailsEdit.getText().toString().trim()), (WorkTask.Callback) new DialogProcessView().setTimer(new SubmitCallback(this))));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach form a pair; media events sent while the
        // view is detached are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
