/*
 * Click handler for a picture result row. It opens MultiPicArticleDetailActivity through the row's
 * context and passes the bean's single image URL in a string list stored under EXTRA_IMAGES.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;

import java.util.ArrayList;

class PicEditClickListener implements View.OnClickListener {
    final PicEditResultItemView parent;
    final ResultDetailItemBean bean;

    /**
     * Holds the bean that was bound when the listener was created, so a click opens the image for
     * that bind.
     */
    PicEditClickListener(PicEditResultItemView parent, ResultDetailItemBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.context2, MultiPicArticleDetailActivity.class);
        // The extra is a list, so even one image is wrapped in a one-element ArrayList.
        ArrayList<String> temp = new ArrayList<>();
        temp.add(bean.getImage_url());
        intent.putStringArrayListExtra("EXTRA_IMAGES", temp);
        parent.context2.startActivity(intent);
    }
}
