/*
 * Represents one delivery address with its consignee and region, and sends its own set-default,
 * edit and delete requests through HttpHelper. Each request treats status 0 as success; any other
 * status throws an Exception carrying the response's "value" text. modify sends the current fields
 * and then overwrites them from the server's answer, so the object matches what the server stored.
 * Keeping the default flag consistent across several addresses is done by ReceiveAddressManager.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.DefaultReceiveAddressSend;
import com.welrolix.infrastructure.http.entity.DeleteReceiveGoodAddressSend;
import com.welrolix.infrastructure.http.entity.ModifyReceiveGoodAddressSend;

import java.io.Serializable;

import org.json.JSONObject;

public class ReceiveAddress implements Serializable {
    private String addId;
    private String lastId;
    /**
     * The default-address flag, which is sent to the server and read back as 1 or 0.
     */
    private boolean tacitly;
    private boolean welrolixConsignee;
    private User consignee;
    private Address region;

    public ReceiveAddress() {
    }

    public ReceiveAddress(String addId, boolean tacitly, User consignee, Address region) {
        // Sets welrolixConsignee to false.
        this(addId, tacitly, false, consignee, region);
    }

    public ReceiveAddress(String addId, boolean tacitly, boolean welrolixConsignee, User consignee, Address region) {
        this.addId = addId;
        this.tacitly = tacitly;
        this.welrolixConsignee = welrolixConsignee;
        this.consignee = consignee;
        this.region = region;
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public boolean getTacitly() {
        return tacitly;
    }

    public void setTacitly(boolean tacitly) {
        this.tacitly = tacitly;
    }

    public boolean getWelrolixConsignee() {
        return welrolixConsignee;
    }

    public void setWelrolixConsignee(boolean welrolixConsignee) {
        this.welrolixConsignee = welrolixConsignee;
    }

    public User getConsignee() {
        return consignee;
    }

    public void setConsignee(User consignee) {
        this.consignee = consignee;
    }

    public Address getRegion() {
        return region;
    }

    public void setRegion(Address region) {
        this.region = region;
    }

    public void setAsDefault() throws Exception {
        DefaultReceiveAddressSend send = new DefaultReceiveAddressSend();
        send.add_id = addId;
        JSONObject jsonObject = HttpHelper.setDefaultAddress(send);
        if (jsonObject.optInt("status") == 0) {
            // Only this object's flag changes; clearing the flag on other addresses is left to the
            // caller, as ReceiveAddressManager.setDefaultAt does.
            tacitly = true;
        } else {
            throw new Exception(jsonObject.optString("value"));
        }
    }

    public void modify() throws Exception {
        ModifyReceiveGoodAddressSend modifyReceiveGoodAddressSend = new ModifyReceiveGoodAddressSend();
        modifyReceiveGoodAddressSend.id = addId;
        // The consignee's email field carries the name and its avatar field carries the mobile
        // number; the response is read back into the same pairing below.
        modifyReceiveGoodAddressSend.name = consignee.getEmail();
        modifyReceiveGoodAddressSend.tacitly = tacitly ? 1 : 0;
        modifyReceiveGoodAddressSend.mobile = consignee.getAvatar();
        // consignee, region, and the region's province, city and area must all be non-null. The
        // ids go out as province code, city label and area first, and the matching names come back
        // into province name, city value and area second.
        modifyReceiveGoodAddressSend.province_id = region.getProvince().getCode();
        modifyReceiveGoodAddressSend.city_id = region.getCity().getLabel();
        modifyReceiveGoodAddressSend.area_id = region.getArea().getFirst();
        modifyReceiveGoodAddressSend.postcode = region.getPostcode();
        modifyReceiveGoodAddressSend.address = region.getDetail();
        JSONObject jsonObject = HttpHelper.editAddress(modifyReceiveGoodAddressSend);
        if (jsonObject.optInt("status") == 0) {
            JSONObject valueObject = jsonObject.optJSONObject("value");
            // The id just sent becomes lastId, while addId takes whatever add_id the server
            // returns.
            addId = valueObject.optString("add_id");
            lastId = modifyReceiveGoodAddressSend.id;
            region.getProvince().setCode(valueObject.optString("province_id"));
            region.getProvince().setName(valueObject.optString("province_name"));
            region.getCity().setLabel(valueObject.optString("city_id"));
            region.getCity().setValue(valueObject.optString("city_name"));
            region.getArea().setFirst(valueObject.optString("area_id"));
            region.getArea().setSecond(valueObject.optString("area_name"));
            region.setDetail(valueObject.optString("address"));
            consignee.setAvatar(valueObject.optString("mobile"));
            consignee.setEmail(valueObject.optString("name"));
            consignee.setUserId(valueObject.optString("user_id"));
            region.setPostcode(valueObject.optString("postcode"));
            tacitly = valueObject.optInt("tacitly") == 1;
            // The server's "add" string becomes the region's full-address override.
            region.setFullAddressOverride(valueObject.optString("add"));
        } else {
            throw new Exception(jsonObject.optString("value"));
        }
    }

    public void delete() throws Exception {
        DeleteReceiveGoodAddressSend send = new DeleteReceiveGoodAddressSend();
        send.address_id = addId;
        JSONObject jsonObject = HttpHelper.deleteAddress(send);
        // delete changes no local state; taking the object out of a list is up to the caller, as
        // ReceiveAddressManager.deleteAt does after this returns.
        if (jsonObject.optInt("status") != 0) {
            throw new Exception(jsonObject.optString("value"));
        }
    }
}
