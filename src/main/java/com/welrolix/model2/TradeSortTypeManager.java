/*
 * Loads the available trade sort types from the server and tracks selection through each
 * TradeSortType's own flag. The list returned by loadSortTypes is the same one the selection
 * methods change, so callers holding it see selection updates.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetTradeSortTypeSend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易排序类型管理器
 */
public class TradeSortTypeManager {
    private List<TradeSortType> sortTypes = new ArrayList<TradeSortType>();

    /**
     * 加载交易排序类型
     */
    public List<TradeSortType> loadSortTypes() throws Exception {
        GetTradeSortTypeSend tradeSortTypeSend = new GetTradeSortTypeSend();
        JSONObject jsonObject = HttpHelper.getTradeSortTypes(tradeSortTypeSend);
        if (jsonObject.optInt("status") != 0) {
            throw new Exception(jsonObject.optString("value"));
        }
        // Cleared only after a status of 0, so a failed load keeps the previous types; each new
        // type starts unselected.
        sortTypes.clear();

        JSONArray array = jsonObject.optJSONArray("value");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject typeObject = array.optJSONObject(i);
                TradeSortType type = new TradeSortType(typeObject.optString("type"), typeObject.optString("name"), false);
                sortTypes.add(type);
            }
        }

        // Returns the internal list, which a later load clears and refills.
        return sortTypes;
    }

    /**
     * 选择某个类型
     */
    public void selectSortType(TradeSortType type) {
        for (TradeSortType localType : sortTypes) {
            // Matches by type string rather than object identity; a null argument deselects every
            // type.
            localType.setSelected(type != null && type.getType().equals(localType.getType()));
        }
    }

    /**
     * 设置某个类型的选中状态
     */
    public void setSortTypeSelected(int index, boolean bool) {
        for (int i = 0; i < sortTypes.size(); i++) {
            // Only the entry at index receives bool; an out-of-range index deselects every type.
            sortTypes.get(i).setSelected(i == index ? bool : false);
        }
    }

    /**
     * 获取被选中的排序类型
     */
    public TradeSortType getSelectedSortType() {
        // First selected type in list order, or null when none is selected.
        for (TradeSortType type : sortTypes) {
            if (type.isSelected()) {
                return type;
            }
        }
        return null;
    }
}
