/*
 * Supplies the cart-load request and turns its response into the cart page's display list. produce
 * builds a request that wraps a new GetMyShopCarSend. accept stores the returned cart on the page
 * and rebuilds page.items with one ProductSection per shop group, in the order getGroups returns
 * them.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.data.CartItemRequest;
import com.welrolix.infrastructure.task.data.ShopCarRequest;
import com.welrolix.infrastructure.http.entity.GetMyShopCarSend;
import com.welrolix.model.ProductSection;
import com.welrolix.model2.ShopGroup;
import com.solravia.android.loader.Converter;

/** 购物车加载源 */
class CartLoadSource implements Converter.Pipe<ShopCarRequest, CartItemRequest> {
    final ShoppingCartPage page;

    CartLoadSource(ShoppingCartPage page) {
        this.page = page;
    }

    @Override
    public ShopCarRequest produce() {
        ShopCarRequest request = new ShopCarRequest();
        request.shopCar = new GetMyShopCarSend();
        return request;
    }

    @Override
    public void accept(CartItemRequest requestJ) {
        // The cart is stored first because the loop below reads its groups and items back from
        // page.cart; a cart with no groups leaves items empty.
        page.cart = requestJ.cartItem;
        // 构造购物车列表
        page.items.clear();
        for (ShopGroup shopGroup : page.cart.getGroups()) {
            ProductSection section = new ProductSection(shopGroup, page.cart.getItems(shopGroup));
            page.items.add(section);
        }
    }
}
