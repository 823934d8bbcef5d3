package com.welrolix.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Order2 implements Serializable {

    public String status;
    public String orderId;
    private ReceiveAddress buyer;
    private double total;
    /**
     * LinkedHashMap keeps order lines in insertion order, which describeItems and getFirstItem
     * rely on. Putting an existing key replaces its list but keeps its original position.
     */
    private Map<OrderLine, List<SaleItem>> items = new LinkedHashMap<OrderLine, List<SaleItem>>();
    private String note;
    private ModeSelector mode = new ModeSelector();
    private Coupon coupon;
    private Shipping shipping;

    public Order2() {
        // Every new order starts with mode 1.
        mode.setMode(1);
    }

    /**
     * Sets the order buyer.
     *
     * @param v the buyer settings
     */
    public void setBuyer(ReceiveAddress v) {
        buyer = v;
    }

    /**
     * Gets the buyer's contact information.
     *
     * @return the buyer settings
     */
    public ReceiveAddress getBuyer() {
        return buyer;
    }

    /**
     * Sets the total order amount.
     *
     * @param total
     */
    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Gets the total order amount.
     *
     * @return the total
     */
    public double getTotal() {
        return total;
    }

    public void putItems(OrderLine place, List<SaleItem> items) {
        this.items.put(place, items);
    }

    public Set<OrderLine> getItemKeys() {
        return items.keySet();
    }

    public List<SaleItem> getItems(OrderLine key) {
        return items.get(key);
    }

    /**
     * Sets the note.
     *
     * @param t the new note
     */
    public void setNote(String t) {
        note = t;
    }

    /**
     * Gets the note.
     *
     * @return the note
     */
    public String getNote() {
        return note;
    }

    /**
     * Returns the order's own ModeSelector instance, so changes made to it apply to this order.
     */
    public ModeSelector getScore() {
        return mode;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public Shipping getShipping() {
        return shipping;
    }

    public void setShipping(Shipping shipping) {
        this.shipping = shipping;
    }

    /**
     * Joins each line as "shopId=>address", separated by commas. Two lines give "12=>A,34=>B" and
     * no lines give "".
     */
    public String describeItems() {
        List<String> sb = new ArrayList<String>();
        for (OrderLine key : items.keySet()) {
            String ti = "" + key.getPlace().getShopId() + "=>" + key.getAddress();
            sb.add(ti);
        }
        StringBuffer sbtu = new StringBuffer();
        for (int i = 0; i < sb.size(); i++) {
            sbtu.append(sb.get(i));
            if (i < sb.size() - 1) {
                sbtu.append(',');
            }
        }
        return sbtu.toString();
    }

    // Returns the first order line
    public OrderLine getFirstItem() {
        // Requires at least one order line. With an empty map, indexing throws
        // ArrayIndexOutOfBoundsException.
        return items.keySet().toArray(new OrderLine[0])[0];
    }
}
