/*
 * Loads goods lists from several HTTP endpoints through HttpHelper and turns each JSON item into a
 * Goods object. Every loader sends one request object, treats any non-zero "status" as a failure,
 * and parses the "value" payload. The activity, shop and category loaders also append each page
 * they return to a shared list that keeps growing across calls. The shop and category loaders
 * additionally store the response's "count" for their getters. Shop and my-shop items are parsed
 * by GoodsParser, while activity and category items are mapped field by field here.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.parser.GoodsParser;
import com.welrolix.infrastructure.http.entity.GetActivityGoodsSend;
import com.welrolix.infrastructure.http.entity.GetCategoryGoodListSend;
import com.welrolix.infrastructure.http.entity.GetMyShopGoodsSend;
import com.welrolix.infrastructure.http.entity.GetShopGoodsSend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表加载器
 *
 */
public class GoodsListLoader {
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	public static final int STATUS_ONE = 1;
	public static final int STATUS_TWO = 2;
	public static final int STATUS_THREE = 3;
	/**
	 * Accumulates every page returned by loadActivityGoods, loadShopGoods and loadCategoryGoods;
	 * nothing in this class clears it, so calling a loader twice adds that page twice.
	 */
	private List<Goods> goodsList = new ArrayList<Goods>();
	/**
	 * Holds the "count" from the most recent shop response; it stays 0 before the first call, and
	 * optInt also gives 0 when the key is absent.
	 */
	private int shopGoodsCount;
	private int categoryGoodsCount;

	public List<Goods> loadActivityGoods(String pgs_id) throws Exception {
		GetActivityGoodsSend send = new GetActivityGoodsSend();
		send.pgs_id = pgs_id;
		JSONObject jsonObject = HttpHelper.getActivityGoods(send);
		// A non-zero status throws before any parsing, with the response's "value" read as a
		// string for the message, so neither the shared list nor any count changes.
		if (jsonObject.optInt("status") != 0) {	throw new Exception(jsonObject.optString("value")); }
		JSONArray jsonArray = jsonObject.optJSONArray("value");
		// This local list shadows the field, so the caller receives only this page while the field
		// receives a copy of its elements.
		List<Goods> goodsList = new ArrayList<Goods>();
		// A missing or empty array yields an empty list, and the addAll below then adds nothing.
		if (jsonArray != null && jsonArray.length() > 0) {
			for(int i = 0; i < jsonArray.length(); i++) {
				// optJSONObject gives null for an element that is not an object, and the field
				// reads that follow would then throw NullPointerException.
				JSONObject itemJsonObject = jsonArray.optJSONObject(i);
				Goods goods = new Goods();
				goods.id = itemJsonObject.optString("goods_id");
				goods.cover = itemJsonObject.optString("name");
				goods.address = itemJsonObject.optString("logo");
				goods.latitude = itemJsonObject.optDouble("price");
				goods.rank = itemJsonObject.optInt("sales_num");
				goods.colorStatus = itemJsonObject.optInt("light");
				// The seller is a Shop that carries only the shop id from the item, with no other
				// shop data.
				Shop shop = new Shop();
				shop.setShopId(itemJsonObject.optString("shop_id"));
				goods.seller = shop;
				goodsList.add(goods);
			}
		}
		this.goodsList.addAll(goodsList); 
		return goodsList;
	}
	
	/**
	 * Arguments go into the request unchanged; page and pageNum are not checked here.
	 */
	public List<Goods> loadShopGoods(String shop_id, int type, int page, int pageNum) throws Exception {
		GetShopGoodsSend send = new GetShopGoodsSend();
		send.shop_id = shop_id;
		send.type = type;
		send.page = page;
		send.page_num = pageNum;
		JSONObject jsonObject = HttpHelper.getShopGoods(send);
		if (jsonObject.optInt("status") != 0) {	throw new Exception(jsonObject.optString("value")); }
		jsonObject = jsonObject.optJSONObject("value");
		// The count is stored before the goods are parsed, so it updates even when "goods_list" is
		// missing or empty.
		shopGoodsCount = jsonObject.optInt("count");
		JSONArray jsonArray = jsonObject.optJSONArray("goods_list");
		List<Goods> goodsList = new ArrayList<Goods>();
		// A single parser instance serves every item of the page.
		GoodsParser goodsParser = new GoodsParser();
		if (jsonArray != null && jsonArray.length() > 0) {
			for(int i = 0; i < jsonArray.length(); i++) {
				JSONObject itemJsonObject = jsonArray.optJSONObject(i);
				goodsList.add(goodsParser.parseGoods(itemJsonObject));
			}
		}
		this.goodsList.addAll(goodsList);
		return goodsList;
	}
	public int getShopGoodsCount() {
		return shopGoodsCount;
	}

	/**
	 * Same flow as loadShopGoods, but it targets the category endpoint and stores its count in
	 * categoryGoodsCount.
	 */
	public List<Goods> loadCategoryGoods(String three_id, int type, int page, int pageNum) throws Exception {
		GetCategoryGoodListSend send = new GetCategoryGoodListSend();
		send.page = page; send.page_num = pageNum;
		send.three_id = three_id;
		send.type = type;
		JSONObject jsonObject = HttpHelper.getCategoryGoods(send);
		if (jsonObject.optInt("status") != 0) {	throw new Exception(jsonObject.optString("value")); }
		jsonObject = jsonObject.optJSONObject("value");
		categoryGoodsCount = jsonObject.optInt("count");
		JSONArray jsonArray = jsonObject.optJSONArray("goods_list");
		List<Goods> goodsList = new ArrayList<Goods>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for(int i = 0; i < jsonArray.length(); i++) {
				JSONObject itemJsonObject = jsonArray.optJSONObject(i);
				Goods goods = new Goods();
				goods.id = itemJsonObject.optString("goods_id");
				goods.cover = itemJsonObject.optString("name");
				goods.address = itemJsonObject.optString("logo");
				goods.latitude = itemJsonObject.optDouble("price");
				goods.rank = itemJsonObject.optInt("sales_num");
				// Of the field-by-field mappings, only this one reads "pgs_status"; unlike
				// loadActivityGoods, it attaches no seller Shop.
				goods.authStatus = itemJsonObject.optInt("pgs_status");
				goods.colorStatus = itemJsonObject.optInt("light");
				goodsList.add(goods);
			}
		}
		this.goodsList.addAll(goodsList);
		return goodsList;
	}
	public int getCategoryGoodsCount() {
		return categoryGoodsCount;
	}
	
	/**
	 * Delegates with a null user_id; the request is built the same way with that field left null.
	 */
	public List<Goods> loadMyShopGoodsForCurrentUser() throws Exception {
		return loadMyShopGoods(null);
	}
	
	public List<Goods> loadMyShopGoods(String user_id) throws Exception {
		GetMyShopGoodsSend send = new GetMyShopGoodsSend();
		send.user_id = user_id;
		JSONObject jsonObject = HttpHelper.getMyShopGoods(send);
		if (jsonObject.optInt("status") != 0) { throw new Exception(jsonObject.optString("value")); }
		JSONArray jsonArray = jsonObject.optJSONArray("value");
		List<Goods> goodsList = new ArrayList<>();
		// Returns early with an empty list when the payload holds no array.
		if (jsonArray == null || jsonArray.length() == 0) { return goodsList; }
		GoodsParser parser = new GoodsParser();
		for (int i = 0 ; i < jsonArray.length(); i++) {
			JSONObject itemJsonObject = jsonArray.optJSONObject(i);
			Goods goods = parser.parseGoods(itemJsonObject);
			goodsList.add(goods);
		}
		// Unlike the other loaders, this result is not added to the shared goodsList.
		return goodsList;
	}
}
