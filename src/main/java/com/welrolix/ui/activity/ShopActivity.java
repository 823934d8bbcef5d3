/*
 * Shop screen whose home content starts loading as soon as it is created, while its detail data
 * loads at most once, when loadShopData is called.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welrolix.page.DetailPage;
import com.welrolix.page.ShopHomePage;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * Loads ShopHomePage into contentLayout on creation. The shop detail request is deferred to
 * loadShopData.
 */
public class ShopActivity extends ContentBaseActivity{

	/**
	 * Home page data; InlineDataLoader renders the result of its load task into contentLayout.
	 */
	private ShopHomePage cartRequest = new ShopHomePage();
	
	DetailPage infoRequest = new DetailPage();
	
	/**
	 * Makes loadShopData run the detail request once per activity instance, however often it is
	 * called.
	 */
	private boolean loaded;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getDefaultExecutor().execute(new WorkTask(cartRequest.createLoadTask(),
				new InlineDataLoader(contentLayout, cartRequest)));
	}
	
	public void loadShopData() {
		if (!loaded) {
			loaded=true;
			TaskManager.getDefaultExecutor().execute(new WorkTask(infoRequest.createLoadTask(),
					(WorkTask.Callback) new SilentProcessView().setTimer(new ShopDetailListener(this))));
		}
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so the default back handling is replaced by bringing up
		// MainActivity with index 0.
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("index", 0);
		startActivity(intent);
	}
}
