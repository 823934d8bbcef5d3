/*
 * Lets the user pick a province, city and area in a bottom picker dialog and type a detail line,
 * then returns the filled address book as the activity result. setData must supply an
 * AddressSelectPage before any click or validity callback, because every handler reads
 * addressData. The commit button is re-evaluated from two sides: the text validator (through
 * AddressInputWatcher) and each completed address pick.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model2.LabelValuePair;
import com.welrolix.model2.Province;
import com.welrolix.model2.StringPair;
import com.welrolix.page.AddressSelectPage;
import com.welrolix.page.ShopInfoPage;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

@Layout(id = R.layout.view_fameaddress)
public class AddressEditView extends BaseView implements AddressPickerView.OnPickAddressListener {

    @ViewById(id = R.id.addressLL)
    private LinearLayout addressLayout;
    @ViewById(id = R.id.addressTV)
    private TextView addressText;
    @ViewById(id = R.id.describAddressET)
    private EditText describeEdit;
    @ViewById(id = R.id.commitTV)
    private TextView commitText;
    private com.solravia.android.extends_ui.helper.MultiTextValidator inputWatcher;
    private AddressSelectPage addressData;

    public AddressEditView(Context context) {
        super(context);
        initViews();
    }

    public AddressEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // describeEdit must already be bound when this runs from the constructor. The validator is
        // created once per view and never replaced.
        inputWatcher = new com.solravia.android.extends_ui.helper.MultiTextValidator(new AddressInputWatcher(this), describeEdit);
    }

    final void updateCommitState() {
        // All three checks must hold: the validator reports valid, the detail is longer than five
        // characters ("Room 1" with 6 passes, "Rm 12" with 5 fails), and the full address is
        // non-empty.
        if (inputWatcher.isValid() && (describeEdit.length() > 5) &&
                !com.solravia.core.util.NumberFormatter.isEmpty((CharSequence) (addressData.addressBook.getFullAddress()))) {
            commitText.setEnabled(true);
        } else {
            commitText.setEnabled(false);
        }
    }

    @Override
    public void setData(Object data) {
        addressData = (AddressSelectPage) data;
    }

    @ViewClick(ids = R.id.addressLL)
    private void onAddressClick(View v) {
        ShopInfoPage shopInfoPage = new ShopInfoPage();
        shopInfoPage.shop = addressData.provinces;
        // The picker is built from the page's consumer type, so that type must be
        // AddressPickerView or the cast fails. Registering this as listener routes the finished
        // pick back to onPickAddress.
        AddressPickerView addressPickerView = (AddressPickerView) com.solravia.android.extends_ui.DimenUtils.createView(
                (Class) shopInfoPage.getConsumerType());
        addressPickerView.setData(shopInfoPage);
        addressPickerView.setOnPickAddressListener(this);
        com.solravia.android.extends_ui.dialog.Dialogs.show(new com.solravia.android.extends_ui.dialog.ContentDialog.Builder()
                .setContentView(addressPickerView)
                .setContentGravity(Gravity.BOTTOM)
                .setShowAnimator(new com.solravia.android.extends_ui.anim.DialogContent(addressPickerView).createAnimator()));
    }

    @Override
    public void onPickAddress(Province province, LabelValuePair city, StringPair area) {
        // All three levels are written into the shared address book before getFullAddress is read,
        // so the shown text reflects this pick.
        addressData.addressBook.setProvince(province);
        addressData.addressBook.setCity(city);
        addressData.addressBook.setArea(area);
        addressText.setText(addressData.addressBook.getFullAddress());
        // A pick can make the address non-empty, so the commit state is rechecked here and not
        // only on text changes.
        updateCommitState();
    }

    @ViewClick(ids = R.id.commitTV)
    private void onSaveClick(View v) {
        // 设置详细地址
        addressData.addressBook.setDetail(describeEdit.getText().toString());

        // 返回结果
        Bundle data = new Bundle();
        // The detail text is copied into the book only at save time. The whole address book goes
        // back to the caller as a Serializable under "address".
        data.putSerializable("address", addressData.addressBook);
        com.solravia.android.extends_ui.activity.ActivityLauncher.finishWithResult(data);
    }
}
