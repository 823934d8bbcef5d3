/*
 * Shows the address selection page in the title-and-content frame: the page's loader runs as a
 * WorkTask on the default executor, and the InlineDataLoader places its result into the content
 * frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.AddressSelectPage;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 农场地址页
 * */
public class FameAddressActivity extends TitleContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("农场地址");
		AddressSelectPage page = new AddressSelectPage();
		TaskManager.getDefaultExecutor().execute(new WorkTask(page.createLoader(), 
				new InlineDataLoader(getContentFrame(), page)));
	}
	
}
