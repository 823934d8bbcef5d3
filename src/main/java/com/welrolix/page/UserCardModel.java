/*
 * Builds the personal card page from the cached user: the avatar comes from the province field,
 * the name from the email field, and the share link from the server base URL plus the user id.
 */
package com.welrolix.page;

import com.welrolix.model2.User;
import com.welrolix.ui.view.MyQrCodeView;
import com.welrolix.util.ServerUrls;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * 个人名片页面的后台数据
 */

public class UserCardModel extends BasePage {
    public String avatarUrl; // 当前用户的头像
    public String displayName; // 显示的名字
    public String cardUrl; // 名片的二维码分享链接

    public UserCardModel() {
        // The constructor reads the cache at once and dereferences the result, so a user must be
        // cached before this model is created.
        User currentUser = EntityCache.getSerializable(User.class);
        avatarUrl = currentUser.getProvince();
        displayName = currentUser.getEmail();
        cardUrl = ServerUrls.baseUrl + "/index.php/Weixin/User/card?type=1&user_id="
                + currentUser.getUserId();
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return MyQrCodeView.class;
    }
}
