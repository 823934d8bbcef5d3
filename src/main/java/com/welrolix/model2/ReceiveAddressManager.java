/*
 * Keeps the local list of delivery addresses and reloads it from the server. When an entry is
 * inserted, replaced or made default, it clears the default flag (tacitly) on the other entries.
 * fetchAddresses rebuilds every ReceiveAddress from the response. uploadNew sends a new address
 * and fills in the server's ids and names, but it does not add the address to the list;
 * insertFirst or replaceAt do that. setDefaultAt and deleteAt call the per-address server
 * operations and then adjust the list.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.AddReceiveGoodAddressSend;
import com.welrolix.infrastructure.http.entity.GetReceiveGoodAddressListSend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiveAddressManager implements Serializable {
    private List<ReceiveAddress> addresses = new ArrayList<>();

    /**
     * An index outside the list throws IndexOutOfBoundsException from ArrayList.set. The other
     * entries are compared by reference, so only the object just stored keeps its default flag.
     */
    public ReceiveAddress replaceAt(int index, ReceiveAddress address) {
        addresses.set(index, address);
        if (address.getTacitly()) {
            for (ReceiveAddress element : addresses) {
                if (element != address) {
                    element.setTacitly(false);
                }
            }
        }
        return address;
    }

    public ReceiveAddress insertFirst(ReceiveAddress address) {
        if (address.getTacitly()) {
            for (ReceiveAddress element : addresses) {
                // The flags are cleared before the insert, so the new address is not in the loop
                // and keeps its own flag.
                element.setTacitly(false);
            }
        }
        addresses.add(0, address);
        return address;
    }

    public List<ReceiveAddress> fetchAddresses() throws Exception {
        GetReceiveGoodAddressListSend send = new GetReceiveGoodAddressListSend();
        JSONObject jsonObject = HttpHelper.getAddressList(send);
        // The list is cleared before the status check, so a failed response throws and leaves the
        // list empty.
        addresses.clear();
        if (jsonObject.optInt("status") == 0) {
            JSONArray valueArray = jsonObject.optJSONArray("value");
            if (valueArray != null && valueArray.length() > 0) {
                for (int i = 0; i < valueArray.length(); ++i) {
                    // getJSONObject throws a JSONException if an element is not an object, which
                    // stops the rebuild partway through.
                    JSONObject valueObject = valueArray.getJSONObject(i);
                    Province province = new Province(valueObject.optString("province_id"), valueObject.optString("province_name"));
                    LabelValuePair city = new LabelValuePair(valueObject.optString("city_id"), valueObject.optString("city_name"));
                    StringPair area = new StringPair(valueObject.optString("area_id"), valueObject.optString("area_name"));
                    Address region = new Address(province, city, area);
                    region.setDetail(valueObject.optString("address"));
                    region.setFullAddressOverride(valueObject.optString("add"));
                    region.setPostcode(valueObject.optString("postcode"));
                    User consignee = new User();
                    consignee.setUserId(valueObject.optString("user_id"));
                    consignee.setEmail(valueObject.optString("name"));
                    consignee.setAvatar(valueObject.optString("mobile"));
                    // tacitly and welrolix_consignee are true only when the field equals 1; a
                    // missing field reads as 0 and so gives false.
                    ReceiveAddress address = new ReceiveAddress(valueObject.optString("add_id"), valueObject.optInt("tacitly") == 1, valueObject.optInt("welrolix_consignee") == 1, consignee, region);
                    addresses.add(address);
                }
            }
        } else {
            throw new Exception(jsonObject.optString("value"));
        }
        // Returns the internal list itself, so later changes made through this manager show up in
        // it.
        return addresses;
    }

    public void setDefaultAt(int index) throws Exception {
        for (int i = 0; i < addresses.size(); ++i) {
            if (index == i) {
                // If this request throws, the entries before it have already been cleared and the
                // ones after it have not, so the flags are left partly updated.
                addresses.get(i).setAsDefault();
            } else {
                addresses.get(i).setTacitly(false);
            }
        }
    }

    public ReceiveAddress uploadNew(ReceiveAddress address) throws Exception {
        AddReceiveGoodAddressSend send = new AddReceiveGoodAddressSend();
        User consignee = address.getConsignee();
        send.name = consignee.getEmail();
        send.mobile = consignee.getAvatar();
        Address region = address.getRegion();
        // Province, city and area can each be null; any part that is missing is simply not sent.
        if (region.getProvince() != null) {
            send.province_id = region.getProvince().getCode();
        }
        if (region.getCity() != null) {
            send.city_id = region.getCity().getLabel();
        }
        if (region.getArea() != null) {
            send.area_id = region.getArea().getFirst();
        }
        send.address = region.getDetail();
        send.tacitly = address.getTacitly() ? 1 : 0;
        JSONObject jsonObject = HttpHelper.addAddress(send);
        if (jsonObject.optInt("status") == 0) {
            JSONObject valueObject = jsonObject.optJSONObject("value");
            // The server answers with names for the ids that were sent. add_id goes into both
            // addId and lastId, and postcode, user_id and "add" are also taken from the response.
            if (region.getProvince() != null) region.getProvince().setName(valueObject.optString("province_name"));
            if (region.getCity() != null) region.getCity().setValue(valueObject.optString("city_name"));
            if (region.getArea() != null) region.getArea().setSecond(valueObject.optString("area_name"));
            address.setAddId(valueObject.optString("add_id"));
            address.setLastId(valueObject.optString("add_id"));
            address.getConsignee().setUserId(valueObject.optString("user_id"));
            address.getRegion().setPostcode(valueObject.optString("postcode"));
            address.getRegion().setFullAddressOverride(valueObject.optString("add"));
        } else {
            throw new Exception(jsonObject.optString("value"));
        }
        return address;
    }

    public void deleteAt(int index) throws Exception {
        addresses.get(index).delete();
        // The entry is removed only after the server delete succeeds; if delete throws, the list
        // is unchanged.
        addresses.remove(index);
    }
}
