package com.welrolix.model2;

import java.io.Serializable;

/**
 * Shipping.
 */
public class Shipping implements Serializable {

    /**
     * carrier starts null, and fee and days start at 0. The setters accept any value, negative
     * numbers included.
     */
    private String carrier;
    private double fee;
    private int days;

    /**
     * Gets the carrier.
     *
     * @return the carrier
     */
    public String getCarrier() {
        return carrier;
    }

    /**
     * Sets the carrier.
     *
     * @param carrier the new carrier
     */
    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * Sets the shipping fee.
     *
     * @param fee the new shipping fee
     */
    public void setFee(double fee) {
        this.fee = fee;
    }

    /**
     * Sets the days need.
     *
     * @param days the new days
     */
    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Gets the days.
     *
     * @return the days
     */
    public int getDays() {
        return days;
    }

    /**
     * Gets the shipping fee.
     *
     * @return the shipping fee
     */
    public double getFee() {
        return fee;
    }
}
