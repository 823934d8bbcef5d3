/*
 * Lists the bank cards of the BankCardListModel given to setData and returns the tapped card to
 * the calling activity as a result under the key "BankCardCM". setData must run before any tap,
 * because it installs both the adapter and the item click listener.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.BankCardListModel;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

import java.io.Serializable;

@Layout(id = R.layout.view_pickbankcard)
public class BankCardPickView extends BaseView implements AdapterView.OnItemClickListener {
    @ViewById(id = R.id.contentFL)
    FrameLayout contentLayout;
    @ViewById(id = R.id.bankCardLV)
    ListView bankCardList;
    private DataListAdapter adapter;
    private BankCardListModel bankCardData;

    public BankCardPickView(Context context) {
        super(context);
    }

    public BankCardPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(Object data) {
        bankCardData = (BankCardListModel) data;
        // The adapter and the click lookup both read bankCardData.bankCards, so a list position
        // maps straight to a card.
        adapter = new DataListAdapter(bankCardData.bankCards);
        bankCardList.setAdapter(adapter);
        bankCardList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The card must be Serializable, or this cast throws ClassCastException.
        bundle.putSerializable("BankCardCM", (Serializable) bankCardData.bankCards.get(position));
        ActivityLauncher.finishWithResult(bundle);
    }
}
