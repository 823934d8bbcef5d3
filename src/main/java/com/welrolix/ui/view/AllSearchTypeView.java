/*
 * Presents a fixed set of search-category tiles and, on a tap, starts the search screen tied to
 * that tile through ActivityLauncher. The layout, the tile fields and the click handlers are all
 * declared through annotations rather than inflation and listener code. The resource ids inside
 * those annotations are therefore what connect each tile to its handler.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.welrolix.R;
import com.welrolix.page.SearchTypeData;
import com.welrolix.ui.activity.ActivitySearchActivity;
import com.welrolix.ui.activity.AnboSearchActivity;
import com.welrolix.ui.activity.HotWordSearchActivity;
import com.welrolix.ui.activity.LessonSearchActivity;
import com.welrolix.ui.activity.ShopSearchActivity;
import com.welrolix.ui.activity.UserSearchActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

@Layout(id = R.layout.view_allsearchtype)
public class AllSearchTypeView extends BaseView {
    /**
     * Tile containers looked up by id from the annotated layout; the click handlers below are
     * matched by the ids in their own annotations, not through these fields.
     */
    @ViewById(id = R.id.userFL) private FrameLayout userFL;
    @ViewById(id = R.id.activityFL) private FrameLayout activityFL;
    @ViewById(id = R.id.goodFL) private FrameLayout goodFL;
    @ViewById(id = R.id.shopFL) private FrameLayout shopFL;
    @ViewById(id = R.id.addressBookFL) private FrameLayout addressBookFL;
    @ViewById(id = R.id.lessonFL) private FrameLayout lessonFL;
    public AllSearchTypeView(Context context) {
        super(context);
    }

    public AllSearchTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SearchTypeData data;
    /**
     * Casts and keeps the bound object; anything other than a SearchTypeData throws
     * ClassCastException here.
     */
    @Override
    public void bindData(Object data) {
        this.data = (SearchTypeData) data;
    }

    /**
     * Each handler launches with only the target class, so the search screen opens without a
     * preset keyword.
     */
    @ViewClick(ids = R.id.userFL)
    private void openUserSearch(View view) {
        ActivityLauncher.startActivity(UserSearchActivity.class);
    }

    @ViewClick(ids = R.id.activityFL)
    private void openActivitySearch(View view) {
        ActivityLauncher.startActivity(ActivitySearchActivity.class);
    }

    @ViewClick(ids = R.id.addressBookFL)
    private void openHotWordSearch(View view) {
        ActivityLauncher.startActivity(HotWordSearchActivity.class);
    }

    @ViewClick(ids = R.id.shopFL)
    private void openShopSearch(View view) {
        ActivityLauncher.startActivity(ShopSearchActivity.class);
    }

    @ViewClick(ids = R.id.anboFL)
    private void openAnboSearch(View view) {
        ActivityLauncher.startActivity(AnboSearchActivity.class);
    }

    @ViewClick(ids = R.id.lessonFL)
    private void openLessonSearch(View view) {
        ActivityLauncher.startActivity(LessonSearchActivity.class);
    }
}
