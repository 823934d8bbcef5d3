/*
 * Opens the detail screen for one list row, sending the bound bean's id under the extra key
 * anbo_id; AnBoListItemView attaches it to the whole row at bind time.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.bean.AnBoListItemBean;

class AnBoDetailClickListener implements View.OnClickListener {
    final AnBoListItemView itemView;
    final AnBoListItemBean bean;

    AnBoDetailClickListener(AnBoListItemView anBoListItemView, AnBoListItemBean bean) {
        this.itemView = anBoListItemView;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The bean is fixed when the listener is made, so the id sent is the one bound when this
        // listener was attached.
        itemView.context.startActivity(new Intent(itemView.context, AnBoDetailActivity.class)
                .putExtra("anbo_id", bean.getId()));
    }
}
