/*
 * Builds the blog publishing form: a description field, a picture grid that a video preview can
 * replace, a goods list and a hot tag flow, all backed by the ProductPublishModel given to
 * setData. Picker and chooser screens are started through ActivityLauncher, and their results
 * return as EventBus events that update the model and refresh the matching list. Validity of the
 * description is forwarded to an outside listener, and publish runs the model's publish task on
 * the default executor. Events are only received while the view is attached, since registration
 * follows the window lifecycle.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.welrolix.R;
import com.welrolix.model2.Goods;
import com.welrolix.model.FileEntry;
import com.welrolix.page.HomePage;
import com.welrolix.page.ProductPublishModel;
import com.welrolix.ui.activity.WelrolixBlogHotTagActivity;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.ChooseGoodListActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.FlowLayout;
import com.solravia.android.extends_ui.controls.FlowAdapter;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.controls.TableGridAdapter;
import com.solravia.android.extends_ui.dialog.ContentDialog;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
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

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Layout(id = R.layout.view_publish_welrolix_blog)
public class PublishBlogView extends BaseView implements TableGridAdapter.OnItemClickListener {
    @ViewById(id = R.id.describeET)          private EditText describeEditText;
    @ViewById(id = R.id.pictureTL)           private TableLayout pictureTable;
    @ViewById(id = R.id.videoFL)             private FrameLayout videoContainer;
    @ViewById(id = R.id.videoIV)             private ImageView videoImage;
    @ViewById(id = R.id.deleteVideoIV)       private ImageView deleteVideoButton;
    @ViewById(id = R.id.addGoodLL)           private LinearLayout addGoodLayout;
    @ViewById(id = R.id.goodShowLL)          private LinearLayout goodShowLayout;
    @ViewById(id = R.id.goodShowContainerLL) private LinearLayout goodShowContainer;
    @ViewById(id = R.id.hotTagLL)            private LinearLayout hotTagLayout;
    @ViewById(id = R.id.hotTagFL)            private FlowLayout hotTagFlowLayout;

    /**
     * Latest picture selection from the picker; sent back when the picker reopens and kept in step
     * with imageItems by GoodDeleteListener.
     */
    List<MediaItem> selectedPictures;
    private List<MediaItem> selectedVideos;
    /**
     * Pixel width of each goods item view, recomputed on every measure pass and zero before the
     * first.
     */
    int pictureWidth;
    TableGridAdapter pictureGrid;
    private ItemListController goodList;
    private FlowAdapter hotTagList;
    /**
     * May be null, in which case CanPublishForwarder drops the validity change.
     */
    OnCanPublishStateListener canPublishListener;

    /**
     * Assigned by setData; the adapters, refreshGoodVisibility and the click and event handlers
     * all read it, so setData must come first.
     */
    ProductPublishModel publishModel;

    public PublishBlogView(Context context) {
        super(context);
        initViews();
    }

    public PublishBlogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Not kept in a field; validity of the description field reaches canPublishListener
        // through CanPublishForwarder.
        new MultiTextValidator(new CanPublishForwarder(this), describeEditText);
        pictureGrid = new TableGridAdapter(pictureTable, true, 3, 1, 1);
        pictureGrid.setColor(DimenUtils.dpToPx(2.5f));
        pictureGrid.setOnItemClickListener(this);
        goodList = new ItemListController(goodShowContainer);
        goodList.setSpacing(DimenUtils.dpToPx(5));
        goodList.setOnItemClickListener(new GoodClickListener(this));
        hotTagList = new FlowAdapter(hotTagFlowLayout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a measured width of 1080 px at density 3 gives (1080 - 60 - 15) / 2 = 502 px,
        // integer division dropping the half pixel.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 两列商品，每列的宽度
        pictureWidth = (getMeasuredWidth() - DimenUtils.dpToPx(10 * 2) - DimenUtils.dpToPx(5)) / 2;
    }

    /** 刷新商品展示区域的可见性 */
    private void refreshGoodVisibility() {
        if (publishModel.goodsItems.size() <= 0) {
            goodShowLayout.setVisibility(GONE);
        } else {
            goodShowLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setData(Object data) {
        // Stored first because every provider set below and refreshGoodVisibility read
        // publishModel.
        publishModel = (ProductPublishModel) data;
        // The picture grid shows imageItems as BlogPickPictureCell views, the goods list shows
        // goodsItems through PictureGridAdapter, and the hot tag flow shows specItems through
        // VideoAdapter.
        pictureGrid.setViewProvider(new GoodListAdapter(this, publishModel.imageItems));
        refreshGoodVisibility();
        goodList.setViewProvider(new PictureGridAdapter(this));
        hotTagList.setViewProvider(new VideoAdapter(this));
    }

    @ViewClick(ids = R.id.deleteVideoIV) private void onDeleteVideoClick(View v) {
        // Leaving video mode: the grid returns, the preview hides, and the model's images are
        // cleared before the grid is redrawn.
        pictureTable.setVisibility(VISIBLE);
        videoContainer.setVisibility(GONE);
        publishModel.clearImages();
        pictureGrid.refresh();
    }

    @Subscribe(mode = 0) public void onMediaPicked(MultiMediaPickerActivity.PickResultEvent event) {
        // Type 1 carries pictures and type 2 a video; results of any other type are ignored.
        if (event.type == 1) {
            pictureTable.setVisibility(VISIBLE);
            videoContainer.setVisibility(GONE);
            // The picker's list is kept so it can be handed back when the picker reopens.
            selectedPictures = event.items;
            List<File> selectFilePath = new ArrayList<File>();
            for (MediaItem mediaItem : selectedPictures) {
                selectFilePath.add(new File(mediaItem.getPath()));
            }
            publishModel.setImages(selectFilePath);
            pictureGrid.refresh();
        } else if (event.type == 2) {
            pictureTable.setVisibility(GONE);
            videoContainer.setVisibility(VISIBLE);
            videoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            selectedVideos = event.items;
            // Only the first picked item is used, both for the rounded thumbnail and as the
            // model's cover file.
            videoImage.setImageBitmap(new RoundedCornerFilter(3, 2, DimenUtils.dpToPx(5)).apply(ActivityLauncher.getVideoThumbnail(new File(selectedVideos.get(0).getPath()))));
            publishModel.setCover(new File(selectedVideos.get(0).getPath()));
            pictureGrid.refresh();
        }
    }

    @Override
    public void onItemClick(TableLayout table, ViewGroup parent, View item, int itemIndex, int row, int col) {
        // Only entries whose cached flag is false react to a tap.
        if (!((FileEntry) publishModel.imageItems.get(itemIndex)).cached) {
            // With no images yet, a bottom dialog holding a HomePage view is shown instead of the
            // picker.
            if (publishModel.publishInfo.getImageCount() == 0) {
                ContentDialog.Builder builder = new ContentDialog.Builder();
                builder.setFullScreen(false);
                builder.setContentView(DimenUtils.createView(new HomePage()));
                builder.setContentGravity(Gravity.BOTTOM);
                Dialogs.show(builder);
            } else {
                Bundle bundle = new Bundle();
                // Reopens the picker with searchType 1, a cap of 9 and the current selection
                // passed in.
                bundle.putInt("searchType", 1);
                bundle.putInt("maxCount", 9);
                bundle.putSerializable("selectMultiMediaEntities", (Serializable)selectedPictures);
                ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bundle);
            }
        }
    }

    @ViewClick(ids = R.id.addGoodLL) private void onAddGoodClick(View v) {
        // Request code 121 is what onChooseResult matches to read the chosen goods back.
        Bundle b = new Bundle();
        b.putSerializable("choose_goods", (Serializable) publishModel.publishInfo.getGoods());
        ActivityLauncher.startActivity(ChooseGoodListActivity.class, 121, b);
    }

    @ViewClick(ids = R.id.hotTagLL) private void onAddHotTagClick(View v) {
        // Request code 122 pairs with the hot tag branch of onChooseResult; the current tags are
        // passed in.
        Bundle bundle = new Bundle();
        bundle.putSerializable("haveSelectHotTags", (Serializable) publishModel.publishInfo.getTags());
        ActivityLauncher.startActivity(WelrolixBlogHotTagActivity.class, 122, bundle);
    }

    @Subscribe(mode = 0) public void onChooseResult(BaseActivity.ReceiveDataEvent receiveDataEvent) {
        // Results with any other request code are ignored.
        if (receiveDataEvent.requestCode == 121) {
            List<Goods> chosenGoods = (List<Goods>) receiveDataEvent.data.getSerializable("choose_goods");
            publishModel.setGoods(chosenGoods);
            // Goods changes also update the goods area's visibility, since the list may have
            // become empty or non-empty.
            goodList.refresh();
            refreshGoodVisibility();
        } else if (receiveDataEvent.requestCode == 122) {
            List hotTags = (List) receiveDataEvent.data.getSerializable("haveSelectHotTags");
            publishModel.setSpecs(hotTags);
            hotTagList.refresh();
        }
    }

    public void publish() {
        // Text goes into the model first so hasContent judges the current description; without
        // content nothing runs and no message is shown.
        publishModel.publishInfo.setContent(describeEditText.getText().toString());
        if (publishModel.publishInfo.hasContent()) {
            // Runs on the default executor behind a progress dialog; on success
            // PublishSuccessCallback takes over.
            TaskManager.getDefaultExecutor().execute(new WorkTask(publishModel.createPublishTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new PublishSuccessCallback(this))));
        }
    }

    public void setOnCanPublishStateUpdateListener(OnCanPublishStateListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.canPublishListener = listener;
    }

    public interface OnCanPublishStateListener {
        public void onCanPublishChanged(boolean canPublish);
    }

    /**
     * Posted on EventBus by PublishSuccessCallback after a successful publish.
     */
    public static class PublishSuccessEvent {}

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits picker and chooser results to
        // while the view is on screen.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
