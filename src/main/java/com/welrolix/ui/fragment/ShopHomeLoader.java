package com.welrolix.ui.fragment;

import android.view.Gravity;

import com.solravia.android.loader.ui.l;
import com.solravia.android.extends_ui.dialog.g;

class ShopHomeLoader extends l {
    final ShopHomeFragment fragment;

    ShopHomeLoader(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object val) {
        // Acts only when the page model reports it has loaded; otherwise nothing is shown.
        if (fragment.pageModel.loaded) {
            // The builder gets its content from pageModel and center gravity, then is passed to g.
            com.solravia.android.extends_ui.d.o.a_2 builder = new com.solravia.android.extends_ui.d.o.a_2();
            builder.a(com.solravia.android.extends_ui.a_2.a(fragment.pageModel));
            builder.a(Gravity.CENTER);
            g.a(builder);

        }
    }
}
