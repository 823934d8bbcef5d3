package com.welrolix.ui.cell;

import android.view.View;

import com.welrolix.R;
import com.solravia.android.extends_ui.helper.i;

class CommentExpandListener implements i.a_2 {
    final CommentCell cell;

    CommentExpandListener(CommentCell cell) {
        this.cell = cell;
    }

    @Override
    public void a(i limiter) {
        // extendsLayout is shown only while limiter.f() is true. Otherwise it is removed from the
        // layout.
        cell.extendsLayout.setVisibility(limiter.f() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void b(i limiter) {
        // The label and the icon both follow limiter.e(), so they always change together.
        cell.extendsText.setText(limiter.e() ? "展开" : "收起");
        cell.extendsImage.setImageResource(limiter.e() ? R.drawable.icon_enter_nor : R.drawable.icon_shou_nor);
    }
}
