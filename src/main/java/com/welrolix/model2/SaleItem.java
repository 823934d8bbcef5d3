package com.welrolix.model2;

import java.io.Serializable;

/**
 * Serializable line item. Despite the field names, seller holds a Goods and category holds a
 * Coupon. title and description are public fields.
 */
public class SaleItem implements Serializable {

    private Goods seller;
    private int quantity;
    private Coupon category;
    public String title;
    public String description;

    /**
     * Sets the seller.
     *
     * @param t the new seller
     */
    public void setSeller(Goods t) {
        seller = t;
    }

    /**
     * Gets the seller.
     *
     * @return the seller
     */
    public Goods getSeller() {
        return seller;
    }

    /**
     * Sets the quantity.
     *
     * @param quantity the new quantity
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Gets the quantity.
     *
     * @return the quantity
     */
    public int getQuantity() {
        return quantity;
    }

    public Coupon getCategory() {
        return category;
    }

    public void setCategory(Coupon category) {
        this.category = category;
    }

}
