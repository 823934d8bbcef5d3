/*
 * Lists bank cards to choose from. An InlineDataLoader shows BankCardListModel in the content
 * frame with aboutPage set as its page, and the model's load task runs on TaskManager's default
 * executor. A BankCardAddedEvent from the bus runs the same load again into the same loader.
 * Resume and pause are reported to Umeng.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.AboutPage;
import com.welrolix.page.BankCardListModel;
import com.welrolix.ui.model.BankCardAddedEvent;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择银行卡
 */

public class PickBankCardActivity extends TitleContentActivity {
    private BankCardListModel bankCardListModel ;
    private AboutPage aboutPage ;
    private InlineDataLoader loader ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择银行卡");

        bankCardListModel = new BankCardListModel();
        aboutPage = new AboutPage();

        loader = new InlineDataLoader(getContentFrame(), bankCardListModel);
        // With no card (the load fails) the loader shows aboutPage: the empty view that adds a card.
        loader.setPage(aboutPage);

        // Loading starts only after the loader and its page are set up, so the result has a
        // destination.
        TaskManager.getDefaultExecutor().execute(new WorkTask(bankCardListModel.createLoadTask(), loader));
    }

    @Subscribe(mode = 0)
    public void onReload(BankCardAddedEvent event) {
        // Each event builds a new WorkTask from a fresh createLoadTask call but reuses the model
        // and loader, so the list on screen is refreshed in place.
        TaskManager.getDefaultExecutor().execute(new WorkTask(bankCardListModel.createLoadTask(), loader));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
