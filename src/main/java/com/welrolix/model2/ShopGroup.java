/*
 * Wraps a Shop with a selection flag; GroupSelection keys its item lists by instances of it.
 */
package com.welrolix.model2;

import java.io.Serializable;

/**
 * 商店Group
 */
public class ShopGroup implements Serializable {
    public Shop shop; // 商店实体
    public boolean selected; // 选择状态
}
