/*
 * Shows the add-bank-card screen: it sets the title, then attaches a new BankCardPage to the
 * content frame through DimenUtils.attachModel. onResume and onPause forward to Umeng's
 * MobclickAgent after the superclass calls, so analytics sessions follow the activity.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.BankCardPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加银行卡：内容是BankCardPage对应的AddBankCardView，添加成功后由AddBankCardView关闭本页面
 */
public class AddBankCardActivity extends TitleContentActivity {
    private BankCardPage cardModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("添加银行卡");
        // A new BankCardPage is made on every onCreate, including after recreation.
        cardModel = new BankCardPage();
        DimenUtils.attachModel(cardModel, getContentFrame());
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
