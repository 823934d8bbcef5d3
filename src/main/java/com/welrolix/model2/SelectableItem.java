package com.welrolix.model2;

import java.io.Serializable;

/**
 * 选择项目
 */
public class SelectableItem implements Serializable {
    /**
     * One goods line with its own quantity and selection flag.
     */
    public String label; // 名称
    public Goods goods; // 货物
    public int quantity; // 数量
    public boolean selected; // 选择状态
}
