/*
 * Shows the shop home page. After the view is inflated, onViewCreated starts a background load of
 * the list model that renders inline into contentFL. loadData separately loads the detail page
 * model behind a progress dialog and hands the result to ShopHomeLoader, which reads pageModel
 * through this fragment.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.R;
import com.welrolix.page.DetailPage;
import com.welrolix.page.ShopHomePage;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

public class ShopHomeFragment extends Fragment {
    private LinearLayout contentLayout;

    /**
     * Guards loadData so the detail load starts at most once per fragment instance.
     */
    private boolean loaded;
    private ShopHomePage listModel = new ShopHomePage();
    /**
     * Package-visible so ShopHomeLoader can check and render it.
     */
    DetailPage pageModel = new DetailPage();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_shop_shouye, container, false);
        contentLayout = (LinearLayout) inflate.findViewById(R.id.contentFL);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so contentLayout is already set when the inline loader
        // writes into it.
        TaskManager.getDefaultExecutor().execute(new WorkTask(listModel.createLoadTask(),new InlineDataLoader(contentLayout,listModel)));
    }

    public void loadData(){
        if(!loaded){
            loaded = true;
            TaskManager.getDefaultExecutor().execute(new WorkTask(pageModel.createLoadTask(),(WorkTask.Callback) new DialogProcessView().setTimer(new ShopHomeLoader(this))));
        }
    }
}
