/*
 * Routes a click from one bound view of AnBoZanListItemView to its onClick, which tells the views
 * apart; the DebouncingOnClickListener base drops clicks that arrive before the previous one's
 * posted reset has run.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZanItemFirstClickListener extends DebouncingOnClickListener {
    final AnBoZanListItemView$$ViewBinder binder;
    final AnBoZanListItemView view;

    ZanItemFirstClickListener(AnBoZanListItemView$$ViewBinder anBoZanListItemView$$ViewBinder, AnBoZanListItemView anBoZanListItemView) {
        binder = anBoZanListItemView$$ViewBinder;
        view = anBoZanListItemView;
    }

    @Override
    public void doClick(View v) {
        view.onClick(v);
    }
}
