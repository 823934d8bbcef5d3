/*
 * Shows a model's keywords as bordered text tags in a FlowLayout and opens a GoodSearchActivity
 * search for the tapped keyword. setData stores the KeywordListPage and builds a FlowAdapter on
 * the injected layout. It registers this view as both the view provider and the click listener, so
 * getCount, getView and onItemClick all read the same keywords list. hotWordModel stays null until
 * setData runs, so the adapter exists only after that call.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.KeywordListPage;
import com.welrolix.ui.activity.GoodSearchActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.FlowAdapter;
import com.solravia.android.extends_ui.controls.FlowLayout;
import com.solravia.android.extends_ui.controls.ViewProvider;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_hotwordsearch)
public class HotWordSearchView extends BaseView implements FlowAdapter.OnItemClickListener, ViewProvider {
    @ViewById(id = R.id.hotWordFL) private FlowLayout hotWordFlowLayout;
    private KeywordListPage hotWordModel;
    private FlowAdapter flowAdapter;
    public HotWordSearchView(Context context) { super(context); }

    public HotWordSearchView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setData(Object data) {
        hotWordModel = (KeywordListPage) data;
        // Each setData call replaces the adapter with a new one bound to hotWordFlowLayout.
        flowAdapter = new FlowAdapter(hotWordFlowLayout);
        flowAdapter.setViewProvider(this);
        flowAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return hotWordModel.keywords.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new views are styled here. A reused convertView is cast to TextView, so it must
        // come from this branch, and below it only gets new text.
        if (convertView == null) {
            convertView = new TextView(getContext());
            ((TextView)convertView).setTextColor(Color.rgb(119, 119, 119));
            // The tag gets 20dp of padding left and right and 10dp top and bottom, each converted
            // to pixels for the device.
            convertView.setPadding(DimenUtils.dpToPx(20), DimenUtils.dpToPx(10),
                    DimenUtils.dpToPx(20), DimenUtils.dpToPx(10));
            convertView.setBackgroundResource(R.drawable.grey_rect_border);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 5dp margin on every side keeps neighbouring tags apart inside the flow layout.
            params.setMargins(DimenUtils.dpToPx(5), DimenUtils.dpToPx(5),
                    DimenUtils.dpToPx(5), DimenUtils.dpToPx(5));
            convertView.setLayoutParams(params);
        }
        ((TextView) convertView).setText(hotWordModel.keywords.get(position));
        return convertView;
    }

    @Override
    public void onItemClick(FlowLayout flowLayout, View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped keyword, found by the same position used in getView, is passed to the search
        // screen as "searchContent".
        bundle.putString("searchContent", hotWordModel.keywords.get(position));
        ActivityLauncher.startActivity(GoodSearchActivity.class, -1, bundle);

    }
}
