/*
 * Pages through the trade list, optionally filtered by a sort type, and keeps every loaded Trade.
 * Each load sends the "max_id" cursor from the previous response; reset clears the cursor, count
 * and kept trades, so calling it before loading the first page again, for example after setType,
 * keeps the old cursor out of the new request.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetTradeListSend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易记录管理器，提供交易记录管理相关的功能
 */
public class TradeManager {
    private String maxId = "";
    private TradeSortType type;
    private List<Trade> trades = new ArrayList<Trade>();

    private int totalCount;

    public void reset() {
        maxId = "";
        totalCount = 0;
        trades.clear();
    }

    public List<Trade> loadTrades(int page, int pageSize) throws Exception {
        GetTradeListSend getTradeListSend = new GetTradeListSend();
        getTradeListSend.max_id = maxId;
        getTradeListSend.page = page;
        getTradeListSend.page_num = pageSize;

        // With no type set, the request's type field keeps its default and no filter is chosen
        // here.
        if (type != null) {
            getTradeListSend.type = type.getType();
        }

        JSONObject jsonObject = HttpHelper.getTradeList(getTradeListSend);
        int status = jsonObject.optInt("status");
        if (status != 0) {
            throw new Exception(jsonObject.optString("value"));
        }
        JSONObject dataObject = jsonObject.optJSONObject("value");
        // Cursor and count are stored before the items are parsed, so a bad date below leaves them
        // advanced while this.trades gets nothing from the call.
        maxId = dataObject.optString("max_id");
        totalCount = dataObject.optInt("count");
        JSONArray tradeArray = dataObject.optJSONArray("trade_list");
        List<Trade> trades = new ArrayList<>();
        if (tradeArray != null && tradeArray.length() > 0) {
            for (int i = 0; i < tradeArray.length(); i++) {
                JSONObject tradeObject = tradeArray.optJSONObject(i);

                // Dates must match "yyyy-MM-dd HH:mm:ss"; parse throws ParseException on any other
                // text, which ends the whole load.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(tradeObject.optString("date"));

                Trade trade = new Trade(date,
                        tradeObject.optString("trade_name"),
                        tradeObject.optString("n_p"),
                        tradeObject.optString("trade_money"),
                        tradeObject.optDouble("total_money"),
                        tradeObject.optDouble("sum_add"),
                        tradeObject.optDouble("sum_minus"));
                trades.add(trade);
            }
        }
        // The returned list holds only this page; the field keeps all pages since the last reset.
        this.trades.addAll(trades);
        return trades;
    }

    public void setType(TradeSortType type) {
        this.type = type;
    }

    public TradeSortType getType() {
        return type;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
