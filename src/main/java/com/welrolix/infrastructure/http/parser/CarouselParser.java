/*
 * Builds a Carousel from one server JSON item by copying image, url, type and title.
 */
package com.welrolix.infrastructure.http.parser;

import com.welrolix.model2.Carousel;

import org.json.JSONObject;

/**
 * 轮播图解析
 */
public class CarouselParser {

    /**
     * 解析轮播图列表中的一项
     *
     * @param data 服务器返回的轮播图数据（carousel_id, image, type, url, title）
     * @return 轮播图
     */
    public Carousel parseCarousel(JSONObject data) {
        // There is no null check, so data must be non-null; a null argument fails at the first
        // optString call.
        Carousel carousel = new Carousel();
        carousel.setImageUrl(data.optString("image"));
        carousel.setLink(data.optString("url"));
        carousel.setType(data.optInt("type"));
        carousel.setTitle(data.optString("title"));
        return carousel;
    }
}
