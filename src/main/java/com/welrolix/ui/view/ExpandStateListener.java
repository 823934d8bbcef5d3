package com.welrolix.ui.view;

import android.view.View;

import com.welrolix.R;

/**
 * Keeps seeMoreIcon in step with the expand helper created in bindDetails.
 */
class ExpandStateListener implements com.solravia.android.extends_ui.f.i.a_2 {
    final LessonDetailsView owner;

    ExpandStateListener(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.solravia.android.extends_ui.f.i layout) {
        // GONE rather than INVISIBLE, so a hidden icon takes no space.
        owner.seeMoreIcon.setVisibility(layout.f() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void b(com.solravia.android.extends_ui.f.i layout) {
        // Swaps the icon according to layout.e() each time this is called.
        owner.seeMoreIcon.setImageResource(layout.e() ? R.drawable.icon_fang_nor : R.drawable.icon_shou_nor);
    }
}
