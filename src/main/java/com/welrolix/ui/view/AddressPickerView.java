/*
 * Three-column province, city and district picker fed from a ShopInfoPage. setData fills the
 * province column and empties the other two; a province tap fills the cities, a city tap fills the
 * districts, and a district tap reports the chosen three to OnPickAddressListener and closes the
 * dialog through Dialogs. The chosen province and city are held in currentProvince and
 * currentCity, which each later step reads and each earlier step resets.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.model2.LabelValuePair;
import com.welrolix.model2.Province;
import com.welrolix.model2.RegionGroup;
import com.welrolix.model2.StringPair;
import com.welrolix.page.CityGroup;
import com.welrolix.page.ShopInfoPage;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：依次点选省、市、区县，选中区县后把三者交给监听者并关闭弹层
 */
@Layout(id = R.layout.view_address_picker)
public class AddressPickerView extends BaseView {
    @ViewById(id = R.id.provinceLV)
    private ListView provinceList;
    @ViewById(id = R.id.cityLV)
    private ListView cityList;
    @ViewById(id = R.id.areaLV)
    private ListView areaList;
    /**
     * Backs the province column; indices from provinceList map directly into this list.
     */
    private List<RegionGroup> provinces = new ArrayList<>();
    private RegionGroup currentProvince;
    private CityGroup currentCity;
    private OnPickAddressListener listener;

    public AddressPickerView(Context context) {
        super(context);
        init();
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        provinceList.setOnItemClickListener(new ProvinceClickListener());
        cityList.setOnItemClickListener(new CityClickListener());
        areaList.setOnItemClickListener(new AreaClickListener());
    }

    /**
     * data是ShopInfoPage，其shop为省(含市、区县)列表
     */
    @Override
    public void setData(Object data) {
        ShopInfoPage page = (ShopInfoPage) data;
        // A null shop gives an empty list, so the province column is simply empty.
        provinces = page.shop == null ? new ArrayList<RegionGroup>() : page.shop.getItems();
        // Cleared together with the lower columns, so no selection from an earlier page survives.
        currentProvince = null;
        currentCity = null;
        List<String> names = new ArrayList<>();
        for (RegionGroup group : provinces) {
            names.add(group.getProvince().getName());
        }
        // A new adapter on every call replaces the old list outright instead of editing it.
        provinceList.setAdapter(createAdapter(names));
        cityList.setAdapter(createAdapter(new ArrayList<String>()));
        areaList.setAdapter(createAdapter(new ArrayList<String>()));
    }

    public void setOnPickAddressListener(OnPickAddressListener listener) {
        this.listener = listener;
    }

    private ArrayAdapter<String> createAdapter(List<String> names) {
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names);
    }

    /** 选中省：列出该省的市 */
    class ProvinceClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            currentProvince = provinces.get(position);
            // Resetting the city and emptying the districts means no district from a previously
            // picked province can still be chosen.
            currentCity = null;
            List<String> names = new ArrayList<>();
            for (CityGroup city : currentProvince.getItems()) {
                names.add(city.getCity().getValue());
            }
            cityList.setAdapter(createAdapter(names));
            areaList.setAdapter(createAdapter(new ArrayList<String>()));
        }
    }

    /** 选中市：列出该市的区县 */
    class CityClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // currentProvince is always set here, because the city column stays empty until a
            // province tap fills it.
            currentCity = currentProvince.getItems().get(position);
            List<String> names = new ArrayList<>();
            for (StringPair area : currentCity.getAreas()) {
                names.add(area.getSecond());
            }
            areaList.setAdapter(createAdapter(names));
        }
    }

    /** 选中区县：通知监听者并关闭弹层 */
    class AreaClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // currentCity is likewise set, since districts are listed only after a city tap;
            // position maps into getAreas in the order the names were added.
            StringPair area = currentCity.getAreas().get(position);
            if (listener != null) {
                listener.onPickAddress(currentProvince.getProvince(), currentCity.getCity(), area);
            }
            // The dialog closes even when no listener is set, and the pick then goes nowhere.
            Dialogs.dismissDialog();
        }
    }

    public interface OnPickAddressListener {
        void onPickAddress(Province province, LabelValuePair city, StringPair area);
    }
}
