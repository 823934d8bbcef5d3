// Part of the backend stand-in (see BackendServer): delivery addresses, order confirmation, orders
// made from the cart or from one goods size, and payment requests (the payment itself is the
// billing stand-ins' part, which answers unpaid: an order stays unpaid here).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class OrderApis {
    static final int UNPAID = 0;
    static final int PAID = 1;
    static final int SENT = 2;
    static final int TO_EVALUATE = 3;
    static final int CANCELLED = 5;
    static final int REFUNDING = 10;
    static final String[] STATUS_NAMES = {"待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};

    private OrderApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getAddressList", OrderApis::getAddressList);
        handlers.put("getCartOrderInfo", OrderApis::getCartOrderInfo);
        handlers.put("getGoodOrderInfo", OrderApis::getGoodOrderInfo);
        handlers.put("createOrderFromCart", OrderApis::createOrderFromCart);
        handlers.put("createOrder", OrderApis::createOrder);
        handlers.put("payOrder", OrderApis::payOrder);
        handlers.put("pay", OrderApis::pay);
        handlers.put("addAddress", OrderApis::addAddress);
        handlers.put("editAddress", OrderApis::editAddress);
        handlers.put("setDefaultAddress", OrderApis::setDefaultAddress);
        handlers.put("deleteAddress", OrderApis::deleteAddress);
        handlers.put("getMyOrders", OrderApis::getMyOrders);
        handlers.put("getOrderDetails", OrderApis::getOrderDetails);
        handlers.put("cancelOrder", OrderApis::cancelOrder);
        handlers.put("deleteOrder", OrderApis::deleteOrder);
        handlers.put("confirmReceiveGood", OrderApis::confirmReceiveGood);
        handlers.put("remindSendGood", OrderApis::remindSendGood);
        handlers.put("loadOrderEvaluate", OrderApis::loadOrderEvaluate);
        handlers.put("submitOrderEvaluate", OrderApis::submitOrderEvaluate);
        handlers.put("saveOrderRefund", OrderApis::saveOrderRefund);
        handlers.put("cancelRefund", OrderApis::cancelRefund);
    }

    /** The user's addresses, the default one first. */
    private static Object getAddressList(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        JSONArray all = call.store.table("addresses");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject address = all.getJSONObject(i);
            if (address.optString("user_id").equals(userId)) {
                if (address.optInt("tacitly") == 1) {
                    JSONArray first = new JSONArray().put(address);
                    for (int j = 0; j < list.length(); j++) {
                        first.put(list.get(j));
                    }
                    list = first;
                } else {
                    list.put(address);
                }
            }
        }
        return list;
    }

    /** The user's cart rows named in cart_ids (comma-joined); refuses unknown ones. */
    private static JSONArray cartRows(Call call, String userId) throws Exception {
        JSONArray rows = new JSONArray();
        for (String id : call.required("cart_ids", "请选择商品").split(",")) {
            JSONObject row = call.store.find("carts", "cart_id", id.trim());
            if (row == null || !row.optString("user_id").equals(userId)) {
                throw new ApiException("购物车中没有该商品");
            }
            rows.put(row);
        }
        return rows;
    }

    /** Groups rows (cart rows or one size and num) by shop, with each shop's price and freight. */
    private static JSONObject orderInfo(Store store, JSONArray rows) throws Exception {
        JSONArray list = new JSONArray();
        double sum = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject goodsInfo = CartApis.goodsInfo(store, rows.getJSONObject(i));
            if (goodsInfo.optInt("num") > goodsInfo.optInt("stock")) {
                throw new ApiException(goodsInfo.optString("goods_name") + "库存不足");
            }
            JSONObject shopGoods = store.find("goods", "goods_id", goodsInfo.optString("goods_id"));
            JSONObject group = null;
            for (int j = 0; j < list.length(); j++) {
                if (list.getJSONObject(j).optString("shop_id").equals(shopGoods.optString("shop_id"))) {
                    group = list.getJSONObject(j);
                }
            }
            if (group == null) {
                JSONObject shop = store.find("shops", "shop_id", shopGoods.optString("shop_id"));
                group = new JSONObject().put("shop_id", shop.optString("shop_id")).put("shop_name", shop.optString("shop_name"))
                        .put("store", shop.optInt("store")).put("freight", shop.optDouble("freight", 0)).put("price", 0.0)
                        .put("goods_info", new JSONArray());
                list.put(group);
                sum += group.optDouble("freight");
            }
            double price = goodsInfo.optDouble("price") * goodsInfo.optInt("num");
            group.put("price", group.optDouble("price") + price);
            group.getJSONArray("goods_info").put(goodsInfo);
            sum += price;
        }
        return new JSONObject().put("list", list).put("activity_list", new JSONArray()).put("coupon", new JSONArray())
                .put("sum_money", Math.round(sum * 100) / 100.0);
    }

    /** The order info of the chosen cart rows; a one-shop order offers the user's coupons it reaches. */
    private static Object getCartOrderInfo(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        return offerCoupon(call, userId, orderInfo(call.store, cartRows(call, userId)));
    }

    /** Offers a one-shop order the best of the user's coupons that it reaches. */
    private static JSONObject offerCoupon(Call call, String userId, JSONObject info) throws Exception {
        JSONArray list = info.getJSONArray("list");
        if (list.length() == 1) {
            JSONObject best = null;
            JSONArray coupons = call.store.table("user_coupons");
            for (int i = 0; i < coupons.length(); i++) {
                JSONObject coupon = coupons.getJSONObject(i);
                if (reaches(coupon, userId, list.getJSONObject(0).optDouble("price"))
                        && (best == null || money(coupon) > money(best))) {
                    best = coupon;
                }
            }
            if (best != null) {
                info.getJSONArray("activity_list").put(new JSONObject().put("type_id", 1).put("type_name", "店铺优惠券").put("max_coupon", money(best)));
                info.getJSONArray("coupon").put(new JSONObject().put("coupon_id", best.optString("coupon_id"))
                        .put("type", best.optInt("type")).put("money", money(best)));
            }
        }
        return info;
    }

    private static double money(JSONObject coupon) {
        return Double.parseDouble(coupon.optString("money", "0"));
    }

    /** Whether coupon is the user's, unused, and its threshold is reached by price. */
    private static boolean reaches(JSONObject coupon, String userId, double price) {
        return coupon.optString("user_id").equals(userId) && coupon.optInt("coupon_status") == CouponApis.NOT_USED
                && Double.parseDouble(coupon.optString("use_money", "0")) <= price;
    }

    private static JSONArray oneSize(Call call) throws Exception {
        JSONObject size = CartApis.size(call.store, call.required("size_id", "请选择规格"));
        int num = call.number("num", 0);
        if (num <= 0) {
            throw new ApiException("数量不能为0");
        }
        return new JSONArray().put(new JSONObject().put("cart_id", "").put("size_id", size.optString("size_id")).put("num", num));
    }

    /** The order info of one size bought now; it offers the user's coupons it reaches. */
    private static Object getGoodOrderInfo(Call call) throws Exception {
        return offerCoupon(call, call.me().optString("user_id"), orderInfo(call.store, oneSize(call)));
    }

    /** One unpaid order per shop of rows, at the given address; returns their ids and money. */
    private static JSONObject makeOrders(Call call, JSONArray rows) throws Exception {
        String userId = call.me().optString("user_id");
        JSONObject address = call.store.find("addresses", "add_id", call.required("address_id", "请选择收货地址"));
        if (address == null || !address.optString("user_id").equals(userId)) {
            throw new ApiException("请选择收货地址");
        }
        JSONObject info = orderInfo(call.store, rows);
        JSONArray ids = new JSONArray();
        JSONArray list = info.getJSONArray("list");
        JSONObject coupon = null;
        if (!call.text("discount_type_id").isEmpty()) {
            coupon = call.store.find("user_coupons", "coupon_id", call.text("discount_type_id"));
            if (coupon == null || list.length() != 1 || !reaches(coupon, userId, list.getJSONObject(0).optDouble("price"))) {
                throw new ApiException("优惠券不可用");
            }
            coupon.put("coupon_status", 2);
            JSONObject group = list.getJSONObject(0);
            group.put("price", group.optDouble("price") - money(coupon));
            info.put("sum_money", info.optDouble("sum_money") - money(coupon));
        }
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int i = 0; i < list.length(); i++) {
            JSONObject group = list.getJSONObject(i);
            JSONObject order = call.store.insert("orders", "order_id", new JSONObject().put("user_id", userId)
                    .put("shop_id", group.optString("shop_id")).put("shop_name", group.optString("shop_name"))
                    .put("order_status", UNPAID).put("freight", group.optDouble("freight"))
                    .put("money", group.optDouble("price") + group.optDouble("freight"))
                    .put("goods_info", group.getJSONArray("goods_info")).put("remark", call.text("remark"))
                    .put("name", address.optString("name")).put("mobile", address.optString("mobile"))
                    .put("address", address.optString("add"))
                    .put("order_sn", "WX" + System.currentTimeMillis() + i).put("date", date));
            ids.put(Integer.parseInt(order.optString("order_id")));
        }
        return new JSONObject().put("order_ids", ids.toString()).put("money", info.optDouble("sum_money"));
    }

    /** Orders from cart rows; the rows leave the cart. */
    private static Object createOrderFromCart(Call call) throws Exception {
        JSONArray rows = cartRows(call, call.me().optString("user_id"));
        JSONObject reply = makeOrders(call, rows);
        JSONArray carts = call.store.table("carts");
        for (int i = carts.length() - 1; i >= 0; i--) {
            for (int j = 0; j < rows.length(); j++) {
                if (carts.get(i) == rows.get(j)) {
                    carts.remove(i);
                    break;
                }
            }
        }
        return reply;
    }

    private static Object createOrder(Call call) throws Exception {
        return makeOrders(call, oneSize(call));
    }

    /** A payment request for the user's unpaid orders: Alipay fields for type 2, WeChat fields otherwise. */
    private static Object payOrder(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        double total = 0;
        for (String id : call.required("order_ids", "订单不存在").split(",")) {
            JSONObject order = call.store.find("orders", "order_id", id.trim());
            if (order == null || !order.optString("user_id").equals(userId)) {
                throw new ApiException("订单不存在");
            }
            if (order.optInt("order_status") != UNPAID) {
                throw new ApiException("订单已支付");
            }
            total += order.optDouble("money");
        }
        String tradeNo = "T" + System.currentTimeMillis();
        call.store.insert("payments", "pay_id", new JSONObject().put("user_id", userId)
                .put("order_ids", call.text("order_ids")).put("out_trade_no", tradeNo).put("paid", 0));
        String fee = String.format("%.2f", total);
        // Both answers carry a fixed or empty sign and an empty notify_url, where a live backend
        // signs the fields with the merchant's key. The Alipay and WeChat Pay SDKs reject fields
        // without a valid signature, so the payment row inserted above never gets marked paid, and
        // its orders stay UNPAID.
        if (call.number("type", 1) == 2) {
            return new JSONObject().put("service", "mobile.securitypay.pay").put("partner", "stand-in")
                    .put("_input_charset", "utf-8").put("notify_url", "").put("out_trade_no", tradeNo)
                    .put("subject", "星禾订单").put("payment_type", "1").put("seller_id", "stand-in")
                    .put("total_fee", fee).put("body", "星禾订单").put("sign_type", "RSA");
        }
        return new JSONObject().put("appid", "stand-in").put("partnerid", "stand-in").put("prepayid", tradeNo)
                .put("package", "Sign=WXPay").put("noncestr", tradeNo).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("sign", "").put("money", fee);
    }

    /** The web pages' payment request: order_id (comma-joined) and pay_type (1 WeChat, 2 Alipay), as payOrder. */
    private static Object pay(Call call) throws Exception {
        call.params.put("order_ids", call.text("order_id"));
        call.params.put("type", call.text("pay_type"));
        return payOrder(call);
    }

    /** The user's order, or an error when it is not theirs. */
    private static JSONObject myOrder(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        JSONObject order = call.store.find("orders", "order_id", call.required("order_id", "订单不存在"));
        if (order == null || !order.optString("user_id").equals(userId) || order.optInt("deleted") == 1) {
            throw new ApiException("订单不存在");
        }
        return order;
    }

    /** An order as the list and the details read it. */
    private static JSONObject view(Store store, JSONObject order) throws Exception {
        JSONObject reply = new JSONObject(order.toString());
        int status = order.optInt("order_status");
        reply.put("order_status_name", status < STATUS_NAMES.length ? STATUS_NAMES[status] : status == REFUNDING ? "退款中" : "");
        JSONObject shop = store.find("shops", "shop_id", order.optString("shop_id"));
        reply.put("shop_logo", shop == null ? "" : shop.optString("logo")).put("store", shop == null ? 0 : shop.optInt("store"));
        JSONArray goods = new JSONArray();
        JSONArray rows = order.optJSONArray("goods_info");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            goods.put(new JSONObject().put("goods_id", row.optString("goods_id")).put("ver_id", "")
                    .put("goods_name", row.optString("goods_name")).put("goods_logo", row.optString("logo"))
                    .put("size_id", row.optString("size_id")).put("size_name", row.optString("size_name"))
                    .put("size_price", row.optDouble("price")).put("group_price", 0).put("price", row.optDouble("price"))
                    .put("num", row.optInt("num")));
        }
        reply.put("goods_id", goods).put("goods_num", goods.length()).put("order_num", order.optString("order_sn"))
                .put("original_money", order.optDouble("money")).put("logistics_array", new JSONArray());
        return reply;
    }

    /** The user's orders in the listed states (type, comma-joined; empty for all), newest first, by page. */
    private static Object getMyOrders(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        String types = "," + call.text("type") + ",";
        JSONArray all = call.store.table("orders");
        JSONArray matching = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject order = all.getJSONObject(i);
            if (order.optString("user_id").equals(userId) && order.optInt("deleted") != 1
                    && (",,".equals(types) || types.contains("," + order.optInt("order_status") + ","))) {
                matching.put(view(call.store, order));
            }
        }
        JSONArray list = call.slice(matching, call.number("page_num", 10));
        return new JSONObject().put("count", matching.length()).put("list", list);
    }

    /** An order with its delivery (the address text it was ordered to) and its changes. */
    private static Object getOrderDetails(Call call) throws Exception {
        JSONObject order = myOrder(call);
        return view(call.store, order).put("add_info", new JSONObject().put("name", order.optString("name"))
                .put("mobile", order.optString("mobile")).put("pro_name", "").put("city_name", "").put("area_name", "")
                .put("address", order.optString("address")).put("postcode", ""))
                .put("order_change", new JSONArray().put(new JSONObject().put("name", "下单").put("date", order.optString("date"))));
    }

    private static Object cancelOrder(Call call) throws Exception {
        JSONObject order = myOrder(call);
        if (order.optInt("order_status") != UNPAID) {
            throw new ApiException("只能取消未付款的订单");
        }
        order.put("order_status", CANCELLED);
        return "订单已取消";
    }

    private static Object deleteOrder(Call call) throws Exception {
        JSONObject order = myOrder(call);
        if (order.optInt("order_status") != CANCELLED && order.optInt("order_status") < 4) {
            throw new ApiException("订单未完成，不能删除");
        }
        order.put("deleted", 1);
        return "订单已删除";
    }

    private static Object confirmReceiveGood(Call call) throws Exception {
        JSONObject order = myOrder(call);
        if (order.optInt("order_status") != SENT) {
            throw new ApiException("订单尚未发货");
        }
        order.put("order_status", TO_EVALUATE);
        return "已确认收货";
    }

    /** Counts a reminder to the seller on a paid order that is not sent yet. */
    private static Object remindSendGood(Call call) throws Exception {
        JSONObject order = myOrder(call);
        if (order.optInt("order_status") != PAID) {
            throw new ApiException("订单不是待发货状态");
        }
        order.put("remind_num", order.optInt("remind_num") + 1);
        return "已提醒卖家发货";
    }

    /** The user's received order that waits for its review. */
    private static JSONObject orderToEvaluate(Call call) throws Exception {
        JSONObject order = myOrder(call);
        if (order.optInt("order_status") != TO_EVALUATE) {
            throw new ApiException("订单不是待评价状态");
        }
        return order;
    }

    /** The goods of an order to review, one entry per order line (order_goods_id: the order id and line number). */
    private static Object loadOrderEvaluate(Call call) throws Exception {
        JSONObject order = orderToEvaluate(call);
        JSONArray goods = new JSONArray();
        JSONArray rows = order.optJSONArray("goods_info");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            goods.put(new JSONObject().put("order_goods_id", order.optString("order_id") + "-" + (i + 1))
                    .put("order_id", order.optString("order_id")).put("goods_id", row.optString("goods_id"))
                    .put("name", row.optString("goods_name")).put("image", row.optString("logo"))
                    .put("num", row.optInt("num")).put("price", row.optDouble("price"))
                    .put("shop_id", order.optString("shop_id")).put("size_id", row.optString("size_id"))
                    .put("user_id", order.optString("user_id")).put("ver_id", ""));
        }
        return new JSONObject().put("order_id", order.optString("order_id")).put("goods", goods);
    }

    /** Saves a review per goods of the order (as the goods' reviews) and completes the order. */
    private static Object submitOrderEvaluate(Call call) throws Exception {
        JSONObject order = orderToEvaluate(call);
        JSONArray comments = call.array("comment");
        JSONArray rows = order.optJSONArray("goods_info");
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int i = 0; i < comments.length(); i++) {
            JSONObject comment = comments.getJSONObject(i);
            JSONObject row = null;
            for (int j = 0; rows != null && j < rows.length(); j++) {
                if ((order.optString("order_id") + "-" + (j + 1)).equals(comment.optString("order_goods_id"))) {
                    row = rows.getJSONObject(j);
                }
            }
            if (row == null) {
                throw new ApiException("订单中没有该商品");
            }
            call.store.insert("goods_evaluates", "id", new JSONObject().put("goods_id", row.optString("goods_id"))
                    .put("user_id", order.optString("user_id")).put("order_id", order.optString("order_id"))
                    .put("content", comment.optString("content")).put("star", comment.optInt("star", 5))
                    .put("size", row.optString("size_name")).put("num", row.optInt("num")).put("date", date));
        }
        order.put("order_status", TO_EVALUATE + 1);
        return "评价成功";
    }

    /**
     * Asks a refund of some goods of a paid or sent order, up to what was paid; the order waits
     * for the seller (status 10) until the refund is cancelled.
     */
    private static Object saveOrderRefund(Call call) throws Exception {
        JSONObject order = myOrder(call);
        if (order.optInt("order_status") != PAID && order.optInt("order_status") != SENT) {
            throw new ApiException("该订单不能申请退款");
        }
        String goodsIds = call.required("goods_id", "请选择退款商品");
        JSONArray rows = order.optJSONArray("goods_info");
        for (String goodsId : goodsIds.split(",")) {
            boolean ordered = false;
            for (int i = 0; rows != null && i < rows.length(); i++) {
                ordered |= rows.getJSONObject(i).optString("goods_id").equals(goodsId);
            }
            if (!ordered) {
                throw new ApiException("订单中没有该商品");
            }
        }
        double money;
        try {
            money = Double.parseDouble(call.text("refund_money"));
        } catch (NumberFormatException e) {
            throw new ApiException("请填写退款金额");
        }
        if (money <= 0 || money > order.optDouble("money")) {
            throw new ApiException("退款金额不能超过实付金额");
        }
        JSONObject refund = call.store.insert("refunds", "refund_id", new JSONObject().put("order_id", order.optString("order_id"))
                .put("user_id", order.optString("user_id")).put("goods_id", goodsIds).put("refund_money", money)
                .put("content", call.required("content", "请填写退款原因")).put("image", call.text("image"))
                .put("order_status", order.optInt("order_status")));
        order.put("order_status", REFUNDING).put("refund_id", refund.optString("refund_id"))
                .put("refund_money", money).put("refund_money_title", "申请退款金额");
        return "申请成功";
    }

    /** Withdraws the user's pending refund: the order goes back to the state it had. */
    private static Object cancelRefund(Call call) throws Exception {
        JSONObject refund = call.store.find("refunds", "refund_id", call.required("refund_id", "退款申请不存在"));
        JSONObject order = refund == null ? null : call.store.find("orders", "order_id", refund.optString("order_id"));
        if (order == null || !order.optString("user_id").equals(call.me().optString("user_id"))
                || order.optInt("order_status") != REFUNDING || !refund.optString("refund_id").equals(order.optString("refund_id"))) {
            throw new ApiException("退款申请不存在");
        }
        order.put("order_status", refund.optInt("order_status"));
        order.remove("refund_id");
        order.remove("refund_money");
        order.remove("refund_money_title");
        refund.put("cancelled", 1);
        return "已取消退款";
    }

    private static JSONObject myAddress(Call call, String addId) throws Exception {
        String userId = call.me().optString("user_id");
        JSONObject address = call.store.find("addresses", "add_id", addId);
        if (address == null || !address.optString("user_id").equals(userId)) {
            throw new ApiException("收货地址不存在");
        }
        return address;
    }

    /** Makes address the user's only default one. */
    private static void makeDefault(Call call, JSONObject address) throws Exception {
        JSONArray all = call.store.table("addresses");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("user_id").equals(address.optString("user_id"))) {
                all.getJSONObject(i).put("tacitly", 0);
            }
        }
        address.put("tacitly", 1);
    }

    /** Fills an address row from the request (name, mobile, region ids, detail); add is the full address, region and street. */
    private static JSONObject fill(Call call, JSONObject address) throws Exception {
        address.put("name", call.required("name", "请填写收货人"))
                .put("mobile", call.required("mobile", "请填写手机号"))
                .put("province_id", call.text("province_id")).put("city_id", call.text("city_id"))
                .put("area_id", call.text("area_id")).put("address", call.required("address", "请填写详细地址"))
                .put("postcode", call.text("postcode"));
        if (!call.text("mobile").matches("1\\d{10}")) {
            throw new ApiException("手机号格式不正确");
        }
        address.put("province_name", regionName(call, "address_provinces", "province", call.text("province_id")))
                .put("city_name", regionName(call, "address_cities", "city", call.text("city_id")))
                .put("area_name", regionName(call, "address_areas", "area", call.text("area_id")));
        return address.put("add", address.optString("province_name") + address.optString("city_name")
                + address.optString("area_name") + address.optString("address"));
    }

    /** The name of a province, city or area by its id; a region that is not listed is refused. */
    private static String regionName(Call call, String table, String kind, String id) throws Exception {
        JSONObject row = call.store.find(table, kind + "_id", id);
        if (row == null) {
            throw new ApiException("请选择所在地区");
        }
        return row.optString(kind + "_name");
    }

    private static Object addAddress(Call call) throws Exception {
        String userId = call.me().optString("user_id");
        JSONObject address = fill(call, new JSONObject().put("user_id", userId).put("add", "").put("tacitly", 0));
        call.store.insert("addresses", "add_id", address);
        if (call.number("tacitly", 0) == 1 || getAddressCount(call, userId) == 1) {
            makeDefault(call, address);
        }
        return address;
    }

    private static int getAddressCount(Call call, String userId) throws Exception {
        JSONArray all = call.store.table("addresses");
        int count = 0;
        for (int i = 0; i < all.length(); i++) {
            count += all.getJSONObject(i).optString("user_id").equals(userId) ? 1 : 0;
        }
        return count;
    }

    private static Object editAddress(Call call) throws Exception {
        JSONObject address = fill(call, myAddress(call, call.required("id", "收货地址不存在")));
        if (call.number("tacitly", 0) == 1) {
            makeDefault(call, address);
        }
        return address;
    }

    private static Object setDefaultAddress(Call call) throws Exception {
        makeDefault(call, myAddress(call, call.required("add_id", "收货地址不存在")));
        return "设置成功";
    }

    private static Object deleteAddress(Call call) throws Exception {
        JSONObject address = myAddress(call, call.required("address_id", "收货地址不存在"));
        JSONArray all = call.store.table("addresses");
        for (int i = all.length() - 1; i >= 0; i--) {
            if (all.get(i) == address) {
                all.remove(i);
            }
        }
        return "删除成功";
    }
}
