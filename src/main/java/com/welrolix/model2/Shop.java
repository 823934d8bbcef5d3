/*
 * Models a shop with its profile fields, counters and an in-memory list of goods, and sends
 * shop-creation and goods-list requests through HttpHelper. fetchGoods pages goods from the server
 * into that list, replaceGoods and addGoods change it locally, and getTotalPrice and
 * getDiscountedTotal sum over it. A status-0 response succeeds; any other status throws an
 * Exception carrying the response's "value" text.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.AddShopSend;
import com.welrolix.infrastructure.http.entity.ShopShouyeGoodSend;
import com.welrolix.infrastructure.http.parser.GoodsParser;
import com.solravia.android.entity.EntityCache;
import com.solravia.core.util.NumberFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Shop implements Serializable {
    private String shopId;
    private String shopName;
    private String logo;
    private String area;
    private String notice;
    private int goodsCount;
    private int groupCount;
    private int pendingCount;
    private boolean open;
    private boolean closed;
    private User owner;
    /**
     * The list is only cleared and refilled, never reassigned, so a reference taken from getGoods
     * stays the live list.
     */
    private List<Goods> goods = new ArrayList<>();

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void replaceGoods(List<Goods> goods) {
        // Copies the elements into the existing list rather than keeping the argument. If the
        // argument is this shop's own list, clear empties it first and nothing is added back.
        this.goods.clear();
        this.goods.addAll(goods);
    }

    public boolean getClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void createShop(String shopName, String notice) throws Exception {
        // Both checks run before any request; the name is checked first, and each failure throws a
        // NullPointerException with its own message.
        if (NumberFormatter.isEmpty(shopName)) {
            throw new NullPointerException("店铺名称不能为空");
        } else if (NumberFormatter.isEmpty(notice)) {
            throw new NullPointerException("商铺描述不能为空");
        } else {
            AddShopSend send = new AddShopSend();
            send.shop_name = shopName;
            send.notice = notice;
            JSONObject jsonObject = HttpHelper.addShop(send);
            if (jsonObject.optInt("status") == 0) {
                // On success the cached User is given role 2 and saved back; the Shop object
                // itself gets no id or name from the response.
                User user = EntityCache.getSerializable(User.class);
                user.setRole(2);
                EntityCache.save(user);
            } else {
                throw new Exception(jsonObject.optString("value"));
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two shops are equal when they have the same class and equal shopId values; the other
        // shop's shopId must be non-null, because equals is called on it.
        return obj != null && obj.getClass() == getClass() && ((Shop) obj).getShopId().equals(shopId);
    }

    public List<Goods> fetchGoods(int page, int page_num, int sales_status) throws Exception {
        ShopShouyeGoodSend send = new ShopShouyeGoodSend();
        send.page = page;
        send.page_num = page_num;
        send.sales_status = sales_status;
        JSONObject jsonObject = HttpHelper.getGoodsList(send);
        if (jsonObject.optInt("status") == 0) {
            JSONObject valueObject = jsonObject.optJSONObject("value");
            // The counts are overwritten on every successful page, whether or not that page holds
            // any goods.
            goodsCount = valueObject.optInt("count");
            groupCount = valueObject.optInt("group_count");
            JSONArray valueArray = valueObject.optJSONArray("goods_list");
            List<Goods> goodsList = new LinkedList<>();
            if (valueArray != null && valueArray.length() != 0) {
                for (int i = 0; i < valueArray.length(); ++i) {
                    goodsList.add(new GoodsParser().parseGoods(valueArray.optJSONObject(i)));
                }
                // Page 1 clears the list so that a reload starts over, and later pages append to
                // it. An empty page returns an empty list and leaves the stored goods as they
                // were, even on page 1.
                if (page == 1) {
                    goods.clear();
                }
                goods.addAll(goodsList);
            }
            return goodsList;
        } else {
            throw new Exception(jsonObject.optString("value"));
        }
    }

    public void addGoods(Goods goods) {
        this.goods.add(goods);
    }

    public double getTotalPrice() {
        double totalPrice = 0d;
        for (Goods element : goods) {
            // Sums latitude times quantity; for example, latitude 4.0 with quantity 2 plus
            // latitude 1.5 with quantity 4 gives 14.0.
            totalPrice += element.latitude * element.quantity;
        }
        return totalPrice;
    }

    public double getDiscountedTotal() {
        double discountTotal = 0d;
        for (Goods element : goods) {
            // Featured goods use weight in place of latitude; for example, a featured item with
            // weight 3.0, latitude 4.0 and quantity 2 adds 6.0.
            discountTotal += ((element.featured ? element.weight : element.latitude) * element.quantity);
        }
        return discountTotal;
    }
}
