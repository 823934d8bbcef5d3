/*
 * Asks TypeCarouselApi for carousel entries for a given above value and turns the response's
 * "value" array into Carousel objects, one per element, in array order.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.TypeCarouselApi;
import com.welrolix.infrastructure.http.entity.GetTypeCarouselSend;
import com.welrolix.infrastructure.http.parser.CarouselParser;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarouselLoader {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    /**
     * Status 0 in the response means success, and any other status throws an Exception whose
     * message is the response's "value" text. A missing or empty array gives a new empty list, not
     * null.
     */
    public List<Carousel> fetchCarousels(int above) throws Exception {
        GetTypeCarouselSend send = new GetTypeCarouselSend();
        send.above = above;
        JSONObject jsonObject = TypeCarouselApi.getTypeCarousel(send);
        if (jsonObject.optInt("status") == 0) {
            JSONArray valueArray = jsonObject.optJSONArray("value");
            if (valueArray != null && valueArray.length() != 0) {
                List<Carousel> carousels = new LinkedList<>();
                CarouselParser carouselParser = new CarouselParser();
                for (int i = 0; i < valueArray.length(); ++i) {
                    carousels.add(carouselParser.parseCarousel(valueArray.optJSONObject(i)));
                }
                return carousels;
            } else {
                return new LinkedList<>();
            }
        } else {
            throw new Exception(jsonObject.optString("value"));
        }
    }
}
