/*
 * Shows one shop entry in a user profile as a single name text, taken from source.getArea() of the
 * bound RowList.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.RowList;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 用户信息中的店铺item
 */
@Layout(id = R.layout.cell_user_info_shop)
public class UserInfoShopCell extends BaseCell {
    @ViewById(id = R.id.shopLL) private LinearLayout shopLayout;
    @ViewById(id = R.id.nameTV) private TextView nameText;
    private RowList shopData;

    public UserInfoShopCell(Context context) {
        super(context);
        initView(context);
    }

    public UserInfoShopCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Empty; both constructors call it after super, so view setup added here runs on either path.
     */
    private void initView(Context context) {
    }

    @Override
    public void bindData(Object data) {
        shopData = (RowList) data;
        nameText.setText(shopData.source.getArea());
    }
}
