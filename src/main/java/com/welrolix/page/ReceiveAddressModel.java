/*
 * Page state for adding or editing a delivery address. The constructor chosen sets mode: the
 * no-argument one builds a blank address for adding, and the other takes an existing address for
 * editing. newSaveTask uses mode to return the add or edit worker. LoadAddressTask calls
 * applyAddressInfo to fill provinces.
 */
package com.welrolix.page;

import com.welrolix.model2.Address;
import com.welrolix.model2.GoodsList;
import com.welrolix.model2.LabelValuePair;
import com.welrolix.model2.Province;
import com.welrolix.model2.ReceiveAddress;
import com.welrolix.model2.RegionGroup;
import com.welrolix.model2.StringPair;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.entity.LoadAddressInfoRecv;
import com.welrolix.ui.view.ReceiveAddressView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class ReceiveAddressModel extends BasePage {
    public static final int VIEW_TYPE_ADD = 1;
    public static final int VIEW_TYPE_EDIT = 2;

    /**
     * Decides which worker newSaveTask returns. Both constructors overwrite this default.
     */
    public int mode = VIEW_TYPE_ADD;
    public ReceiveAddress address;
    public GoodsList provinces;

    /**
     * Builds a ReceiveAddress from freshly constructed, empty Province, city, area and User
     * objects, so the add form starts with no values.
     */
    public ReceiveAddressModel() {
        this.mode = VIEW_TYPE_ADD;
        Province locatedProvince = new Province();
        LabelValuePair locatedCity = new LabelValuePair();
        StringPair locatedArea = new StringPair();
        Address a = new Address(locatedProvince, locatedCity, locatedArea);
        User user = new User();
        this.address = new ReceiveAddress("", false, user, a);
    }

    public ReceiveAddressModel(ReceiveAddress address) {
        this.mode = VIEW_TYPE_EDIT;
        this.address = address;
    }

    public WorkTask.Worker newLoadTask() {
        return new LoadAddressTask(this);
    }

    public WorkTask.Worker newSaveTask() {
        // VIEW_TYPE_ADD gives AddAddressTask; any other mode gives EditAddressTask.
        return mode == VIEW_TYPE_ADD ? newAddTask() : newEditTask();
    }

    public WorkTask.Worker newAddTask() {
        return new AddAddressTask(this);
    }

    public WorkTask.Worker newEditTask() {
        return new EditAddressTask(this);
    }

    // 配置省市区信息
    final void applyAddressInfo(LoadAddressInfoRecv recvData) {
        // Builds the tree in three passes: provinces first, then each city under the province with
        // the same code, then each area under its city. The order matters, because cities and
        // areas can only attach to entries already built.
        provinces = new GoodsList();
        // The raw Iterable cast lets the received collections be iterated as typed elements.
        for (LoadAddressInfoRecv.ProObject proObject : (Iterable<LoadAddressInfoRecv.ProObject>) (Iterable) recvData.pro) {
            Province p = new Province(proObject.province_id, proObject.province_name);
            RegionGroup rg = new RegionGroup(p);
            provinces.addItem(rg);
        }
        for (LoadAddressInfoRecv.CityObject cityObject : (Iterable<LoadAddressInfoRecv.CityObject>) (Iterable) recvData.city) {
            LabelValuePair c = new LabelValuePair(cityObject.city_id, cityObject.city_name);
            CityGroup cg = new CityGroup(c);

            for (RegionGroup rg : provinces.getItems()) {
                // Each city is checked against every province. A city whose province_id matches no
                // province code is attached nowhere and is dropped.
                if (rg.getProvince().getCode().equals(cityObject.province_id)) {
                    rg.addItem(cg);
                }
            }
        }
        for (LoadAddressInfoRecv.AreaObject areaObject : (Iterable<LoadAddressInfoRecv.AreaObject>) (Iterable) recvData.area) {
            StringPair a = new StringPair(areaObject.area_id, areaObject.area_name);
            for (RegionGroup rg : provinces.getItems()) {
                if (rg.getProvince().getCode().equals(areaObject.province_id)) {
                    for (CityGroup cg : rg.getItems()) {
                        // The area's city_id is compared with getLabel() of the city, which was
                        // built with city_id as its first constructor argument. An area is added
                        // only when both its province and its city match.
                        if (cg.getCity().getLabel().equals(areaObject.city_id)) {
                            cg.addArea(a);
                        }
                    }
                }
            }
        }
    }

    // 界面对应的类型
    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ReceiveAddressView.class;
    }
}
