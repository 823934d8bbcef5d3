/*
 * Vertical list view that turns a DataSourceList into one clickable TextView row per source and
 * reports the tapped source. bind rebuilds all rows from scratch, each row keeps its
 * VideoDataSource as its view tag, and onClick reads that tag back to call the TypeSelectListener
 * before dismissing the PopupWindow given through setPopupWindow. The littleScreen flag decides
 * the text size of new rows in bind and of existing rows in setLittleScreen, so calling
 * setLittleScreen before or after bind gives the same result.
 */
package com.solravia.video_player.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.video_player.model.VideoDataSource;
import com.solravia.video_player.viewmodel.DataSourceList;

/**
 * 视频源选择弹层：每个视频源一行，选中的高亮，点击后切换并关闭弹层
 */
public class VideoTypeSelector extends LinearLayout implements ItemConsumer, View.OnClickListener {
    private TypeSelectListener typeSelectListener;
    private PopupWindow popupWindow;
    /**
     * Starts true, so rows built before any setLittleScreen call use the 12sp text.
     */
    private boolean littleScreen = true;

    public VideoTypeSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xcc000000);
    }

    @Override
    public void consume(Object item) {
        // The item must be a DataSourceList, the type whose getConsumerType names this class;
        // anything else throws ClassCastException.
        bind((DataSourceList) item);
    }

    public void bind(DataSourceList dataSources) {
        // Old rows are dropped first, so binding twice never duplicates rows, and a null list
        // leaves the view empty.
        removeAllViews();
        if (dataSources.list == null) {
            return;
        }
        // 8dp converted to pixels for the current density; rows get twice that horizontally, so
        // 8dp top and bottom and 16dp left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (ConsumerTypeProvider item : dataSources.list) {
            // Every element must be a VideoDataSource, or this cast throws ClassCastException.
            VideoDataSource source = (VideoDataSource) item;
            TextView text = new TextView(getContext());
            text.setText(source.label);
            text.setGravity(Gravity.CENTER);
            text.setPadding(padding * 2, padding, padding * 2, padding);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, littleScreen ? 12 : 16);
            text.setTextColor(source.selected ? 0xff89d663 : Color.WHITE);
            // The tag is how onClick learns which source the tapped row stands for.
            text.setTag(source);
            text.setOnClickListener(this);
            addView(text);
        }
    }

    @Override
    public void onClick(View view) {
        if (typeSelectListener != null) {
            // The listener runs before the popup is dismissed; either may be unset, and a null one
            // is skipped.
            typeSelectListener.selectDataSource((VideoDataSource) view.getTag());
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setTypeSelectListener(TypeSelectListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /** 小屏时文字较小，对已显示的行也生效 */
    public void setLittleScreen(boolean littleScreen) {
        this.littleScreen = littleScreen;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, littleScreen ? 12 : 16);
        }
    }

    public interface TypeSelectListener {
        void selectDataSource(VideoDataSource source);
    }
}
