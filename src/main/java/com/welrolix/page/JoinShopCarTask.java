/*
 * Pipe that feeds a cart-join request into SubmitOperationTask, building it from the
 * GoodsSizeSelectModel state at the moment produce is called.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.entity.JoinShopCarSend;
import com.welrolix.infrastructure.task.data.JoinShopCarResponse;
import com.welrolix.infrastructure.task.data.JoinShopCarRequest;
import com.solravia.android.loader.Converter;

class JoinShopCarTask implements Converter.Pipe<JoinShopCarRequest, JoinShopCarResponse> {
    final GoodsSizeSelectModel model;

    JoinShopCarTask(GoodsSizeSelectModel model) {
        this.model = model;
    }

    @Override
    public JoinShopCarRequest produce() {
        return buildParam();
    }

    @Override
    public void accept(JoinShopCarResponse data) {

    }

    /**
     * Reads the model's current quantity and selectedSize, so changes made after createJoinTask
     * but before produce are included; selectedSize.goodsId supplies the size id.
     */
    public JoinShopCarRequest buildParam() {
        JoinShopCarRequest request = new JoinShopCarRequest();
        request.joinShopCar = new JoinShopCarSend();
        request.joinShopCar.shop_id = model.goods.seller.getShopId();
        request.joinShopCar.goods_id = model.goods.id;
        request.joinShopCar.ver_id = model.goods.name;
        request.joinShopCar.size_id = model.selectedSize.goodsId;
        request.joinShopCar.num = model.quantity;
        return request;
    }
}
