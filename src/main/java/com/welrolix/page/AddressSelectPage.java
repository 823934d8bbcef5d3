/*
 * Builds a three-level province, city and area tree from a LoadAddressInfoRecv for the address
 * editing view. loadAddresses, called by AddressSelectLoader, first creates one RegionGroup per
 * province. It then attaches each CityGroup to every province whose code equals the city's
 * province_id, and then each area to matching cities. The passes must run in this order, because
 * cities need provinces in place and areas need cities.
 */
package com.welrolix.page;

import com.welrolix.model2.Address;
import com.welrolix.model2.GoodsList;
import com.welrolix.model2.LabelValuePair;
import com.welrolix.model2.Province;
import com.welrolix.model2.RegionGroup;
import com.welrolix.model2.StringPair;
import com.welrolix.infrastructure.http.entity.LoadAddressInfoRecv;
import com.welrolix.ui.view.AddressEditView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

/** 此页面编辑地址 */
public class AddressSelectPage extends BasePage {
    /** 返回的省市县列表 */
    public GoodsList provinces;

    /** 产生地址对象 */
    public Address addressBook = new Address();

    public WorkTask.Worker createLoader() {
        return new AddressSelectLoader(this);
    }

    /**
     * Each call starts a fresh tree and drops the previous one.
     */
    final void loadAddresses(LoadAddressInfoRecv response) {
        provinces = new GoodsList();

        // 加载省列表
        for (LoadAddressInfoRecv.ProObject pro : (Iterable<LoadAddressInfoRecv.ProObject>) (Iterable) response.pro) {
            Province province = new Province(pro.province_id, pro.province_name);
            RegionGroup rg = new RegionGroup(province);
            provinces.addItem(rg);
        }

        // 加载市列表
        for (LoadAddressInfoRecv.CityObject city : (Iterable<LoadAddressInfoRecv.CityObject>) (Iterable) response.city) {
            LabelValuePair cityObj = new LabelValuePair(city.city_id, city.city_name);
            CityGroup cg = new CityGroup(cityObj);

            // A city matching no province is dropped; a city matching two provinces shares one
            // CityGroup object between them.
            for (RegionGroup rg : provinces.getItems()) {
                if (rg.getProvince().getCode().equals(city.province_id)) {
                    rg.addItem(cg);
                }
            }
        }

        // 加载县列表
        for (LoadAddressInfoRecv.AreaObject area : (Iterable<LoadAddressInfoRecv.AreaObject>) (Iterable) response.area) {
            StringPair areaObj = new StringPair(area.area_id, area.area_name);

            // An area matching no province and city is dropped. Each area scans every province and
            // its cities, so the cost grows with their product.
            for (RegionGroup rg : provinces.getItems()) {
                if (rg.getProvince().getCode().equals(area.province_id)) {
                    for (CityGroup cg : rg.getItems()) {
                        if (cg.getCity().getLabel().equals(area.city_id)) {
                            cg.addArea(areaObj);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return AddressEditView.class;
    }
}
