/*
 * Renders a combined search result page with one section per result kind: users, activities, anbo,
 * notes, lessons, shops and goods. The constructors build an ItemListController over each
 * section's list container and attach a per-kind click listener. bindData then fills each
 * controller from the matching AllSearchData list and shows or hides the section and its More row
 * by list size. The item listeners read the package-private data field at tap time, and the More
 * handlers pass data.keyword to a per-kind search screen, so bindData must have run before any
 * tap.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welrolix.R;
import com.welrolix.page.AllSearchData;
import com.welrolix.ui.activity.ActivitySearchActivity;
import com.welrolix.ui.activity.AnboSearchActivity;
import com.welrolix.ui.activity.GoodSearchActivity;
import com.welrolix.ui.activity.LessonSearchActivity;
import com.welrolix.ui.activity.NoteSearchActivity;
import com.welrolix.ui.activity.ShopSearchActivity;
import com.welrolix.ui.activity.UserSearchActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

@Layout(id = R.layout.view_allsearch)
public class AllSearchView extends BaseView {
    /**
     * Per section: the outer layout toggled by list size, the SearchLL container the controller
     * fills, and the MoreLL row that opens the full search.
     */
    @ViewById(id = R.id.userLL) private LinearLayout userLayout;
    @ViewById(id = R.id.userSearchLL) private LinearLayout userSearchLayout;
    @ViewById(id = R.id.userMoreLL) private LinearLayout userMoreLayout;

    @ViewById(id = R.id.activityLL) private LinearLayout activityLayout;
    @ViewById(id = R.id.activitySearchLL) private LinearLayout activitySearchLayout;
    @ViewById(id = R.id.activityMoreLL) private LinearLayout activityMoreLayout;

    @ViewById(id = R.id.anboLL) private LinearLayout anboLayout;
    @ViewById(id = R.id.anboSearchLL) private LinearLayout anboSearchLayout;
    @ViewById(id = R.id.anboMoreLL) private LinearLayout anboMoreLayout;

    @ViewById(id = R.id.noteLL) private LinearLayout noteLayout;
    @ViewById(id = R.id.noteSearchLL) private LinearLayout noteSearchLayout;
    @ViewById(id = R.id.noteMoreLL) private LinearLayout noteMoreLayout;

    @ViewById(id = R.id.lessonLL) private LinearLayout lessonLayout;
    @ViewById(id = R.id.lessonSearchLL) private LinearLayout lessonSearchLayout;
    @ViewById(id = R.id.lessonMoreLL) private LinearLayout lessonMoreLayout;

    @ViewById(id = R.id.shopLL) private LinearLayout shopLayout;
    @ViewById(id = R.id.shopSearchLL) private LinearLayout shopSearchLayout;
    @ViewById(id = R.id.shopMoreLL) private LinearLayout shopMoreLayout;

    @ViewById(id = R.id.goodLL) private LinearLayout goodLayout;
    @ViewById(id = R.id.goodSearchLL) private LinearLayout goodSearchLayout;
    @ViewById(id = R.id.goodMoreLL) private LinearLayout goodMoreLayout;

    /**
     * One controller per section, created once in the constructor and reused by every bindData
     * call.
     */
    private ItemListController userList;
    private ItemListController activityList;
    private ItemListController anboList;
    private ItemListController noteList;
    private ItemListController lessonList;
    private ItemListController shopList;
    private ItemListController goodList;
    /**
     * Shared with the item click listeners in this package, which index into its lists by tapped
     * position; it stays null until bindData runs.
     */
    AllSearchData data;

    public AllSearchView(Context context) {
        super(context);
        // init runs after super returns, so the injected layout fields must already be set by
        // then; these fields carry no initializers, which would otherwise reset them at this
        // point.
        init(context);
    }

    public AllSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same ordering requirement as the one-argument constructor.
        init(context);
    }

    private void init(Context context) {
        initLists();
    }

    /**
     * Each controller wraps the SearchLL container of its section, and each listener receives this
     * view so it can look up the row object in data when tapped.
     */
    private void initLists() {
        userList = new ItemListController(userSearchLayout);  // 用户
        userList.setOnItemClickListener(new UserItemClickListener(this));
        activityList = new ItemListController(activitySearchLayout);  // 活动
        activityList.setOnItemClickListener(new PgsItemClickListener(this));
        anboList = new ItemListController(anboSearchLayout);  // 安播
        anboList.setOnItemClickListener(new AnboItemClickListener(this));
        noteList = new ItemListController(noteSearchLayout);
        noteList.setOnItemClickListener(new ResultItemClickListener(this));
        lessonList = new ItemListController(lessonSearchLayout);  // 课程
        lessonList.setOnItemClickListener(new LessonItemClickListener(this));
        shopList = new ItemListController(shopSearchLayout);  // 商店
        shopList.setOnItemClickListener(new ShopItemClickListener(this));
        // The goods list alone is built with the extra arguments true and 2 and gets item spacing
        // of 5 dp, converted to pixels by DimenUtils.
        goodList = new ItemListController(goodSearchLayout, true, 2);  // 商品
        goodList.setSpacing(DimenUtils.dpToPx(5.0F));
        goodList.setOnItemClickListener(new GoodItemClickListener(this));
    }

    @Override
    public void bindData(Object data) {
        // Every list in AllSearchData must be non-null, because size() is called on each; a fresh
        // adapter is set on every call.
        this.data = (AllSearchData) data;
        userList.setAdapter(new DataListAdapter(this.data.users));  // 用户
        activityList.setAdapter(new DataListAdapter(this.data.activities));  // 活动
        anboList.setAdapter(new DataListAdapter(this.data.anbos));  // 安播
        noteList.setAdapter(new DataListAdapter(this.data.notes));
        lessonList.setAdapter(new DataListAdapter(this.data.lessons));  // 课程
        shopList.setAdapter(new DataListAdapter(this.data.shops));  // 商店
        goodList.setAdapter(new DataListAdapter(this.data.goods));  // 商品

        // A section is hidden entirely when its list is empty; for example, zero users gives GONE
        // for userLayout, and one user gives VISIBLE.
        userLayout.setVisibility(this.data.users.size() == 0 ? GONE : VISIBLE);
        activityLayout.setVisibility(this.data.activities.size() == 0 ? GONE : VISIBLE);
        anboLayout.setVisibility(this.data.anbos.size() == 0 ? GONE : VISIBLE);
        noteLayout.setVisibility(this.data.notes.size() == 0 ? GONE : VISIBLE);
        lessonLayout.setVisibility(this.data.lessons.size() == 0 ? GONE : VISIBLE);
        shopLayout.setVisibility(this.data.shops.size() == 0 ? GONE : VISIBLE);
        goodLayout.setVisibility(this.data.goods.size() == 0 ? GONE : VISIBLE);

        // The More row needs at least two results: with one user it stays GONE, and with two it is
        // VISIBLE and opens the full user search.
        userMoreLayout.setVisibility(this.data.users.size() > 1 ? VISIBLE : GONE);
        activityMoreLayout.setVisibility(this.data.activities.size() > 1 ? VISIBLE : GONE);
        anboMoreLayout.setVisibility(this.data.anbos.size() > 1 ? VISIBLE : GONE);
        noteMoreLayout.setVisibility(this.data.notes.size() > 1 ? VISIBLE : GONE);
        lessonMoreLayout.setVisibility(this.data.lessons.size() > 1 ? VISIBLE : GONE);
        shopMoreLayout.setVisibility(this.data.shops.size() > 1 ? VISIBLE : GONE);
        goodMoreLayout.setVisibility(this.data.goods.size() > 1 ? VISIBLE : GONE);
    }

    /**
     * Each More handler forwards the current keyword under searchContent to the per-kind search
     * screen; data is dereferenced directly, so a tap before bindData throws NullPointerException.
     */
    @ViewClick(ids = R.id.userMoreLL)
    private void openUserSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", data.keyword);
        ActivityLauncher.startActivity(UserSearchActivity.class, -1, bundle);
    }

    @ViewClick(ids = R.id.activityMoreLL)
    private void openActivitySearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", data.keyword);
        ActivityLauncher.startActivity(ActivitySearchActivity.class, -1, bundle);
    }

    @ViewClick(ids = R.id.anboMoreLL)
    private void openAnboSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", data.keyword);
        ActivityLauncher.startActivity(AnboSearchActivity.class, -1, bundle);
    }

    @ViewClick(ids = R.id.noteMoreLL)
    private void openNoteSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", data.keyword);
        ActivityLauncher.startActivity(NoteSearchActivity.class, -1, bundle);
    }

    @ViewClick(ids = R.id.lessonMoreLL)
    private void openLessonSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", data.keyword);
        ActivityLauncher.startActivity(LessonSearchActivity.class, -1, bundle);
    }

    @ViewClick(ids = R.id.shopMoreLL)
    private void openShopSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", data.keyword);
        ActivityLauncher.startActivity(ShopSearchActivity.class, -1, bundle);
    }

    /**
     * Goods rows themselves open a web page through GoodItemClickListener, but this More row opens
     * the native GoodSearchActivity.
     */
    @ViewClick(ids = R.id.goodMoreLL)
    private void openGoodSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", data.keyword);
        ActivityLauncher.startActivity(GoodSearchActivity.class, -1, bundle);
    }
}
