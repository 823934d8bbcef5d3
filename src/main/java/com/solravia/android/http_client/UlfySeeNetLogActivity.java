/*
 * Shows the log text from NetLogger.readLogFile once in onCreate, and deletes the log file when
 * the clear button is tapped.
 */
package com.solravia.android.http_client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solravia.android.R;

/**
 * 展示使用HTTP的日志界面
 */
public class UlfySeeNetLogActivity extends Activity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout has to contain netLogTV and clearCacheBT, because the next lines cast and
		// use them without checking.
		setContentView(R.layout.ulfy_activity_see_net_log);
		((TextView)findViewById(R.id.netLogTV)).setText(NetLogger.readLogFile());
		((Button)findViewById(R.id.clearCacheBT)).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.clearCacheBT) {
			// Only the file is removed; the text already shown on screen is not changed here.
			NetLogger.clearLogFile();
		}
	}
}
