/*
 * Models a result made of an Integer status and a nested order value, which holds an order ID and
 * an array of order goods. Each goods entry carries the IDs that refer back to its order, shop,
 * goods, size and parameter, plus display fields such as name, image, price and count. Unlike
 * LoadAddressInfoRecv, none of these classes implement Serializable.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyArray;
import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;
import com.solravia.core.entity.EntityArray;

/** 加载订单评价信息 */
@UlfyObject
public class LoadOrderEvaluateRecv extends BaseSend {

    @UlfyKey
    public Integer status;
    @UlfyKey
    public OrderRecv value;

    @UlfyObject
    public static class OrderRecv {

        @UlfyKey
        public OrderGoodArray goods;// 已拆分成商品的所有订单商品  , array
        @UlfyKey
        public String order_id;// 订单ID

    }

    /**
     * The clazz value makes each element an OrderGoodRecv.
     */
    @UlfyArray(clazz = OrderGoodRecv.class)
    public static class OrderGoodArray extends EntityArray {

    }

    @UlfyObject
    public static class OrderGoodRecv {

        @UlfyKey
        public String goods_id;// 商品ID
        @UlfyKey
        public String image;// 商品图片
        @UlfyKey
        public String name;// 商品名称
        @UlfyKey
        public Integer num;// 商品个数
        @UlfyKey
        public String order_goods_id;// 订单商品ID
        @UlfyKey
        public String order_id;// 订单ID
        @UlfyKey
        public Double price;// 商品价格
        @UlfyKey
        public String shop_id;// 商店ID
        @UlfyKey
        public String size_id;// 规格ID
        @UlfyKey
        public String user_id;// 住持ID
        @UlfyKey
        public String ver_id;// 类型ID

    }

}
