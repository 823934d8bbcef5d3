/*
 * Connects AddressEditPage to a Converter pipe. produce() builds an OrderRequest from the page's
 * region and original. accept() takes the DislikeRequest result, stores its dislike as the page's
 * address and rebuilds rows with one SpecSection per item key.
 */
package com.welrolix.page;

import com.welrolix.model2.OrderLine;
import com.welrolix.infrastructure.task.data.DislikeRequest;
import com.welrolix.infrastructure.task.data.OrderRequest;
import com.welrolix.model.SpecSection;
import com.solravia.android.loader.Converter;

import java.util.ArrayList;

class AddressEditHandler implements Converter.Pipe {
    final AddressEditPage page;

    AddressEditHandler(AddressEditPage outer) {
        page = outer;
    }

    @Override
    public void accept(Object data) {
        // The cast throws ClassCastException if the pipe delivers anything other than a
        // DislikeRequest.
        applyResult((DislikeRequest) data);
    }

    @Override
    public Object produce() {
        return buildRequest();
    }

    public OrderRequest buildRequest() {
        OrderRequest request = new OrderRequest();
        request.items = page.region;
        request.order = page.original;
        return request;
    }

    public void applyResult(DislikeRequest response) {
        page.address = response.dislike;
        // rows is replaced with a new list rather than cleared, so code holding the old list still
        // sees the old sections.
        page.rows = new ArrayList<Object>();

        for (OrderLine line : page.address.getItemKeys()) {
            SpecSection section = new SpecSection(line, page.address.getItems(line));
            page.rows.add(section);
        }

        // 沿用原有的两个字段
        if (page.original != null) {
            // Writes the original's title and description over the orderId and status of the
            // returned address; skipped when original is null.
            page.address.orderId = page.original.title;
            page.address.status = page.original.description;
        }
    }
}
