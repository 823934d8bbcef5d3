/*
 * Square cell for one video. It shows an image loaded from the video path, a check icon for the
 * selection state and the duration as hours, minutes and seconds. The constructor inflates the
 * layout and sets a 1:1 container ratio. consume binds a VideoCellModel and uses formatDuration to
 * turn the millisecond duration into text.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.android.R;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.controls.AutoScaleLayout;
import com.solravia.android.extends_ui.loader.ImageLoaderProxy;
import com.solravia.core.util.NumberFormatter;

public class VideoCellView extends FrameLayout implements ItemConsumer {
    private AutoScaleLayout containerLayout;
    private ImageView pictureIV;
    private ImageView checkStateIV;
    private TextView timeTV;
    private VideoCellModel model;

    public VideoCellView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ulfy_cell_multi_media_picker_video, this);
        containerLayout = findViewById(R.id.containerASL);
        pictureIV = findViewById(R.id.pictureIV);
        checkStateIV = findViewById(R.id.checkStateIV);
        timeTV = findViewById(R.id.timeTV);
        containerLayout.setRatioWidth(1);
        containerLayout.setRatioHeight(1);
    }

    @Override
    public void consume(Object item) {
        // item must be a VideoCellModel whose media wraps a VideoItem; otherwise a cast throws
        // ClassCastException.
        model = (VideoCellModel) item;
        SelectableMedia selectableMedia = model.media;
        VideoItem videoItem = (VideoItem)model.media.getMedia();
        ImageLoaderProxy.getInstance().display(videoItem.getPath(), R.drawable.ic_default_tou, pictureIV);
        // Both branches set an icon, so binding a new item always replaces the earlier check
        // state.
        if (selectableMedia.isSelected()) {
            checkStateIV.setImageResource(R.drawable.icon_selected_nor);
        } else {
            checkStateIV.setImageResource(R.drawable.icon_selectedphoto_nor);
        }
        // getDuration holds milliseconds, which is the unit formatDuration expects.
        timeTV.setText(formatDuration(videoItem.getDuration()));
    }

    // 获取视频缩略图
    private Bitmap getVideoFrame(String videoPath)  {
        Bitmap b = null;
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            b = retriever.getFrameAtTime();
        } catch (Exception e) {
            throw new IllegalStateException("get video thumbnail failed", e);
        } finally {
            // 忽略释放时抛出的异常
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        return b;
    }

    // 格式化时长显示为时分秒
    private String formatDuration(long duration) {
        // The input is in milliseconds and is truncated to whole seconds. For 3725500 ms: 3725
        // seconds, hours 1, minutes (3725 - 3600) / 60 = 2, seconds 3725 - 3600 - 120 = 5. Minutes
        // and seconds go through NumberFormatter.padZero with width 2, and hours are printed as
        // they are, with no upper limit.
        long seconds = duration / 1000; // 转换为秒
        int hours = (int) (seconds / 3600);  // 计算小时
        int minutes = (int) ((seconds - hours * 3600) / 60); // 计算分钟
        seconds = seconds - hours * 3600 - minutes * 60; // 计算秒
        return String.format("%s:%s:%s", hours, NumberFormatter.padZero(minutes, 2), NumberFormatter.padZero((int)seconds, 2));
    }
}
