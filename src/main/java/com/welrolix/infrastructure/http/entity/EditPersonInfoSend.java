/*
 * Carries the editable profile fields. province_id, city_id and country_id are Integer, while the
 * other fields except sex are strings. None of the fields has a default, so any field left unset
 * stays null.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 修改个人信息
@UlfyObject
public class EditPersonInfoSend extends BaseSend {
    @UlfyKey
    public String username;
    @UlfyKey
    public String head_image;
    @UlfyKey
    public String welrolix_id;
    @UlfyKey
    public String about;
    @UlfyKey
    public String mobile;
    @UlfyKey
    public Integer sex;
    @UlfyKey
    public String email;
    @UlfyKey
    public String name;
    @UlfyKey
    public String card_id;
    @UlfyKey
    public Integer province_id;
    @UlfyKey
    public Integer city_id;
    @UlfyKey
    public Integer country_id;
    @UlfyKey
    public String autograph;
    @UlfyKey
    public String password;
}
