/*
 * Fills and submits the receive address form. setData copies the edited address into the fields.
 * fillProvinces, fillCities and fillAreas then chain down the three region spinners, and each one
 * selects the entry whose code matches what the address already holds. RegionSelectListener reruns
 * the lower steps when the province or city changes. submit validates the fields in order, writes
 * them back into the ReceiveAddress held by model, and runs the model's save task. All region
 * lookups go through provinces() and the spinner positions, so spinner order always follows the
 * model's lists.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.welrolix.R;
import com.welrolix.model2.Address;
import com.welrolix.model2.ReceiveAddress;
import com.welrolix.model2.RegionGroup;
import com.welrolix.model2.StringPair;
import com.welrolix.page.CityGroup;
import com.welrolix.page.ReceiveAddressModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.executor.TaskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加或修改收货地址的表单。收货人姓名存在consignee的email里，手机号存在avatar里（与ReceiveAddressManager一致）。
 * 省市区从ReceiveAddressModel.provinces中选择。
 */
@Layout(id = R.layout.view_receive_address)
public class ReceiveAddressView extends BaseView {
    @ViewById(id = R.id.consigneeNameET) private EditText nameEdit;
    @ViewById(id = R.id.consigneeMobileET) private EditText mobileEdit;
    @ViewById(id = R.id.provinceSP) Spinner provinceSpinner;
    @ViewById(id = R.id.citySP) Spinner citySpinner;
    @ViewById(id = R.id.areaSP) Spinner areaSpinner;
    @ViewById(id = R.id.addressDetailET) private EditText detailEdit;
    @ViewById(id = R.id.defaultAddressCB) private CheckBox defaultCheck;

    /**
     * Set by setData and read by every other method; its address is edited in place, so the values
     * submit writes go into the object model.address refers to.
     */
    ReceiveAddressModel model;

    public ReceiveAddressView(Context context) {
        super(context);
    }

    public ReceiveAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(Object data) {
        // setData must run before submit or any fill method, since they all read model without a
        // null check.
        model = (ReceiveAddressModel) data;
        ReceiveAddress address = model.address;
        // In add mode the text fields keep what they hold; the default flag and the region
        // spinners are set from the address in both modes.
        if (model.mode == ReceiveAddressModel.VIEW_TYPE_EDIT) {
            nameEdit.setText(address.getConsignee().getEmail());
            mobileEdit.setText(address.getConsignee().getAvatar());
            detailEdit.setText(address.getRegion().getDetail());
        }
        defaultCheck.setChecked(address.getTacitly());
        // Listeners are attached before the spinners get adapters, so every selection change
        // reported from here on refills the lower levels.
        provinceSpinner.setOnItemSelectedListener(new RegionSelectListener(this, 0));
        citySpinner.setOnItemSelectedListener(new RegionSelectListener(this, 1));
        fillProvinces();
    }

    private List<RegionGroup> provinces() {
        // With no province list the result is empty, so all three spinners stay empty and submit
        // stops at the region check.
        return model.provinces == null ? new ArrayList<RegionGroup>() : model.provinces.getItems();
    }

    private void fillProvinces() {
        List<String> names = new ArrayList<>();
        int selected = 0;
        // code is null when the address has no province; equals then never matches and index 0
        // stays selected. If the stored code belongs to the third province, selected becomes 2.
        String code = model.address.getRegion().getProvince() == null ? null : model.address.getRegion().getProvince().getCode();
        for (int i = 0; i < provinces().size(); i++) {
            names.add(provinces().get(i).getProvince().getName());
            if (provinces().get(i).getProvince().getCode().equals(code)) {
                selected = i;
            }
        }
        provinceSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names));
        // On an empty list setSelection is skipped and the spinner keeps no selected position
        // (-1), which selectedCities turns into an empty list.
        if (!names.isEmpty()) {
            provinceSpinner.setSelection(selected);
        }
        // Called directly instead of waiting for the listener, so the city and area spinners are
        // filled in the same pass.
        fillCities();
    }

    final void fillCities() {
        List<String> names = new ArrayList<>();
        int selected = 0;
        // Cities match on label and areas on first, not on code as provinces do; after the user
        // switches province, a stored label that fits none of the new cities leaves index 0
        // selected.
        String code = model.address.getRegion().getCity() == null ? null : model.address.getRegion().getCity().getLabel();
        List<CityGroup> cities = selectedCities();
        for (int i = 0; i < cities.size(); i++) {
            // The spinner shows getValue while matching uses getLabel, so the two lists must stay
            // in the same order.
            names.add(cities.get(i).getCity().getValue());
            if (cities.get(i).getCity().getLabel().equals(code)) {
                selected = i;
            }
        }
        citySpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names));
        if (!names.isEmpty()) {
            citySpinner.setSelection(selected);
        }
        fillAreas();
    }

    final void fillAreas() {
        List<String> names = new ArrayList<>();
        int selected = 0;
        String code = model.address.getRegion().getArea() == null ? null : model.address.getRegion().getArea().getFirst();
        List<StringPair> areas = selectedAreas();
        for (int i = 0; i < areas.size(); i++) {
            // For areas, first is the value matched against the stored area and second is the text
            // shown.
            names.add(areas.get(i).getSecond());
            if (areas.get(i).getFirst().equals(code)) {
                selected = i;
            }
        }
        areaSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names));
        if (!names.isEmpty()) {
            areaSpinner.setSelection(selected);
        }
    }

    private List<CityGroup> selectedCities() {
        int index = provinceSpinner.getSelectedItemPosition();
        // Returns an empty list for -1 or an out-of-range position; for example, position 5 with 3
        // provinces gives no cities instead of an exception.
        return index >= 0 && index < provinces().size() ? provinces().get(index).getItems() : new ArrayList<CityGroup>();
    }

    private List<StringPair> selectedAreas() {
        int index = citySpinner.getSelectedItemPosition();
        List<CityGroup> cities = selectedCities();
        // Reads both spinner positions on every call, so it follows the current selection even
        // before the area spinner has been refilled.
        return index >= 0 && index < cities.size() ? cities.get(index).getAreas() : new ArrayList<StringPair>();
    }

    /**
     * 校验表单，写回地址后保存（添加或修改由ReceiveAddressModel.mode决定）
     */
    public void submit() {
        if (DimenUtils.isEmpty(nameEdit)) {
            DimenUtils.showToast("请填写收货人姓名");
            return;
        }
        if (DimenUtils.isEmpty(mobileEdit)) {
            DimenUtils.showToast("请填写手机号码");
            return;
        }
        // A non-empty area list proves that both the province and city positions are in range,
        // because selectedAreas checks them in turn; this is why the get calls below need no
        // checks of their own.
        if (selectedAreas().isEmpty()) {
            DimenUtils.showToast("请选择所在地区");
            return;
        }
        if (DimenUtils.isEmpty(detailEdit)) {
            DimenUtils.showToast("请填写详细地址");
            return;
        }
        ReceiveAddress address = model.address;
        // Writes start only after every check passes, so a rejected submit leaves model.address
        // untouched.
        address.getConsignee().setEmail(nameEdit.getText().toString().trim());
        address.getConsignee().setAvatar(mobileEdit.getText().toString().trim());
        Address region = address.getRegion();
        RegionGroup province = provinces().get(provinceSpinner.getSelectedItemPosition());
        CityGroup city = selectedCities().get(citySpinner.getSelectedItemPosition());
        region.setProvince(province.getProvince());
        region.setCity(city.getCity());
        // The area position is clamped at 0, so an area spinner with no selection saves the city's
        // first area.
        region.setArea(selectedAreas().get(Math.max(areaSpinner.getSelectedItemPosition(), 0)));
        region.setDetail(detailEdit.getText().toString().trim());
        address.setTacitly(defaultCheck.isChecked());
        // The model's save task runs on the default executor, with a DialogProcessView, given
        // SaveCallback through setTimer, as its callback.
        TaskManager.getDefaultExecutor().execute(new WorkTask(model.newSaveTask(),
                (WorkTask.Callback) new DialogProcessView().setTimer(new SaveCallback())));
    }

    /**
     * 保存成功后提示并关闭界面，列表由AddressEvent更新
     */
    static class SaveCallback extends ResultCallback {
        @Override
        public void onSuccess(Object data) {
            // A text result is shown as a toast; any other result closes the screen silently.
            if (data instanceof CharSequence) {
                DimenUtils.showToast((CharSequence) data);
            }
            ActivityLauncher.finishActivity();
        }
    }

    /**
     * 省或市改变后刷新下一级
     */
    static class RegionSelectListener implements AdapterView.OnItemSelectedListener {
        final ReceiveAddressView view;
        final int level;

        RegionSelectListener(ReceiveAddressView view, int level) {
            this.view = view;
            this.level = level;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
            // Level 0 is the province spinner and refills cities, which in turn refills areas; any
            // other level refills only areas.
            if (level == 0) {
                view.fillCities();
            } else {
                view.fillAreas();
            }
        }

        /**
         * A lost selection leaves the lower spinners as they are.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * 地址添加（type 1）或修改（type 2）成功后发出的事件
     */
    public static class AddressEvent {
        public int type;
        public ReceiveAddress data;

        public AddressEvent(int type, ReceiveAddress data) {
            this.type = type;
            this.data = data;
        }
    }
}
