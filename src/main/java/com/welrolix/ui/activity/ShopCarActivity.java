/*
 * Shopping cart screen that loads the cart page into the content frame. The title's right button
 * flips the cart's selectedAll flag, switches the button label between 编辑 and 完成, and refreshes
 * the money area of the loaded cart view.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.page.ShoppingCartPage;
import com.welrolix.ui.view.ShopCarView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.android.loader.ui.LoaderCallback;
import com.solravia.core.executor.TaskManager;

public class ShopCarActivity extends TitleRightButtonActivity implements TitleRightButtonActivity.RightButtonListener {

	private ShoppingCartPage cart;

	private ShopCarView cartView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("购物车");
		
		// Runs before cart is created, so it only sets the initial 编辑 label and flips no flag.
		toggleEditMode();
		
		setRightButtonListener(this);
		
		cart = new ShoppingCartPage();
		TaskManager.getDefaultExecutor().execute(new WorkTask(cart.createLoadTask(),
				(WorkTask.Callback) new InlineDataLoader(getContentFrame(), cart).setListener(new CartViewCallback())));
		
		// Sent on every creation, whether or not the cart load succeeds.
		HttpHelper.getInstance().saveFootprint("45", "");
	}
	
	/**
	 * Captures the view InlineDataLoader builds once loading succeeds; until then cartView stays
	 * null.
	 */
	class CartViewCallback extends LoaderCallback {
		@Override
		public void onSuccess(View view) {
			cartView=(ShopCarView)view;
		}
	}
	
	private void toggleEditMode() {
		if (cart == null) {
			setRightText2("编辑");
		} else {
			// The flag is flipped first and then decides the label: true shows 完成, false shows 编辑.
			cart.selectedAll=!cart.selectedAll;
			if (cart.selectedAll) {
				setRightText2("完成");
				
			} else {
				setRightText2("编辑");
			}
		}
	}

	@Override
	public void onRightButtonClick(View v) {
		toggleEditMode();
		// A click before the cart view has loaded only toggles the flag and the label.
		if (cartView!=null) {
			cartView.updateMoneyLayout();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cartView!=null) {
			// Runs after super.onDestroy and is skipped when the cart never finished loading.
			cartView.settleIfEditing();
		}
	}
}
