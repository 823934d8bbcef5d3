/*
 * Fetches order lists and order details from the server and turns the JSON into Order, Shop and
 * Goods objects. List pages are appended to an internal orders list, and each page call overwrites
 * totalCount; clear resets both before a new query. getOrderDetails builds a standalone Order that
 * is not added to that list, and deleteOrder removes from it only after the server delete
 * succeeds.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetMyOrdersSend;
import com.welrolix.infrastructure.http.entity.GetOrderDetailsSend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderManager {
	/**
	 * Type filters sent as the type parameter; getOrdersByTypes joins several with commas.
	 */
	public static final String 	ORDER_TYPE_ALL		= "";
	public static final String 	ORDER_TYPE_0		= "0";
	public static final String 	ORDER_TYPE_1		= "1";
	public static final String	ORDER_TYPE_2		= "2";
	public static final String	ORDER_TYPE_3		= "3";
	public static final String	ORDER_TYPE_4		= "4";
	public static final String	ORDER_TYPE_5		= "5";
	public static final String	ORDER_TYPE_6		= "6";
	public static final String	ORDER_TYPE_7		= "7";
	public static final String	ORDER_TYPE_8		= "8";
	public static final String	ORDER_TYPE_9		= "9";
	public static final String	ORDER_TYPE_10		= "10";
	
	/**
	 * Count reported by the server on the most recent getMyOrders call, not the size of orders.
	 */
	private int totalCount;
	/**
	 * Accumulates every page fetched since the last clear; deleteOrder removes from it.
	 */
	private List<Order> orders = new ArrayList<Order>();
	
	public void clear() {
		totalCount = 0;
		this.orders.clear();
	}
	/**
	 * 按状态查询订单
	 * @param types 状态码
	 * @param p
	 * @param pageCount
	 * @return
	 * @throws Exception
	 */
	public List<Order> getOrdersByTypes(String[] types, int p, int pageCount) throws Exception {
		StringBuffer type = new StringBuffer();
		// For example {"1", "2", "7"} becomes 1,2,7 before it is passed to getMyOrders.
		for(int i = 0; i < types.length; i++) {
			type.append(types[i]);
			if(i < types.length - 1) { type.append(','); }
		}
		return getMyOrders(type.toString(), p, pageCount);
	}
	/**
	 * 按状态查询订单
	 * @param type 状态码 例：1,2,3,4
	 * @param p
	 * @param pageCount
	 * @return
	 * @throws Exception
	 */
	public List<Order> getMyOrders(String type, int p, int pageCount) throws Exception {
		List<Order> needAddOrders = new ArrayList<Order>();
		
		GetMyOrdersSend send = new GetMyOrdersSend();
		send.type = type;
		// p and pageCount go straight to the server as page and page_num, with no range check
		// here.
		send.page = p;
		send.page_num = pageCount;
		JSONObject result = HttpHelper.getMyOrders(send);
		if(result.optInt("status") != 0) {
			throw new Exception(result.optString("value"));
		}
		JSONObject value = result.optJSONObject("value");
		// Taken from this response even when its list is empty, replacing any earlier count.
		totalCount = value.optInt("count");
		JSONArray list = value.optJSONArray("list");
		if(list != null && list.length() > 0) {
			for(int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				Order order = new Order();
				order.setOrderId(item.optString("order_id"));
				order.setOrderStatus(item.optInt("order_status"));
				order.setOrderStatusName(item.optString("order_status_name"));
				// optDouble gives NaN for a missing or non-numeric money or freight, and that NaN
				// is stored as it is.
				order.setMoney(item.optDouble("money"));
				order.setFreight(item.optDouble("freight"));
				
				Shop shop = new Shop();
				shop.setShopId(item.optString("shop_id"));
				shop.setArea(item.optString("shop_name"));
				shop.setLogo(item.optString("shop_logo"));
				// The shop is open only when store equals 1; any other value or a missing key
				// gives false.
				shop.setOpen(item.optInt("store") == 1);
				shop.setGoodsCount(item.optInt("goods_num"));
				
				// A non-zero group_id marks every goods item of this order as featured.
				boolean groupBuy = item.optInt("group_id") != 0;
				JSONArray goodsArray = item.optJSONArray("goods_id");
				for(int j = 0; j < goodsArray.length(); j++) {
					JSONObject goodsItem = goodsArray.optJSONObject(j);
					
					Goods goods = new Goods();
					goods.featured = groupBuy;
					// JSON keys are copied onto Goods fields exactly as mapped here; price repeats
					// the size_price value already stored in latitude.
					goods.id = goodsItem.optString("goods_id");
					goods.name = goodsItem.optString("ver_id");
					goods.cover = goodsItem.optString("goods_name");
					goods.address = goodsItem.optString("goods_logo");
					goods.currency = goodsItem.optString("size_id");
					goods.brand = goodsItem.optString("size_name");
					goods.latitude = goodsItem.optDouble("size_price");
					goods.price = goods.latitude;
					goods.weight = goodsItem.optDouble("group_price");
					goods.longitude = goodsItem.optDouble("price");
					goods.quantity = goodsItem.optInt("num");
					
					shop.addGoods(goods);
				}
				order.setShop(shop);
				needAddOrders.add(order);
			} 
		}
		// Only this page's orders are returned, while the shared list grows by the same objects.
		orders.addAll(needAddOrders);
		return needAddOrders;
	}
	
	/**
	 * 查询订单详情
	 * @param orderId
	 * @return
	 * @throws Exception
	 */
	public Order getOrderDetails(String orderId) throws Exception {
		GetOrderDetailsSend send = new GetOrderDetailsSend();
		send.order_id = orderId;
		JSONObject result = HttpHelper.getOrderDetails(send);
		if(result.optInt("status") != 0) {
			throw new Exception(result.optString("value"));
		}
		JSONObject value = result.optJSONObject("value");
		Order order = new Order();
		order.setOrderId(value.optString("order_id"));
		// Unlike the list call, the detail call also fills refund, logistics, remark, change
		// history and delivery data.
		order.setRefundId(value.optString("refund_id"));
		order.setOrderName(value.optString("order_name"));
		order.setOrderDetails(value.optString("order_details"));
		order.setRefundMoneyTitle(value.optString("refund_money_title"));
		order.setRefundMoney(value.optDouble("refund_money"));
		order.setRefundedMoneyTitle(value.optString("refunded_money_title"));
		// A missing or non-numeric refund becomes 0.0 instead of NaN; the other doubles are stored
		// as optDouble returns them.
		double refund = value.optDouble("refund");
		order.setRefund(Double.isNaN(refund)?0.0:refund);
		order.setOrderStatus(value.optInt("order_status"));
		order.setOrderStatusName(value.optString("order_status_name"));
		order.setOrderNum(value.optString("order_num"));
		order.setMoney(value.optDouble("money"));
		order.setOriginalMoney(value.optDouble("original_money"));
		order.setFreight(value.optDouble("freight"));
		order.setLogisticsNum(value.optString("logistics_num"));
		order.setLogisticsName(value.optString("logistics_name"));
		order.setLogisticsType(value.optInt("logistics_type"));
		order.setOutTime(value.optString("out_time"));
		order.setDate(value.optString("date"));
		order.setRemark(value.optString("remark"));
		JSONArray logisticsArray = value.optJSONArray("logistics_array");
		if(logisticsArray != null && logisticsArray.length() > 0) {
			for(int i = 0; i < logisticsArray.length(); i++) {
				JSONObject item = logisticsArray.optJSONObject(i);
				KeyValue logistics = new KeyValue();
				logistics.setValue(item.optString("address"));
				// Each tracking entry stores its date as key and its address as value.
				logistics.setKey(item.optString("date"));
				order.addLogistics(logistics);
			}
		}
		
		Shop shop = new Shop();
		shop.setShopId(value.optString("shop_id"));
		shop.setArea(value.optString("shop_name"));
		shop.setOpen(value.optInt("store") == 1);
		
		// Detail goods set fewer fields than the list mapping: name, currency and longitude stay
		// unset, as does the shop logo.
		boolean groupBuy = value.optInt("group_id") != 0;
		JSONArray goodsArray = value.optJSONArray("goods_id");
		for(int j = 0; j < goodsArray.length(); j++) {
			JSONObject goodsItem = goodsArray.optJSONObject(j);
			Goods goods = new Goods();
			goods.id = goodsItem.optString("goods_id");
			goods.featured = groupBuy;
			goods.cover = goodsItem.optString("goods_name");
			goods.address = goodsItem.optString("goods_logo");
			goods.brand = goodsItem.optString("size_name");
			goods.latitude = goodsItem.optDouble("size_price");
			goods.price = goods.latitude;
			goods.weight = goodsItem.optDouble("group_price");
			goods.quantity = goodsItem.optInt("num");
			shop.addGoods(goods);
		}
		
		JSONObject addInfo = value.optJSONObject("add_info");
		// Codes are passed as non-null strings and optString never returns null, so isComplete is
		// true for this address.
		Address address = new Address(new Province("", addInfo.optString("pro_name")),
				new LabelValuePair("", addInfo.optString("city_name")),
				new StringPair("", addInfo.optString("area_name")));
		address.setDetail(addInfo.optString("address"));
		address.setPostcode(addInfo.optString("postcode"));
		// Contact mobile and name are stored on User through setAvatar and setEmail, as mapped
		// here.
		User user = new User();
		user.setAvatar(addInfo.optString("mobile"));
		user.setEmail(addInfo.optString("name"));
		ReceiveAddress delivery = new ReceiveAddress(value.optString("address_id"), 
				true, user, address); 
		
		JSONArray orderChange = value.optJSONArray("order_change");
		// A missing order_change array leaves the change list empty.
		if(orderChange != null) {
			for(int i = 0; i < orderChange.length(); i++) {
				JSONObject item = orderChange.optJSONObject(i);
				order.addOrderChange(new OrderChange(item.optString("name"), item.optString("date")));
			}
		}
		
		order.setShop(shop);
		order.setDelivery(delivery);
		return order;
	}
	
	public void deleteOrder(Order order) throws Exception {
		// The server delete runs first, so if it throws the order stays in the list. Removal
		// matches by identity because Order does not override equals, so the order must be the
		// instance held in orders.
		order.delete();
		orders.remove(order);
	}
	
	public int getTotalCount() {	return totalCount;	}
}
