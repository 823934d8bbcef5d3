/*
 * Forwards a click on the second tag label to the host's TagClickCallback via the item view's
 * tagCallback, with the id of the tag captured at bind time.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.welrolix.ui.bean.AnBoListItemBean;

class SecondTagClickListener implements View.OnClickListener {
    final AnBoListItemView itemView;
    final AnBoListItemBean.TagsBean tag;

    SecondTagClickListener(AnBoListItemView anBoListItemView, AnBoListItemBean.TagsBean tagsBean) {
        this.itemView = anBoListItemView;
        this.tag = tagsBean;
    }

    @Override
    public void onClick(View v) {
        itemView.tagCallback.onTagClick(tag.getId());
    }
}
