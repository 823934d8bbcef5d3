/*
 * Holds the data for the too-many-selected notice: a maximum count plus a unit and a noun chosen
 * by media type. getHint joins them into one string, which OverMaxSelectView displays.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class OverMaxSelectModel implements ConsumerTypeProvider {
    private int maxCount; // 最大可选数量
    private String mediaName; // 媒体名称
    private String unit; // 计量单位

    public OverMaxSelectModel(int maxCount, int mediaType) {
        this.maxCount = maxCount;
        // Any type other than the three MediaLoader constants leaves unit and mediaName null, and
        // getHint then prints them as the text null.
        switch (mediaType) {
            case MediaLoader.TYPE_IMAGE: {
                unit = "张";
                mediaName = "照片";
                break;
            }
            case MediaLoader.TYPE_VIDEO: {
                unit = "个";
                mediaName = "视频";
                break;
            }
            case MediaLoader.TYPE_AUDIO: {
                unit = "个";
                mediaName = "音频";
                break;
            }
        }
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return OverMaxSelectView.class;
    }

    public String getHint() {
        // For maxCount 9 and TYPE_IMAGE, the hint reads 您最多只能选择9张照片.
        return String.format("您最多只能选择%d%s%s", maxCount, unit, mediaName);
    }
}
