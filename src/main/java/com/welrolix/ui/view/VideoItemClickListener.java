/*
 * Click handler for a video result row. It starts PlayAnboVideoActivity through the row's context
 * and passes video_url and image_url extras, each built by putting a fixed media base address in
 * front of the bean's path.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PlayAnboVideoActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;

class VideoItemClickListener implements View.OnClickListener {
    final VideoEditResultItemView parent;
    final ResultDetailItemBean bean;

    /**
     * Holds the bean that was bound when the listener was created, so a click plays that item.
     */
    VideoItemClickListener(VideoEditResultItemView parent, ResultDetailItemBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // String concatenation turns a null path into the text "null" after the prefix, so a
        // missing path still produces a non-null extra.
        parent.context4.startActivity(new Intent(parent.context4, PlayAnboVideoActivity.class)
                .putExtra("video_url", "http://media.example/" + bean.getVideo_url())
                .putExtra("image_url", "http://media.example/" + bean.getVideo_image()));
    }
}
