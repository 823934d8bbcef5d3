package com.welrolix.model2;

import java.io.Serializable;

/**
 * Discount coupons.
 */
public class Coupon implements Serializable {

    /**
     * A new Coupon has kind 0, not TYPE_DISCOUNT, until setKind is called.
     */
    public static final int TYPE_DISCOUNT = 1;

    /**
     * The semantic type.
     */
    private int kind;
    private String code;
    private double amount;
    private boolean valid;

    /**
     * Gets the semantic type.
     *
     * @return the kind
     */
    public int getKind() {
        return kind;
    }

    /**
     * Sets the code.
     *
     * @param a the new code
     */
    public void setCode(String a) {
        code = a;
    }

    /**
     * Sets the amount; the coupon is valid when the amount is positive.
     *
     * @param v the new amount
     */
    public void setAmount(double v) {
        amount = v;
        // Validity is derived only here. 5.0 makes the coupon valid, while 0 or -1 make it
        // invalid. A new Coupon stays invalid until a positive amount is set.
        valid = v > 0;
    }

    /**
     * Sets the semantic type.
     *
     * @param k the new kind
     */
    public void setKind(int k) {
        kind = k;
    }

    /**
     * Whether it is valid.
     *
     * @return true, if valid
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Gets the code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the amount.
     *
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }
}
