/*
 * Holds one order's data, filled by OrderManager from server JSON, and carries out order actions
 * against the server. Each action method sends orderId (or refundId for cancelRefund) through
 * HttpHelper and throws an Exception when the returned status is non-zero; none of them change
 * this object's fields. pay adds a second step, handing the server's payment parameters to
 * PayHelper for the chosen channel. applyRefund uploads its images one by one before the refund
 * request is sent.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.CancelOrderRecv;
import com.welrolix.infrastructure.http.entity.CancelOrderSend;
import com.welrolix.infrastructure.http.entity.CancelRefundSend;
import com.welrolix.infrastructure.http.entity.DeleteOrderRecv;
import com.welrolix.infrastructure.http.entity.DeleteOrderSend;
import com.welrolix.infrastructure.http.entity.OrderConfirmReceiveGoodRecv;
import com.welrolix.infrastructure.http.entity.OrderConfirmReceiveGoodSend;
import com.welrolix.infrastructure.http.entity.PayOrderSend;
import com.welrolix.infrastructure.http.entity.PayOrderZhifubaoRecv;
import com.welrolix.infrastructure.http.entity.SaveOrderRefundSend;
import com.welrolix.infrastructure.http.entity.TipSendGoodRecv;
import com.welrolix.infrastructure.http.entity.TipSendGoodSend;
import com.welrolix.infrastructure.pay.PayHelper;
import com.welrolix.infrastructure.pay.WeixinPayInfoSend;
import com.welrolix.infrastructure.pay.ZhifubaoPayInfoSend;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Order implements Serializable {
	/**
	 * Status codes compared with orderStatus; canRefund accepts 1, 2, 7 and 10 only.
	 */
	public static final int ORDER_STATUS_0		= 0;
	public static final int ORDER_STATUS_1		= 1;
	public static final int ORDER_STATUS_2		= 2;
	public static final int ORDER_STATUS_3		= 3;
	public static final int ORDER_STATUS_4		= 4;
	public static final int ORDER_STATUS_5		= 5;
	public static final int ORDER_STATUS_6		= 6;
	public static final int ORDER_STATUS_7		= 7;
	public static final int ORDER_STATUS_8		= 8;
	public static final int ORDER_STATUS_9		= 9;
	public static final int ORDER_STATUS_10		= 10;

	/**
	 * Key for the action methods, sent as order_id, or as order_ids by pay.
	 */
	private String										orderId;						/** 订单ID */
	private String										refundId;						/** 退款ID */

	private String										orderName;					/** 订单名字 */
	private String										orderDetails;				/** 订单详情 */
	private String										refundMoneyTitle;		/** 退款金额标题 */
	private String										refundedMoneyTitle;	/** 已退款金额标题 */
	private double										refundMoney;				/** 退款金额 */
	/**
	 * getOrderDetails stores 0.0 here when the server's refund is missing or not numeric.
	 */
	private double										refund;							/** 已退款金额 */
	private String										orderNum;						/** 订单编号 */
	private int												orderStatus;				/** 订单状态 */
	private String										orderStatusName;		/** 订单状态名 +++ */
	private double										money;							/** 订单总价 */
	private double										originalMoney;			/** 原价 */
	private double										freight;						/** 邮费 +++ */
	private String										outTime;						/** 发货时间 ------ */
	private int												logisticsType;			/** 物流类型 +++ */
	private String										logisticsNum;				/** 物流编号 +++ */
	private String										logisticsName;			/** 物流名称 ------ */
	/**
	 * Created once and never reassigned; setLogistics and addLogistics only change its contents,
	 * so a list taken from getLogistics sees later updates.
	 */
	private List<KeyValue>						logistics					= new ArrayList<KeyValue>();									/** 物流信息 ------ */
	private String										date;								/** 下单时间 ------ */
	private int												payType;						/** 支付方式 ------ */
	private String										remark;							/** 订单备注 ------ */
	/**
	 * OrderManager never sets this; it puts group status onto each Goods as featured instead.
	 */
	private boolean										groupBuy;						/** 是否为拼团 */
	/**
	 * applyRefund reads this shop's goods, so it must be set before a refund request.
	 */
	private Shop 											shop;								/** 店铺 （我的订单里面为单个店铺） +++ */
	/**
	 * Same live-list rule as logistics, through setOrderChanges and addOrderChange.
	 */
	private List<OrderChange> 				orderChanges 				= new ArrayList<OrderChange>();	 								/** 订单修改记录 */
	
	/**
	 * Set only by OrderManager.getOrderDetails; orders from getMyOrders leave it null.
	 */
	private ReceiveAddress 						delivery;						/** 收货地址 ------ */

	
	
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getRefundId() {
		return refundId;
	}
	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}
	public String getOrderName() {
		return orderName;
	}
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public String getOrderDetails() {
		return orderDetails;
	}
	public void setOrderDetails(String orderDetails) {
		this.orderDetails = orderDetails;
	}
	public String getRefundMoneyTitle() {
		return refundMoneyTitle;
	}
	public void setRefundMoneyTitle(String refundMoneyTitle) {
		this.refundMoneyTitle = refundMoneyTitle;
	}
	public String getRefundedMoneyTitle() {
		return refundedMoneyTitle;
	}
	public void setRefundedMoneyTitle(String refundedMoneyTitle) {
		this.refundedMoneyTitle = refundedMoneyTitle;
	}
	public double getRefundMoney() {
		return refundMoney;
	}
	public void setRefundMoney(double refundMoney) {
		this.refundMoney = refundMoney;
	}
	public double getRefund() {
		return refund;
	}
	public void setRefund(double refund) {
		this.refund = refund;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getOrderStatusName() {
		return orderStatusName;
	}
	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public double getOriginalMoney() {
		return originalMoney;
	}
	public void setOriginalMoney(double originalMoney) {
		this.originalMoney = originalMoney;
	}
	public double getFreight() {
		return freight;
	}
	public void setFreight(double freight) {
		this.freight = freight;
	}
	public String getOutTime() {
		return outTime;
	}
	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}
	public int getLogisticsType() {
		return logisticsType;
	}
	public void setLogisticsType(int logisticsType) {
		this.logisticsType = logisticsType;
	}
	public String getLogisticsNum() {
		return logisticsNum;
	}
	public void setLogisticsNum(String logisticsNum) {
		this.logisticsNum = logisticsNum;
	}
	public String getLogisticsName() {
		return logisticsName;
	}
	public void setLogisticsName(String logisticsName) {
		this.logisticsName = logisticsName;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public boolean isGroupBuy() {
		return groupBuy;
	}
	public void setGroupBuy(boolean groupBuy) {
		this.groupBuy = groupBuy;
	}
	public Shop getShop() {
		return shop;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public ReceiveAddress getDelivery() {
		return delivery;
	}
	public void setDelivery(ReceiveAddress delivery) {
		this.delivery = delivery;
	}
	public List<OrderChange> getOrderChanges() {
		return orderChanges;
	}
	public void setOrderChanges(List<OrderChange> changes) {
		// Copies the given entries into the existing list instead of keeping the caller's list; a
		// null argument throws from addAll after the list has already been cleared.
		this.orderChanges.clear(); this.orderChanges.addAll(changes);
	}
	public List<KeyValue> getLogistics() {
		return logistics;
	}
	public void setLogistics(List<KeyValue> l) {
		// Same copy-in behaviour as setOrderChanges.
		this.logistics.clear(); this.logistics.addAll(l);
	}
	public void addLogistics(KeyValue logistics) {
		this.logistics.add(logistics);
	}
	public void addOrderChange(OrderChange orderChanges) {
		this.orderChanges.add(orderChanges);
	}
	
	
	
	
	
	
	
	
	/**
	 * 提醒发货
	 * @throws Exception
	 */
	public void remindShipping() throws Exception {
		// Remind, delete, cancel and confirm follow one pattern: send orderId, and on a non-zero
		// status throw an Exception whose message is the server's value text.
		TipSendGoodSend saveSend = new TipSendGoodSend();
		saveSend.order_id = orderId;
		// HttpHelper returns a typed result here, read through its status and value fields rather
		// than by JSON lookups.
		TipSendGoodRecv result = HttpHelper.remindSendGood(saveSend);
		if(result.status != 0) {
			throw new Exception(result.value);
		}
	}
	/**
	 * 设置订单为删除
	 */
	public void delete() throws Exception {
		DeleteOrderSend send = new DeleteOrderSend();
		send.order_id = orderId;
		DeleteOrderRecv result = HttpHelper.deleteOrder(send);
		if(result.status != 0) {
			throw new Exception(result.value);
		}
	}
	/**
	 * 取消订单
	 */
	public void cancel() throws Exception {
		CancelOrderSend send = new CancelOrderSend();
		send.order_id = orderId;
		CancelOrderRecv result = HttpHelper.cancelOrder(send);
		if(result.status != 0) {
			throw new Exception(result.value);
		}
	}
	/**
	 * 支付订单
	 * @param payType 支付方式
	 * @throws Exception
	 */
	public void pay(int payType) throws Exception {
		// The payType argument is only sent in the request; it does not update the payType field.
		PayOrderSend send = new PayOrderSend();
		send.order_ids = orderId;
		send.type = payType;
		// 2 takes the typed Zhifubao response path and 1 the JSON path for WeixinPayInfoSend; any
		// other value returns without sending a request.
		if(payType == 2) {
			PayOrderZhifubaoRecv result = HttpHelper.payOrderZhifubao(send);
			if(result.status != 0) {
				// Failures here use a fixed message rather than the server's text.
				throw new Exception("支付失败");
			}
			// The server-supplied parameters are copied field by field unchanged, then handed to
			// PayHelper.zhifubaoPay.
			ZhifubaoPayInfoSend zhifubaoPayInfo = new ZhifubaoPayInfoSend();
			zhifubaoPayInfo.service = result.value.service;
			zhifubaoPayInfo.partner = result.value.partner;
			zhifubaoPayInfo._input_charset = result.value._input_charset;
			zhifubaoPayInfo.notify_url = result.value.notify_url;
			zhifubaoPayInfo.out_trade_no = result.value.out_trade_no;
			zhifubaoPayInfo.subject = result.value.subject;
			zhifubaoPayInfo.payment_type = result.value.payment_type;
			zhifubaoPayInfo.seller_id = result.value.seller_id;
			zhifubaoPayInfo.total_fee = result.value.total_fee;
			zhifubaoPayInfo.body = result.value.body;
			zhifubaoPayInfo.sign_type = result.value.sign_type;
			
			PayHelper.zhifubaoPay(zhifubaoPayInfo);
		}else if(payType == 1) {
			JSONObject result = HttpHelper.payOrderDefault(send);
			if(result.optInt("status") != 0) {
				throw new Exception("支付失败");
			}
			JSONObject value = result.optJSONObject("value");
			WeixinPayInfoSend wxPayInfo = new WeixinPayInfoSend();
			// Lowercase response keys such as appid, prepayid and package map onto the camel-case
			// fields of WeixinPayInfoSend.
			wxPayInfo.appId = value.optString("appid");
			wxPayInfo.partnerId = value.optString("partnerid");
			wxPayInfo.prepayId = value.optString("prepayid");
			wxPayInfo.packageValue = value.optString("package");
			wxPayInfo.nonceStr = value.optString("noncestr");
			wxPayInfo.timeStamp = value.optString("timestamp");
			wxPayInfo.sign = value.optString("sign");
			
			// Reached only after the status check passes, so PayHelper gets no parameters from a
			// failed response.
			PayHelper.weixinPay(wxPayInfo);
		}
	}
	/**
	 * 确认收货
	 */
	public void confirmReceipt() throws Exception {
		OrderConfirmReceiveGoodSend send = new OrderConfirmReceiveGoodSend();
		send.order_id = orderId;
		OrderConfirmReceiveGoodRecv result = HttpHelper.confirmReceiveGood(send);
		if(result.status != 0) {
			throw new Exception(result.value);
		}
	}
	
	public boolean canRefund() {
		// For example orderStatus 7 gives true and 3 gives false; this is a local check only, and
		// applyRefund does not call it.
		return orderStatus == ORDER_STATUS_1 || 
				orderStatus == ORDER_STATUS_2 || 
				orderStatus == ORDER_STATUS_7 || 
				orderStatus == ORDER_STATUS_10;
	}
	
	/**
	 * 申请退款
	 * @param refundReason 退款原因
	 * @param refundPhotos 退款图片
	 * @throws Exception
	 */
	public void applyRefund(double refundMoney, String refundReason, List<File> refundPhotos) throws Exception {
		// Each goods id of the shop is comma-joined, so ids 11 and 12 give 11,12.
		StringBuffer goodsIds = new StringBuffer();
		for(int i = 0; i < shop.getGoods().size(); i++) {
			goodsIds.append(shop.getGoods().get(i).id);
			if(i < shop.getGoods().size() - 1) { goodsIds.append(','); }
		}
		StringBuffer image = new StringBuffer();
		// refundPhotos must be non-null; each is uploaded with the "goods" argument and the paths
		// are joined with cutting, while an empty list gives empty image text.
		for(int i = 0; i < refundPhotos.size(); i++) {
			image.append(HttpHelper.uploadImage(refundPhotos.get(i), ".jpg", "goods"));
			if(i < refundPhotos.size() - 1) { image.append("cutting"); }
		}
		
		SaveOrderRefundSend send = new SaveOrderRefundSend();
		send.order_id = orderId;
		send.goods_id = goodsIds.toString();
		// Sends the refundMoney argument, not this order's refundMoney field.
		send.refund_money = refundMoney;
		send.image = image.toString();
		send.content = refundReason;
		// Unlike pay, failures here carry the server's value text as the message.
		JSONObject result = HttpHelper.saveOrderRefund(send);
		if(result.optInt("status") != 0) {
			throw new Exception(result.optString("value"));
		}
	}
	
	/**
	 * 取消退款
	 */
	public void cancelRefund() throws Exception {
		CancelRefundSend send = new CancelRefundSend();
		// Uses refundId, which OrderManager.getOrderDetails fills but getMyOrders does not.
		send.refund_id = refundId;
		JSONObject result = HttpHelper.cancelRefund(send);
		if(result.optInt("status") != 0) {
			throw new Exception(result.optString("value"));
		}
	}
}
