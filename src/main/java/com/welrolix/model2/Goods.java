/*
 * Holds one product record as public, serializable fields, several of them int status codes taken
 * from the constant groups below. The four getters turn those codes into display values: auth and
 * sale status become fixed Chinese labels, and color and production status become drawable
 * resource ids. Nothing checks the fields, so a getter given an unlisted code falls back to a
 * default label, an empty string or -1.
 */
package com.welrolix.model2;

import com.welrolix.R;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {
    public static final int SALE_ON = 0;
    public static final int SALE_OFF_SHELF = 1;
    public static final int SALE_REVIEWING = 2;

    public static final int AUTH_UNAUTHORIZED = 0;
    public static final int AUTH_AUTHENTICATING = 1;
    public static final int AUTH_AUTHORIZED = 2;
    public static final int AUTH_REJECTED = 3;

    public static final int COLOR_GRAY = 0;
    public static final int COLOR_RED = 1;
    public static final int COLOR_YELLOW = 2;
    public static final int COLOR_GREEN = 3;

    public static final int STAGE_PREPARING = 0;
    public static final int STAGE_IN_PROGRESS = 1;
    public static final int STAGE_DONE = 2;

    public String id;
    public String name;
    public String cover;
    public String coverUrl;
    public String shareUrl;
    public boolean featured;
    public boolean onShelf;
    public int level;
    public double price;
    public String currency;
    public List<String> tags;
    public String unit;
    /**
     * One of the SALE_ constants, read by getSaleStatusText.
     */
    public int saleStatus;
    /**
     * One of the AUTH_ constants, read by getAuthStatusText.
     */
    public int authStatus;
    /**
     * One of the COLOR_ constants, read by getStatusIconRes.
     */
    public int colorStatus;
    public int sales;
    public Category category;
    public Shop seller;
    public String description;
    public String remark;
    public List<Activity2> media;
    public List<TextValue> specs;
    public double weight;
    public int minOrder;
    public int maxOrder;
    public int stock;
    public List<GoodsSummary> details;
    public double latitude;
    public double longitude;
    public String address;
    public String brand;
    /**
     * One of the STAGE_ constants, read by getProductionIconRes.
     */
    public int productionStatus;
    public int rank;
    public int type;
    public double score;
    public int quantity;        // 购买数量

    /**
     * A value outside the four AUTH_ codes, such as 4, yields the default label from the default
     * branch rather than an empty string.
     */
    public String getAuthStatusText() {
        String text = "";
        switch (authStatus) {
            case AUTH_UNAUTHORIZED:
                text = "未认证";
                break;
            case AUTH_AUTHORIZED:
                text = "认证完成";
                break;
            case AUTH_AUTHENTICATING:
                text = "认证中";
                break;
            case AUTH_REJECTED:
                text = "认证驳回";
                break;
            default:
                text = "未识别状态";
                break;
        }
        return text;
    }

    /**
     * A colorStatus outside 0..3 returns -1, which is not a drawable id, so callers must check for
     * -1 before using the result as an image.
     */
    public int getStatusIconRes() {
        int res = -1;
        switch (colorStatus) {
            case COLOR_GRAY:
                res = R.drawable.icon_gray_nor;
                break;
            case COLOR_RED:
                res = R.drawable.icon_red_nor;
                break;
            case COLOR_YELLOW:
                res = R.drawable.icon_yellow_nor;
                break;
            case COLOR_GREEN:
                res = R.drawable.icon_green_nor;
                break;
        }
        return res;
    }

    /**
     * Unlike getAuthStatusText there is no default branch, so an unknown saleStatus returns an
     * empty string.
     */
    public String getSaleStatusText() {
        String value = "";
        switch (saleStatus) {
            case SALE_ON:
                value = "在售中";
                break;
            case SALE_OFF_SHELF:
                value = "已下架";
                break;
            case SALE_REVIEWING:
                value = "审核中";
                break;
        }
        return value;
    }

    /**
     * STAGE_PREPARING and STAGE_DONE share one icon through the case fall-through. Only
     * STAGE_IN_PROGRESS gets the other icon, and any other value returns -1.
     */
    public int getProductionIconRes() {
        int stageIcon = -1;
        switch (productionStatus) {
            case STAGE_PREPARING:
            case STAGE_DONE:
                stageIcon = R.drawable.zhunbeizhong;
                break;
            case STAGE_IN_PROGRESS:
                stageIcon = R.drawable.zaishouzhong;
                break;
        }
        return stageIcon;
    }
}
