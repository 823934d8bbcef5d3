/*
 * Lets the user pick goods to refund from an order. The Order passed as the "order" extra becomes
 * the category of a SelectableCategoryModel, which is then attached to the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.model2.Order;
import com.welrolix.page.SelectableCategoryModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 选择退款商品Activity
 */

public class PickRefundGoodActivity extends TitleContentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择退款商品");
        SelectableCategoryModel model = new SelectableCategoryModel();
        // The "order" extra must hold an Order, or this cast throws.
        model.setCategory((Order) ActivityLauncher.getExtras().getSerializable("order"));
        DimenUtils.attachModel(model, getContentFrame());
    }
}
