/*
 * Shows one role badge image for a BadgeItem.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.BadgeItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_user_info_role)
public class UserInfoRoleCell extends BaseCell
{
    @ViewById(id = R.id.roleIV) private ImageView roleImage;
    /*data*/ private BadgeItem userRoleData;

    public UserInfoRoleCell(Context context)
    {
        super(context);
        init(context);
    }

    public UserInfoRoleCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * Empty; nothing is prepared before bind.
     */
    private void init(Context context)
    {

    }

    @Override
    public void bind(Object data)
    {
        // data must be a BadgeItem; any other type throws ClassCastException.
        userRoleData = (BadgeItem) data;
        // The view shows whatever drawable id getIconRes returns, so the item alone decides the
        // badge.
        roleImage.setImageResource(userRoleData.getIconRes());
    }
}
