/*
 * Converter pipe for AddressEditPage's load task. produce() wraps page.address in a
 * UserRoleRequest; accept() casts the result to UserRoleResponse and discards it.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.data.UserRoleResponse;
import com.welrolix.infrastructure.task.data.UserRoleRequest;
import com.solravia.android.loader.Converter;

class AddressSubmitHandler implements Converter.Pipe {
    final AddressEditPage page;

    AddressSubmitHandler(AddressEditPage outer) {
        page = outer;
    }

    @Override
    public void accept(Object data) {
        handleResult((UserRoleResponse) data);
    }

    @Override
    public Object produce() {
        return buildRequest();
    }

    public UserRoleRequest buildRequest() {
        UserRoleRequest request = new UserRoleRequest();
        // For example, a page with region set sends type 1, and one without region sends type 2.
        request.type = page.region != null ? 1 : 2;

        request.sendData = this.page.address;
        return request;
    }

    public void handleResult(UserRoleResponse response) {
        // 不做处理
    }
}
