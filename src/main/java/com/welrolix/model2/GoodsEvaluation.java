/*
 * Plain record of one goods review with public fields; score and count are ints and the rest are
 * strings.
 */
package com.welrolix.model2;

/**
 * 商品评价
 */
public class GoodsEvaluation {
    public String id;
    public String userId;
    public String nickname;   // 评价者名称
    public String avatar;     // 评价者头像
    public String content;
    public String date;
    public int score;         // 评分（星级）
    public String spec;       // 购买的规格
    public int count;         // 购买的数量
}
