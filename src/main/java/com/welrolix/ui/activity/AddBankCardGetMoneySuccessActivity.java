/*
 * The result screen after adding a bank card or withdrawing money. The "from" extra picks the
 * title and the model's heading, and the model is then attached to the content frame. The activity
 * handles its own "完成" button by finishing. Resume and pause are reported to Umeng analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.page.ContentPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加银行卡，提现成功时
 * 
 */
public class AddBankCardGetMoneySuccessActivity extends TitleRightButtonActivity implements TitleRightButtonActivity.RightButtonListener {
	public static final int FROM_ADD = 1; // 从添加银行卡来
	public static final int FROM_WITHDRAW = 2; // 从提现页面来
	
	private ContentPage resultModel;
	private int fromType; // 1-从添加银行卡页面来，2-从提现页面来
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resultModel = new ContentPage();

        // A missing "from" reads as 0, which matches neither constant. Both the title and
        // resultModel.title are then left unset.
        fromType = ActivityLauncher.getExtras().getInt("from");
        if (fromType == FROM_ADD) {
        	setTitle("添加结果");
            resultModel.title = "添加成功";
        } else if (fromType == FROM_WITHDRAW) {
        	setTitle("提现结果");
            resultModel.title = "提现成功";
        }
        setRightText2("完成");
        // The activity implements RightButtonListener itself, so clicks arrive at
        // onRightButtonClick below.
        setRightButtonListener(this);

        DimenUtils.attachModel(resultModel, getContentFrame());
	}

	@Override
	public void onRightButtonClick(View v) {
		ActivityLauncher.finishActivity();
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
