/*
 * Form for opening a shop with a name and a description. The constructors attach a validator that
 * enables the complete button through ShopNameValidCallback and a length watcher that updates the
 * description counter through ShopDetailsCountCallback. Clicking complete asks the BindPage from
 * setData to build a task from the trimmed fields, runs it on the single-thread executor behind a
 * progress dialog, and OpenShopCallback handles success.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.BindPage;
import com.solravia.android.extends_ui.helper.LengthWatcher;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

/**
 * 开店
 */
@Layout(id = R.layout.view_open_shop)
public class OpenShopView extends BaseView {

    @ViewById(id = R.id.shopNameET) private EditText shopNameEditText;
    @ViewById(id = R.id.shopDetailsET) private EditText shopDetailsEditText;
    /**
     * Package-visible so ShopDetailsCountCallback can set the counter text.
     */
    @ViewById(id = R.id.shopDetailsTV) TextView shopDetailsCountView;
    /**
     * Package-visible so ShopNameValidCallback can toggle it.
     */
    @ViewById(id = R.id.completeTV) TextView completeView;

    private BindPage shopData;

    public OpenShopView(Context context) {
        super(context);
        initWatchers();
    }

    public OpenShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWatchers();
    }

    /**
     * Both helpers get the injected edit texts, so those fields must already be set when a
     * constructor calls this.
     */
    private void initWatchers() {
        new MultiTextValidator(new ShopNameValidCallback(this), shopNameEditText, shopDetailsEditText);
        new LengthWatcher(new ShopDetailsCountCallback(this), shopDetailsEditText);
    }

    @Override
    public void setData(Object data) {
        shopData = (BindPage) data;
    }

    @ViewClick(ids = R.id.completeTV) private void onCompleteClick(View view) {
        // shopData must be set by setData first; the single-thread executor runs such tasks one at
        // a time in order.
        TaskManager.getSingleThreadExecutor().execute(new WorkTask(shopData.bindAccount(shopNameEditText.getText().toString().trim(), shopDetailsEditText.getText().toString().trim()), (WorkTask.Callback) new DialogProcessView().setTimer(new OpenShopCallback(this))));
    }
}
