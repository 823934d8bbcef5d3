/*
 * Builds the picker page in code: a title bar with cancel, title, count and confirm sits above a
 * grid of the media that MediaLoader returns for one type. onCreate reads the extras, builds the
 * views, loads the media, preselects the passed items and then shows the count. Three lists drive
 * the page. medias and cells run in parallel by position and feed MediaAdapter. selected holds the
 * same SelectableMedia objects whose flag is set, in pick order. Every toggle updates the flag and
 * the list together, then redraws the grid and count. confirm turns selected into the posted
 * event.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.dialog.ContentDialog;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.ulfybus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多媒体选择页面：列出searchType对应的图片、视频或音频，点选切换选中状态，最多选maxCount个，
 * 点"完成"后在EventBus.getDefault()上发出PickResultEvent并关闭页面。
 * 传入的数据：searchType（MediaLoader.TYPE_*，缺省为图片）、maxCount（缺省为9）、
 * selectMultiMediaEntities（已选中的MediaItem列表，按路径匹配后预先选中）。
 */
public class MultiMediaPickerActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String EXTRA_SEARCH_TYPE = "searchType";
    public static final String EXTRA_MAX_COUNT = "maxCount";
    public static final String EXTRA_SELECTED = "selectMultiMediaEntities";
    private static final int DEFAULT_MAX_COUNT = 9;

    private int searchType;
    private int maxCount;
    /**
     * ActivityLauncher does not hand the request code to the started page and no caller puts it in
     * the extras, so the event always carries -1.
     */
    private int requestCode = -1;
    private final List<SelectableMedia> medias = new ArrayList<>();     // 列出的全部媒体
    /**
     * Holds null at every position of an audio page, which MediaAdapter reads as the signal to
     * draw a text row; its indices must stay aligned with medias.
     */
    private final List<ConsumerTypeProvider> cells = new ArrayList<>(); // 图片、视频对应的单元格模型
    /**
     * Every member here also has isSelected true, and loadMedia and onItemClick both keep its size
     * at or below maxCount.
     */
    private final List<SelectableMedia> selected = new ArrayList<>();   // 按选中顺序排列
    private MediaAdapter adapter;
    private TextView cancelTV;
    private TextView countTV;
    private TextView confirmTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so the cell views and the over-max dialog are built on this page.
        ActivityLauncher.onActivityCreated(this);
        // getExtras gives null when the intent carries none; an empty Bundle lets every read below
        // fall back to its default.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        searchType = extras.getInt(EXTRA_SEARCH_TYPE, MediaLoader.TYPE_IMAGE);
        // Any other number is treated as images, so getTitleText, createCell and the column count
        // only ever see the three known types.
        if (searchType != MediaLoader.TYPE_VIDEO && searchType != MediaLoader.TYPE_AUDIO) {
            searchType = MediaLoader.TYPE_IMAGE;
        }
        // A missing extra gives 9, and 0 or a negative value becomes 1, so at least one item can
        // be picked and the count reads like 0/1.
        maxCount = Math.max(1, extras.getInt(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT));
        // Order matters: buildContentView creates adapter and countTV, which the calls after
        // loadMedia use, and loadMedia fills the lists the adapter reads.
        setContentView(buildContentView());
        // A missing selection extra gives null here, which selectedPaths turns into an empty list,
        // so nothing is preselected.
        loadMedia(selectedPaths(extras.getSerializable(EXTRA_SELECTED)));
        adapter.notifyDataSetChanged();
        refreshCount();
    }

    @Override
    protected void onDestroy() {
        ActivityLauncher.onActivityDestroyed(this);
        super.onDestroy();
    }

    /** 页面布局：顶部取消、标题、已选数量和完成，下面是媒体网格 */
    private View buildContentView() {
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);

        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setBackgroundColor(Color.parseColor("#333333"));
        int padding = DimenUtils.dpToPx(12);
        titleLayout.setPadding(padding, 0, padding, 0);
        rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(48)));

        cancelTV = createTitleText("取消");
        // Both buttons share this activity as listener, and onClick tells them apart by comparing
        // the view reference.
        cancelTV.setOnClickListener(this);
        titleLayout.addView(cancelTV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView titleTV = createTitleText(getTitleText());
        titleTV.setTextSize(17);
        // Width 0 with weight 1 lets the title take all the bar width that cancel, count and
        // confirm leave over.
        titleLayout.addView(titleTV, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        countTV = createTitleText("");
        countTV.setPadding(0, 0, padding, 0);
        titleLayout.addView(countTV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        confirmTV = createTitleText("完成");
        confirmTV.setOnClickListener(this);
        titleLayout.addView(confirmTV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        GridView gridView = new GridView(this);
        // Audio has no thumbnail, so it is listed one name per row.
        gridView.setNumColumns(searchType == MediaLoader.TYPE_AUDIO ? 1 : 4);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        int spacing = DimenUtils.dpToPx(2);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setPadding(spacing, spacing, spacing, spacing);
        adapter = new MediaAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // The bar is a fixed 48dp high, and height 0 with weight 1 makes the grid fill all the
        // height below it.
        rootLayout.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return rootLayout;
    }

    private TextView createTitleText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private String getTitleText() {
        switch (searchType) {
            case MediaLoader.TYPE_VIDEO:
                return "选择视频";
            case MediaLoader.TYPE_AUDIO:
                return "选择音频";
            default:
                return "选择照片";
        }
    }

    /** 已选中媒体的路径，保持传入的顺序 */
    private static List<String> selectedPaths(Serializable entities) {
        // Anything that is not a List, including null, yields an empty list; entries that are not
        // MediaItem or have a null path are skipped, and duplicate paths are kept for loadMedia to
        // ignore.
        List<String> paths = new ArrayList<>();
        if (entities instanceof List) {
            for (Object entity : (List<?>) entities) {
                if (entity instanceof MediaItem && ((MediaItem) entity).getPath() != null) {
                    paths.add(((MediaItem) entity).getPath());
                }
            }
        }
        return paths;
    }

    /**
     * Loads the media of searchType and selects those whose path was passed in, in the order they
     * were passed, up to maxCount. Passed items no longer in the media store are dropped.
     */
    private void loadMedia(List<String> selectedPaths) {
        List<MediaItem> items;
        // If MediaLoader throws SecurityException, the page still opens, with a toast and an empty
        // grid, instead of closing.
        try {
            items = new MediaLoader().loadMedia(this, searchType);
        } catch (SecurityException e) {
            DimenUtils.showToast("没有读取媒体文件的权限");
            items = new ArrayList<>();
        }
        Map<String, SelectableMedia> byPath = new HashMap<>();
        for (MediaItem item : items) {
            SelectableMedia media = new SelectableMedia(item);
            medias.add(media);
            cells.add(createCell(media));
            // When two items share a path, only the first one is used for preselection, so a
            // passed path selects at most one cell.
            if (item.getPath() != null && !byPath.containsKey(item.getPath())) {
                byPath.put(item.getPath(), media);
            }
        }
        // Walks the passed paths in their own order, so selected keeps the caller's order. A
        // repeated path is skipped because its media is already selected, and once maxCount is
        // reached the rest are dropped. Example: maxCount 2 with paths a, b and c all found
        // selects a and b only.
        for (String path : selectedPaths) {
            SelectableMedia media = byPath.get(path);
            if (media != null && !media.isSelected() && selected.size() < maxCount) {
                media.setSelected(true);
                selected.add(media);
            }
        }
    }

    /**
     * Returns the cell model for picture or video pages; audio pages get null, which
     * MediaAdapter.getView replaces with a text row from getAudioView.
     */
    private ConsumerTypeProvider createCell(SelectableMedia media) {
        switch (searchType) {
            case MediaLoader.TYPE_IMAGE: {
                PictureCellModel model = new PictureCellModel();
                model.media = media;
                return model;
            }
            case MediaLoader.TYPE_VIDEO: {
                VideoCellModel model = new VideoCellModel();
                model.media = media;
                return model;
            }
            default:
                return null;
        }
    }

    private void refreshCount() {
        // Shows picked over allowed, for example 3/9 after three picks with the default limit.
        countTV.setText(String.format("%d/%d", selected.size(), maxCount));
        // An empty pick is not confirmed: several subscribers read the first picked item.
        confirmTV.setEnabled(!selected.isEmpty());
        confirmTV.setAlpha(selected.isEmpty() ? 0.5f : 1f);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes medias directly, since the adapter lists medias in order.
        SelectableMedia media = medias.get(position);
        if (media.isSelected()) {
            media.setSelected(false);
            // remove matches by reference, because SelectableMedia does not override equals, so
            // exactly this entry goes and the rest keep their order.
            selected.remove(media);
        } else if (selected.size() >= maxCount) {
            showOverMaxSelect();
            return;
        } else {
            media.setSelected(true);
            selected.add(media);
        }
        // Redraws the visible cells so the changed flag shows, then updates the count and the
        // confirm state.
        adapter.notifyDataSetChanged();
        refreshCount();
    }

    private void showOverMaxSelect() {
        // The dialog content is built from OverMaxSelectModel with the limit and media type,
        // passing null as the view to reuse.
        View view = DimenUtils.createView(null, new OverMaxSelectModel(maxCount, searchType));
        Dialogs.show(new ContentDialog.Builder().setContentView(view));
    }

    @Override
    public void onClick(View view) {
        if (view == cancelTV) {
            finish();
        } else if (view == confirmTV) {
            confirm();
        }
    }

    /** 发出选择结果并关闭页面 */
    private void confirm() {
        // Repeats the rule that refreshCount applies to the button, so confirm never posts an
        // empty list.
        if (selected.isEmpty()) {
            return;
        }
        // Copies the MediaItems into a new list in pick order, so later changes to selected do not
        // reach subscribers.
        List<MediaItem> items = new ArrayList<>();
        for (SelectableMedia media : selected) {
            items.add(media.getMedia());
        }
        // Posted on the default bus before finish; type tells subscribers whether the items are
        // pictures, video or audio.
        EventBus.getDefault().post(new PickResultEvent(searchType, items, requestCode));
        finish();
    }

    /** 音频没有单元格视图，用一行文字显示文件名和选中状态 */
    private View getAudioView(View convertView, SelectableMedia media) {
        // A recycled row is reused only when it is a TextView, which on an audio page is always a
        // row this method returned earlier.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(this);
        int padding = DimenUtils.dpToPx(12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#333333"));
        String path = media.getMedia().getPath();
        // A null path shows an empty name; otherwise only the last path segment is shown, so
        // dir/a.mp3 appears as a.mp3.
        String name = path == null ? "" : new File(path).getName();
        // The ballot box characters show the selection state as checked or unchecked in front of
        // the name.
        textView.setText((media.isSelected() ? "☑ " : "☐ ") + name);
        return textView;
    }

    /**
     * Result posted on EventBus.getDefault() when the pick is confirmed.
     */
    public static class PickResultEvent {
        /** MediaLoader.TYPE_IMAGE (1), TYPE_VIDEO (2) or TYPE_AUDIO (3) */
        public final int type;
        /** The picked items in the order they were selected; an ArrayList, so it is Serializable. */
        public final List<MediaItem> items;
        /** The request code of the launch, -1 when none is known. */
        public final int requestCode;

        public PickResultEvent(int type, List<MediaItem> items, int requestCode) {
            this.type = type;
            this.items = items;
            this.requestCode = requestCode;
        }
    }

    /**
     * Picture and video cells come from their models through DimenUtils.createView.
     */
    private static class MediaAdapter extends BaseAdapter {
        private final MultiMediaPickerActivity activity;

        MediaAdapter(MultiMediaPickerActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.medias.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.medias.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, which holds because medias is filled only once, in
            // loadMedia, and never reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ConsumerTypeProvider cell = activity.cells.get(position);
            // A null cell marks an audio page, where rows are plain text instead of model views.
            if (cell == null) {
                return activity.getAudioView(convertView, activity.medias.get(position));
            }
            return DimenUtils.createView(convertView, cell);
        }
    }
}
