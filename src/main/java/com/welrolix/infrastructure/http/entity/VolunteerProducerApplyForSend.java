/*
 * Applies for a volunteer or producer role; role picks which, and the other fields give identity,
 * contact, licence and shop details.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class VolunteerProducerApplyForSend extends BaseSend {
    @UlfyKey
    public String user_id;
    /** @see WebConstants#ROLE_VOLUNTEER **/
    /** @see WebConstants#ROLE_PRODUCER **/
    @UlfyKey
    public Integer role;
    @UlfyKey
    public String head_image;
    @UlfyKey
    public String name;
    @UlfyKey
    public String card_id;
    /**
     * Goes with card_f and card_id; each identity field here is a plain string.
     */
    @UlfyKey
    public String card_positive;
    @UlfyKey
    public String card_f;
    @UlfyKey
    public String mobile;
    /**
     * The license and license_id text fields pair with license_image and license_id_image below.
     */
    @UlfyKey
    public String license;
    @UlfyKey
    public String license_id;
    @UlfyKey
    public String address;
    @UlfyKey
    public String readme;
    @UlfyKey
    public String shop_name;
    @UlfyKey
    public String license_image;
    @UlfyKey
    public String license_id_image;
}
