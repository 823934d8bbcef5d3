/*
 * Loads shop lists and shop details from HTTP endpoints and keeps loaded shops for local search
 * and selection. Every call checks the response "status" and throws with the "value" text when it
 * is not 0. loadShops and loadPage map each "shop_list" entry into a Shop and append it to shops;
 * only loadShops also appends to searchResults, which searchShops rebuilds and selectShopAt
 * indexes into. totalCount comes from the local list size after loadShops and from the server
 * "count" after loadPage, whichever ran last.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.api.ShopGoodsApi;
import com.welrolix.infrastructure.http.parser.GoodsParser;
import com.welrolix.infrastructure.http.parser.ShopParser;
import com.welrolix.infrastructure.http.entity.ConsumerShopGoodsSend;
import com.welrolix.infrastructure.http.entity.GetShopInfoSend;
import com.welrolix.infrastructure.http.entity.GetShopListSend;
import com.solravia.core.util.NumberFormatter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺管理器，提供店铺相关的管理功能
 */
public class ShopManager {
    /**
     * Set by loadShops to the local list size and by loadPage to the server "count".
     */
    private int totalCount;
    /**
     * Accumulates every shop from loadShops and loadPage; nothing in this class clears it, so a
     * repeated load appends the same shops again.
     */
    private List<Shop> shops = new ArrayList<Shop>();
    /**
     * Rebuilt by searchShops from shops; the index passed to selectShopAt refers to its current
     * order.
     */
    private List<Shop> searchResults = new ArrayList<Shop>();

    /**
     * Delegates to loadShops, then sets closed on each loaded shop equal to selectedShop by
     * Shop.equals; a null selectedShop leaves every shop as parsed.
     */
    public List<Shop> loadShopsAndSelect(Shop selectedShop) throws Exception {
        List<Shop> localShops = loadShops();
        if (selectedShop != null) {
            for (Shop shop : localShops) {
                if (selectedShop.equals(shop)) {
                    shop.setClosed(true);
                }
            }
        }
        return localShops;
    }

    public List<Shop> loadShops() throws Exception {
        GetShopListSend getShopRequest = new GetShopListSend();
        JSONObject jsonObject = HttpHelper.getShopList(getShopRequest);

        int status = jsonObject.optInt("status");
        if (status != 0) {
            throw new Exception(jsonObject.optString("value"));
        }

        // A status-0 response must carry a "value" object; otherwise optJSONObject gives null and
        // the next line throws NullPointerException.
        JSONObject object = jsonObject.optJSONObject("value");
        JSONArray jsonArray = object.optJSONArray("shop_list");
        List<Shop> shops = new ArrayList<>();
        // A missing or empty "shop_list" yields an empty result, though the addAll calls below
        // still run with nothing to add.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject shopJson = jsonArray.optJSONObject(i);
                Shop shop = new Shop();
                shop.setShopId(shopJson.optString("shop_id"));
                shop.setArea(shopJson.optString("shop_name"));

                shop.setLogo(shopJson.optString("logo"));
                shop.setNotice(shopJson.optString("notice"));
                shop.setShopName(shopJson.optString("head_image"));

                shop.setPendingCount(shopJson.optInt("pgs_count"));
                shop.setGoodsCount(shopJson.optInt("goods_count"));

                shops.add(shop);
            }
        }
        this.shops.addAll(shops);
        searchResults.addAll(shops);
        // Counts all shops accumulated so far, not only those in this response.
        totalCount = this.shops.size();
        
        return shops;
    }

    public List<Shop> searchShops(String text) {
        searchResults.clear();
        // When NumberFormatter.isEmpty accepts the text, every loaded shop is listed; otherwise a
        // shop matches when its area contains the text as a case-sensitive substring, so "east"
        // does not match "East".
        if (NumberFormatter.isEmpty(text)) {
            searchResults.addAll(this.shops);
        } else {
            for (Shop shop : this.shops) {
                if (shop.getArea().contains(text)) {
                    searchResults.add(shop);
                }
            }
        }
        // Returns the internal list, so a later search or load changes what the caller holds.
        return searchResults;
    }

    public List<Shop> loadPageAndSelect(int page, int pageSize, Shop selectedShop) throws Exception {
        // Same selection marking as loadShopsAndSelect, applied only to the page just fetched.
        List<Shop> localShops = loadPage(page, pageSize);
        if (selectedShop != null) {
            for (Shop shop : localShops) {
                if (selectedShop.equals(shop)) {
                    shop.setClosed(true);
                }
            }
        }
        return localShops;
    }
    
    public List<Shop> loadPage(int page, int pageSize) throws Exception {
        GetShopListSend getShopListSend = new GetShopListSend();
        getShopListSend.page = page;
        getShopListSend.page_num = pageSize;
        JSONObject jsonObject = HttpHelper.getShopList(getShopListSend);

        int status = jsonObject.optInt("status");
        if (status != 0) {
            throw new Exception(jsonObject.optString("value"));
        }

        JSONObject object = jsonObject.optJSONObject("value");
        // Server-side total, which lets callers tell whether pages remain: count 45 with page size
        // 20 means three pages.
        totalCount = object.optInt("count");
        JSONArray jsonArray = object.optJSONArray("shop_list");
        List<Shop> shops = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject shopJson = jsonArray.optJSONObject(i);
                Shop shop = new Shop();
                shop.setShopId(shopJson.optString("shop_id"));
                shop.setArea(shopJson.optString("shop_name"));

                shop.setLogo(shopJson.optString("logo"));
                shop.setNotice(shopJson.optString("notice"));
                shop.setShopName(shopJson.optString("head_image"));

                shop.setPendingCount(shopJson.optInt("pgs_count"));
                shop.setGoodsCount(shopJson.optInt("goods_count"));

                shops.add(shop);
            }
        }
        // Page results join shops but not searchResults, so they reach selectShopAt only after a
        // searchShops call.
        this.shops.addAll(shops);
        return shops;
    }

    public Shop selectShopAt(int index) {
        // Sets closed on the shop at index and clears it on all others; an index outside
        // searchResults clears every flag and then get throws IndexOutOfBoundsException.
        for (int i = 0; i < searchResults.size(); i++) {
            searchResults.get(i).setClosed(i == index ? true : false);
        }
        return searchResults.get(index);
    }
    
    public int getTotalCount() {
        return totalCount;
    }
    
    public Shop loadShopInfo(String shopId) throws Exception {
        GetShopInfoSend getShopInfoSend = new GetShopInfoSend();
        getShopInfoSend.shop_id = shopId;

        JSONObject jsonObject = HttpHelper.getShopNews(getShopInfoSend);
        int status = jsonObject.optInt("status");
        if (status != 0) {
            throw new Exception(jsonObject.optString("value"));
        }

        JSONObject dataObject = jsonObject.optJSONObject("value");

        // Field mapping for the detail response is left to ShopParser instead of being done inline
        // as in loadShops.
        return new ShopParser().parseShop(dataObject);
    }

    public List<Shop> loadUserShopGoods(String userId) throws Exception {
        ConsumerShopGoodsSend send = new ConsumerShopGoodsSend();
        send.user_id = userId;
        JSONObject jsonObject = ShopGoodsApi.consumerShopGoods(send);

        int status = jsonObject.optInt("status");
        if (status != 0) {
            throw new Exception(jsonObject.optString("value"));
        }

        // Here "value" is an array of shops, each carrying its own "goods_info" array that
        // GoodsParser turns into Goods appended to that shop's goods list.
        JSONArray jsonArray = jsonObject.optJSONArray("value");
        List<Shop> shops = new LinkedList<>();
        if (jsonArray != null && jsonArray.length() != 0) {
            ShopParser shopParser = new ShopParser();
            GoodsParser goodsParser = new GoodsParser();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject shopJson = jsonArray.optJSONObject(i);
                Shop shop = shopParser.parseShop(shopJson);

                JSONArray goodsInfo = shopJson.optJSONArray("goods_info");
                if (goodsInfo != null && goodsInfo.length() > 0) {
                    for (int j = 0; j < goodsInfo.length(); j++) {
                        JSONObject goodsInfoObject = goodsInfo.optJSONObject(j);
                        Goods goods = goodsParser.parseGoods(goodsInfoObject);
                        shop.getGoods().add(goods);
                    }
                }
                shops.add(shop);
            }
        }
        return shops;
    }
}
