// Part of the backend stand-in (see BackendServer): the wallet (balance, withdrawable amount,
// earnings), withdrawals and bank cards.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

final class WalletApis {
    private WalletApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("getMyWallet", WalletApis::getWallet);
        handlers.put("getWallet", WalletApis::getWallet);
        handlers.put("getUserBank", WalletApis::getUserBank);
        handlers.put("searchCardBank", call -> bankOf(call, call.required("bank_card", "请输入银行卡号")).optString("bank_name"));
        handlers.put("addBankCard", WalletApis::addBankCard);
        handlers.put("deleteBankCard", WalletApis::deleteBankCard);
        handlers.put("getLastBank", WalletApis::getLastBank);
        handlers.put("withdraw", WalletApis::withdraw);
        handlers.put("shareMakeMoney", WalletApis::shareMakeMoney);
        handlers.put("shareProfitDetailed", WalletApis::shareProfitDetailed);
        handlers.put("rewardGoods", call -> payment(call, "reward_goods", call.required("goods_id", "商品不能为空"), "打赏"));
        handlers.put("depositConsignee", call -> payment(call, "deposit", call.me().optString("user_id"), "保证金"));
    }

    /** One's wallet; a user without a row has an empty one. */
    static JSONObject wallet(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONObject wallet = call.store.find("wallets", "user_id", me);
        if (wallet == null) {
            wallet = new JSONObject().put("user_id", me).put("money", "0.00").put("withdraw", "0.00").put("commission", "0.00");
            call.store.table("wallets").put(wallet);
        }
        return wallet;
    }

    private static Object getWallet(Call call) throws Exception {
        JSONObject wallet = wallet(call);
        return new JSONObject().put("money", wallet.optString("money")).put("withdraw", wallet.optString("withdraw"))
                .put("commission", wallet.optString("commission"));
    }

    private static JSONArray myCards(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONArray all = call.store.table("bank_cards");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (me.equals(all.getJSONObject(i).optString("user_id"))) {
                list.put(all.getJSONObject(i));
            }
        }
        return list;
    }

    private static Object getUserBank(Call call) throws Exception {
        return myCards(call);
    }

    /** The bank that issues a card number, from the number's leading digits. */
    private static JSONObject bankOf(Call call, String cardNumber) throws Exception {
        if (!cardNumber.matches("\\d{16,19}")) {
            throw new ApiException("银行卡号格式不正确");
        }
        JSONArray bins = call.store.table("card_bins");
        for (int i = 0; i < bins.length(); i++) {
            if (cardNumber.startsWith(bins.getJSONObject(i).optString("prefix"))) {
                return bins.getJSONObject(i);
            }
        }
        throw new ApiException("无法识别该银行卡");
    }

    private static Object addBankCard(Call call) throws Exception {
        String me = call.me().optString("user_id");
        String number = call.required("bank_card", "请输入银行卡号");
        String holder = call.required("bank_username", "请输入持卡人姓名");
        String mobile = call.required("bank_mobile", "请输入预留手机号");
        JSONObject bank = bankOf(call, number);
        JSONArray cards = myCards(call);
        for (int i = 0; i < cards.length(); i++) {
            if (number.equals(cards.getJSONObject(i).optString("bank_card"))) {
                throw new ApiException("该银行卡已添加");
            }
        }
        call.store.insert("bank_cards", "band_id", new JSONObject()
                .put("user_id", me).put("bank_card", number).put("bank_username", holder).put("bank_mobile", mobile)
                .put("bank_name", bank.optString("bank_name")).put("bank_type", bank.optString("bank_type"))
                .put("bank_img_dust", "").put("bank_img_white", "").put("bgcolor", bank.optString("bgcolor")));
        return "添加成功";
    }

    private static Object deleteBankCard(Call call) throws Exception {
        String me = call.me().optString("user_id");
        String id = call.required("card_id", "未选择银行卡");
        JSONArray all = call.store.table("bank_cards");
        for (int i = 0; i < all.length(); i++) {
            JSONObject card = all.getJSONObject(i);
            if (id.equals(card.optString("band_id")) && me.equals(card.optString("user_id"))) {
                all.remove(i);
                return "删除成功";
            }
        }
        throw new ApiException("银行卡不存在");
    }

    /** Withdrawals one may make a day; each takes 1.00 to 1000.00. */
    static final int DAILY_WITHDRAWALS = 3;

    private static int withdrawalsToday(Call call, String me) throws Exception {
        String today = java.time.LocalDate.now().toString();
        JSONArray withdrawals = call.store.table("withdrawals");
        int count = 0;
        for (int i = 0; i < withdrawals.length(); i++) {
            JSONObject row = withdrawals.getJSONObject(i);
            if (me.equals(row.optString("user_id")) && today.equals(row.optString("date"))) {
                count++;
            }
        }
        return count;
    }

    /** What the withdraw screen starts from: the withdrawable amount, the withdrawals left today and the last card used (is_bank 0 when there is one). */
    private static Object getLastBank(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONObject reply = new JSONObject().put("money", wallet(call).optString("withdraw"));
        JSONArray withdrawals = call.store.table("withdrawals");
        String lastBank = null;
        for (int i = 0; i < withdrawals.length(); i++) {
            if (me.equals(withdrawals.getJSONObject(i).optString("user_id"))) {
                lastBank = withdrawals.getJSONObject(i).optString("bank_id");
            }
        }
        reply.put("num", DAILY_WITHDRAWALS - withdrawalsToday(call, me));
        JSONArray cards = myCards(call);
        JSONObject card = null;
        for (int i = 0; i < cards.length(); i++) {
            if (card == null || cards.getJSONObject(i).optString("band_id").equals(lastBank)) {
                card = cards.getJSONObject(i);
            }
        }
        if (card == null) {
            return reply.put("is_bank", 1);
        }
        return reply.put("is_bank", 0).put("bank_no", card.optString("bank_card")).put("open_bank", card.optString("bank_name"))
                .put("bank_id", card.optString("band_id")).put("bank_img_white", card.optString("bank_img_white"))
                .put("bank_type", card.optString("bank_type"));
    }

    /** Takes money (up to the withdrawable amount) out to one of one's cards. */
    private static Object withdraw(Call call) throws Exception {
        String me = call.me().optString("user_id");
        String bankId = call.required("bank_id", "请选择银行卡");
        JSONObject card = call.store.find("bank_cards", "band_id", bankId);
        if (card == null || !me.equals(card.optString("user_id"))) {
            throw new ApiException("银行卡不存在");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.required("money", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new ApiException("提现金额不正确");
        }
        JSONObject wallet = wallet(call);
        BigDecimal available = new BigDecimal(wallet.optString("withdraw", "0"));
        if (amount.compareTo(BigDecimal.ONE) < 0 || amount.compareTo(new BigDecimal("1000")) > 0) {
            throw new ApiException("每笔限额1.00~1000.00元");
        }
        if (withdrawalsToday(call, me) >= DAILY_WITHDRAWALS) {
            throw new ApiException("今日可转次数已用完");
        }
        if (amount.compareTo(available) > 0) {
            throw new ApiException("可提现金额不足");
        }
        wallet.put("withdraw", available.subtract(amount).setScale(2).toPlainString());
        wallet.put("money", new BigDecimal(wallet.optString("money", "0")).subtract(amount).setScale(2).toPlainString());
        call.store.insert("withdrawals", "withdraw_id", new JSONObject().put("user_id", me).put("bank_id", bankId)
                .put("money", amount.setScale(2).toPlainString()).put("date", java.time.LocalDate.now().toString()));
        return "提现申请已提交";
    }

    /**
     * Opens an unpaid payment (a reward or a deposit) and replies what the client hands to the
     * payment app: Alipay's order fields for pay_type 2, WeChat's for pay_type 1. The payment stays
     * unpaid here: only the payment provider's notice could mark it paid, and none comes.
     */
    private static Object payment(Call call, String kind, String target, String subject) throws Exception {
        String me = call.me().optString("user_id");
        BigDecimal money;
        try {
            money = new BigDecimal(call.required("money", "请输入金额")).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiException("金额不正确");
        }
        if (money.signum() <= 0) {
            throw new ApiException("金额不正确");
        }
        String payType = call.text("pay_type");
        if (!payType.equals("1") && !payType.equals("2")) {
            throw new ApiException("请选择支付方式");
        }
        JSONObject order = call.store.insert("payments", "payment_id", new JSONObject()
                .put("user_id", me).put("kind", kind).put("target", target).put("money", money.toPlainString())
                .put("pay_type", payType).put("paid", 0));
        String tradeNo = "P" + order.optString("payment_id");
        JSONObject reply = new JSONObject().put("money", money.toPlainString());
        if (payType.equals("2")) {
            // Alipay's mobile payment checks the RSA signature in sign over these fields, so with
            // sign left empty and partner and seller fixed, the Alipay app cannot complete this
            // order.
            return reply.put("service", "mobile.securitypay.pay").put("partner", "partner").put("_input_charset", "utf-8")
                    .put("notify_url", "/api/payNotify").put("out_trade_no", tradeNo).put("subject", subject)
                    .put("payment_type", "1").put("seller_id", "seller").put("total_fee", money.toPlainString())
                    .put("body", subject).put("sign", "").put("sign_type", "RSA").put("anti_phishing_key", "").put("return_url", "");
        }
        // WeChat Pay checks sign against a key bound to the appid, so with sign left empty and the
        // appid fixed as wx-app, the WeChat app cannot complete this order either.
        return reply.put("appid", "wx-app").put("partnerid", "partner").put("prepayid", tradeNo).put("package", "Sign=WXPay")
                .put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random()))).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("sign", "");
    }

    private static JSONArray myProfits(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONArray all = call.store.table("share_profits");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject profit = all.getJSONObject(i);
            if (me.equals(profit.optString("user_id"))) {
                JSONObject goods = call.store.find("goods", "goods_id", profit.optString("goods_id"));
                list.put(new JSONObject(profit.toString())
                        .put("name", goods == null ? "" : goods.optString("name"))
                        .put("logo", goods == null ? "" : goods.optString("logo")));
            }
        }
        return list;
    }

    /** Goods to share for money (type 1 the goods one has shared, 3 all of them, most shared first) and what one has earned. */
    private static Object shareMakeMoney(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONArray shareGoods = call.store.table("share_goods");
        java.util.List<JSONObject> goodsList = new java.util.ArrayList<>();
        for (int i = 0; i < shareGoods.length(); i++) {
            JSONObject share = shareGoods.getJSONObject(i);
            boolean mine = call.store.find("user_shares", "key", me + "/" + share.optString("goods_id")) != null;
            if (!"1".equals(call.text("type")) || mine) {
                JSONObject goods = call.store.find("goods", "goods_id", share.optString("goods_id"));
                goodsList.add(new JSONObject(share.toString()).put("name", goods.optString("name")).put("logo", goods.optString("logo"))
                        .put("price", goods.optString("price")).put("sign", ""));
            }
        }
        if (!"1".equals(call.text("type"))) {
            goodsList.sort((a, b) -> b.optInt("share_num") - a.optInt("share_num"));
        }
        BigDecimal earned = BigDecimal.ZERO;
        JSONArray profits = myProfits(call);
        for (int i = 0; i < profits.length(); i++) {
            earned = earned.add(new BigDecimal(profits.getJSONObject(i).optString("share_price", "0")));
        }
        return new JSONObject().put("money", earned.setScale(2).toPlainString()).put("goods_list", new JSONArray(goodsList));
    }

    /** What one has earned from sharing, one row per purchase, newest first, paged by page and size. */
    private static Object shareProfitDetailed(Call call) throws Exception {
        JSONArray profits = myProfits(call);
        int page = Math.max(1, call.number("page", 1));
        int size = Math.max(1, call.number("size", 10));
        JSONArray list = new JSONArray();
        for (int i = profits.length() - 1 - (page - 1) * size; i >= 0 && list.length() < size; i--) {
            list.put(profits.getJSONObject(i));
        }
        return new JSONObject().put("max_id", "").put("count", profits.length()).put("list", list);
    }
}
