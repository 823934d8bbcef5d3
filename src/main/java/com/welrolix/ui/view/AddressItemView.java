/*
 * Shows a list of receive addresses from an AddressListPage, and acts as the shared owner that the
 * adapter, click and delete helpers in this package reach back to. setData builds a
 * ReceiveAddressAdapter over the page's items. That adapter carries the per-row edit, delete and
 * set-default actions, while whole-row taps are wired only in mode 2. The helpers read data,
 * adapter and deleteListener directly and write modifyIndex, so setData must run before any of
 * them fires.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.model2.ReceiveAddress;
import com.welrolix.page.AddressListPage;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 我的收货地址view
 */
@Layout(id = R.layout.view_myreceivegoodaddress)
public class AddressItemView extends BaseView {
    @ViewById(id = R.id.addressLV)
    private ListView addressListView;
    AddressListPage data;
    DataListAdapter adapter;
    DeleteAddressListener deleteListener;
    /**
     * Position of the address last opened for editing, written by the operate listener through
     * indexOf. It is 0 before any edit and -1 if the edited address was not found in the items.
     */
    int modifyIndex;

    public AddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AddressItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
    }

    @Override
    public void setData(Object object) {
        this.data = (AddressListPage) object;
        adapter = new ReceiveAddressAdapter(this, data.items);
        addressListView.setAdapter(adapter);
        // Row taps are wired only in mode 2, where the tapped address is handed back as the
        // screen's result; in other modes a tap on the row itself does nothing here.
        if (data.mode == 2) {
            addressListView.setOnItemClickListener(new ReceiveAddressItemClickListener(this));
        }
    }

    public void setOnDeleteReceiveGoodAddressListener(DeleteAddressListener deleteReceiveGoodAddressListener) {
        this.deleteListener = deleteReceiveGoodAddressListener;
    }

    /**
     * Call only after setData, because adapter is created there and is null before.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public int getModifyAddressIndex() {
        return modifyIndex;
    }

    public interface DeleteAddressListener {
        void onDeleted();
    }

    /** 删除收货地址事件 */
    public static class AddressDeletedEvent {
        public ReceiveAddress address;

        public AddressDeletedEvent(ReceiveAddress address) {
            this.address = address;
        }
    }
}
