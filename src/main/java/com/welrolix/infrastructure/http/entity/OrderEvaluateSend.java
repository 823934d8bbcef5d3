/*
 * Describes one evaluation of a whole order: the overall text and star count, plus a comment array
 * with one entry per order goods. Each entry repeats the order ID and adds the goods, shop, size
 * and parameter IDs along with its own text, image and star count. These entries mirror the goods
 * entries in LoadOrderEvaluateRecv.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyArray;
import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;
import com.solravia.core.entity.EntityArray;

/** 提交对商品的评价 */
@UlfyObject
public class OrderEvaluateSend extends BaseSend {

    @UlfyKey
    public String content;// 整单评价
    @UlfyKey
    public String order_id;// 订单ID
    @UlfyKey
    public Integer star;// 整单评分星星数
    /**
     * The key is comment, but the field holds per-goods entries rather than a single text.
     */
    @UlfyKey
    public OrderGoodSendArray comment;// 订单商品  []

    @UlfyArray(clazz = OrderGoodSend.class)
    public static class OrderGoodSendArray extends EntityArray {

    }

    @UlfyObject
    public static class OrderGoodSend {

        @UlfyKey
        public String content;// 内容
        @UlfyKey
        public String goods_id;// 商品ID
        @UlfyKey
        public String image;// 图片
        @UlfyKey
        public String order_goods_id;// 订单商品ID
        @UlfyKey
        public String order_id;// 订单ID
        @UlfyKey
        public String shop_id;// 店铺ID
        @UlfyKey
        public String size_id;// 规格ID
        /**
         * This star count applies to one goods entry and is separate from the order-level star
         * above.
         */
        @UlfyKey
        public Integer star;// 商品评分
        @UlfyKey
        public String ver_id;// 参数ID

    }
}
