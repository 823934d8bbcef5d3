package com.welrolix.model2;

import java.io.Serializable;

/**
 * 商品分类（Goods.category）
 */
public class Category implements Serializable {
}
