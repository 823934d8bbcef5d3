package com.welrolix.model2;

import java.io.Serializable;

/**
 * Does not override equals or hashCode, so as a key in Order2's map a lookup works only with the
 * same instance. address defaults to "", and the coordinates default to 0.0.
 */
public class OrderLine implements Serializable {

    /**
     * The Place - store.
     */
    private Shop place;
    /**
     * The latitude.
     */
    private double latitude;
    /**
     * The longitude.
     */
    private double longitude;
    /**
     * The address.
     */
    private String address = "";

    /**
     * Sets the place.
     *
     * @param v the new place
     */
    public void setPlace(Shop v) {
        place = v;
    }

    /**
     * Gets the place.
     *
     * @return the place
     */
    public Shop getPlace() {
        return place;
    }

    /**
     * Sets the latitude.
     *
     * @param v the new latitude
     */
    public void setLatitude(double v) {
        latitude = v;
    }

    /**
     * Gets the latitude.
     *
     * @return the latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Sets the longitude.
     *
     * @param v the new longitude
     */
    public void setLongitude(double v) {
        longitude = v;
    }

    /**
     * Gets the longitude.
     *
     * @return the longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Sets the address.
     *
     * @param t the new address
     */
    public void setAddress(String t) {
        address = t;
    }

    /**
     * Gets the address.
     *
     * @return the address
     */
    public String getAddress() {
        return address;
    }
}
