// Part of the backend stand-in (see BackendServer): the web pages that the app's web container
// (WebActivity, WebTitleContentActivity, WebViewFragment) loads from the server. Plain HTML made
// from the store; their buttons call the app through its bridge, window.NativeApi.send(json).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class WebPages {
    private WebPages() { }

    /** The page at path, or null when the server has none there. */
    static String page(String path, Call call) throws Exception {
        if (path.endsWith("/goods_detail.html") || path.endsWith("_goods_detail_first.html")
                || path.endsWith("_goods_detail_second.html")) {
            return goods(call);
        }
        if (path.endsWith("/af_group_purchase.html") || path.endsWith("/limit_buy.html")) {
            return goodsList(call, path.endsWith("/limit_buy.html") ? "限时抢购" : "团购");
        }
        if (path.endsWith("/Pgs/a_signup_notice")) {
            return html("报名须知", "<p>报名后请按时到场见证，活动开始前可在活动详情中查看进展。</p>");
        }
        return null;
    }

    private static String goods(Call call) throws Exception {
        JSONObject goods = call.store.find("goods", "goods_id", call.text("goods_id"));
        if (goods == null) {
            return html("商品详情", "<p>商品不存在</p>");
        }
        String id = goods.optString("goods_id");
        String share = new JSONObject().put("method", "showShare").put("params", new JSONObject()
                .put("share_title", goods.optString("name")).put("share_content", goods.optString("explain"))
                .put("share_name", goods.optString("name")).put("image_url", goods.optString("logo"))
                .put("target_url", System.getProperty(BackendServer.PROPERTY) + "/Assert/App/www/group/goods_detail.html?goods_id=" + id)
                .put("score_type", 1).put("score_id", id)).toString();
        String comments = new JSONObject().put("method", "showAllComment")
                .put("params", new JSONObject().put("goods_id", id)).toString();
        return html(goods.optString("name"), "<h1>" + escape(goods.optString("name")) + "</h1>"
                + "<p>" + escape(goods.optString("explain")) + "</p>"
                + String.format("<p>￥%.2f</p>", goods.optDouble("price"))
                + buy(call, id) + shop(call, goods)
                + button("打赏 ￥8", new JSONObject().put("method", "choosePayWay")
                        .put("params", new JSONObject().put("goods_id", id).put("money", "8")).toString())
                + button("分享", share) + button("查看全部评价", comments));
    }

    /** One buy-now button per size of the goods (one of it), and the cart. */
    private static String buy(Call call, String goodsId) throws Exception {
        JSONArray sizes = call.store.table("goods_sizes");
        StringBuilder buttons = new StringBuilder();
        for (int i = 0; i < sizes.length(); i++) {
            JSONObject size = sizes.getJSONObject(i);
            if (goodsId.equals(size.optString("goods_id"))) {
                String order = new JSONObject().put("method", "confirmOrder").put("params", new JSONObject()
                        .put("spec", size.optString("size_id")).put("num", 1)).toString();
                buttons.append(button("立即购买 " + size.optString("size_name")
                        + String.format(" ￥%.2f", size.optDouble("price")), order));
            }
        }
        return buttons + button("购物车", new JSONObject().put("method", "shopCar").put("params", new JSONObject()).toString());
    }

    private static String shop(Call call, JSONObject goods) throws Exception {
        JSONObject shop = call.store.find("shops", "shop_id", goods.optString("shop_id"));
        if (shop == null) {
            return "";
        }
        return button("进店：" + shop.optString("shop_name"), new JSONObject().put("method", "shopDetail")
                .put("params", new JSONObject().put("shop_id", shop.optString("shop_id"))).toString());
    }

    private static String goodsList(Call call, String title) throws Exception {
        JSONArray all = call.store.table("goods");
        StringBuilder body = new StringBuilder("<h1>" + title + "</h1>");
        for (int i = 0; i < all.length(); i++) {
            JSONObject goods = all.getJSONObject(i);
            String open = new JSONObject().put("method", "goodsDetail")
                    .put("params", new JSONObject().put("goods_id", goods.optString("goods_id"))).toString();
            body.append(button(goods.optString("name") + String.format(" ￥%.2f", goods.optDouble("price")), open));
        }
        return html(title, body.toString());
    }

    private static String button(String text, String json) {
        return "<p><button onclick='window.NativeApi.send(" + escape(JSONObject.quote(json)) + ")'>"
                + escape(text) + "</button></p>";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
