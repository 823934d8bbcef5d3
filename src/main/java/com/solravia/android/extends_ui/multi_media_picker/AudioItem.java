/*
 * Media item for an audio entry that adds a duration, which MediaLoader fills in milliseconds from
 * MediaStore; only code in this package can change it.
 */
package com.solravia.android.extends_ui.multi_media_picker;

public class AudioItem extends MediaItem {
    private long duration;

    public AudioItem(int id, String title, String path, long size, long duration) {
        super(id, title, path, size);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }
}
