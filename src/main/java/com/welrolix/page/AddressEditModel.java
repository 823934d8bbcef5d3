/*
 * Holds the form state for an application that collects identity, shop and license details plus an
 * area picker, and builds the two workers that drive it. createLoadTask yields a worker that
 * obtains the address data and calls fillAddressTree to rebuild areaTree as a province, city and
 * area hierarchy. createSubmitTask wraps a VolunteerApplyTask in a VolunteerApplyAction, and that
 * pipe reads these public fields when it builds the request, so the fields must be filled before
 * the submit worker runs.
 */
package com.welrolix.page;

import com.welrolix.model2.StringPair;
import com.welrolix.model2.GoodsList;
import com.welrolix.model2.LabelValuePair;
import com.welrolix.model2.Province;
import com.welrolix.model2.RegionGroup;
import com.welrolix.infrastructure.http.entity.LoadAddressInfoRecv;
import com.welrolix.infrastructure.task.VolunteerApplyAction;
import com.welrolix.ui.view.ProducerInfoView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.File;
import java.util.List;

public class AddressEditModel extends BasePage {
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;

    /**
     * type starts as TYPE_ONE, the first of the two constants this class defines for it.
     */
    public int type = TYPE_ONE;
    public String name;
    public String mobile;
    public String idCardNo;
    public File idCardFront;
    public File idCardBack;
    public File photo;
    public File licenseFile;
    public String licenseUrl;
    public GoodsList areaTree;
    public String shopName;
    public String licenseId;
    public String address;
    public List<File> images;
    public String readme;

    public WorkTask.Worker createLoadTask() {
        return new AddressInfoLoadTask(this);
    }

    /**
     * Builds the tree in three passes that must stay in this order: provinces, then cities
     * attached to their province, then areas attached to their city, because each pass searches
     * the groups made by the one before. A city or area whose parent id matches no group is
     * dropped without error, and a duplicate province id gives two groups that both receive the
     * matching children.
     */
    final void fillAddressTree(LoadAddressInfoRecv addressInfo) {
        // Replaces any earlier tree, so a second load does not add to the first.
        areaTree = new GoodsList();
        for (LoadAddressInfoRecv.ProObject province : (Iterable<LoadAddressInfoRecv.ProObject>) (Iterable) addressInfo.pro) {
            Province parent = new Province(province.province_id, province.province_name);
            RegionGroup regionGroup = new RegionGroup(parent);
            areaTree.addItem(regionGroup);
        }
        for (LoadAddressInfoRecv.CityObject city : (Iterable<LoadAddressInfoRecv.CityObject>) (Iterable) addressInfo.city) {
            LabelValuePair childLabel = new LabelValuePair(city.city_id, city.city_name);
            CityGroup cityGroup = new CityGroup(childLabel);
            for (RegionGroup regionGroup : areaTree.getItems()) {
                if (regionGroup.getProvince().getCode().equals(city.province_id)) {
                    regionGroup.addItem(cityGroup);
                }
            }
        }
        for (LoadAddressInfoRecv.AreaObject address : (Iterable<LoadAddressInfoRecv.AreaObject>) (Iterable) addressInfo.area) {
            StringPair subChildLabel = new StringPair(address.area_id, address.area_name);
            for (RegionGroup regionGroup : areaTree.getItems()) {
                if (regionGroup.getProvince().getCode().equals(address.province_id)) {
                    for (CityGroup cityGroup : regionGroup.getItems()) {
                        if (cityGroup.getCity().getLabel().equals(address.city_id)) {
                            cityGroup.addArea(subChildLabel);
                        }
                    }
                }
            }
        }
    }

    public WorkTask.Worker createSubmitTask() {
        return new VolunteerApplyAction().setPipe(new VolunteerApplyTask(this));
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ProducerInfoView.class;
    }
}
