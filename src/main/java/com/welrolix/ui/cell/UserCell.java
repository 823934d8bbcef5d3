/*
 * Fills one list row with a user: setData casts the given object to UserInfo, hands a square
 * avatar request to the shared ImageLoader and sets the two text views. Those views are injected
 * from the ids annotated on the fields, and the cell ignores any adapter passed to it.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.entity.UserInfo;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.image.ImageRatio;
import com.solravia.android.image.ImageRequest;
import com.solravia.android.ui_inject.Layout;
import com.solravia.android.ui_inject.ViewById;

@Layout(id = R.layout.cell_yonghu)
public class UserCell extends BaseCell {
    @ViewById(id = R.id.touxiangIV)
    private ImageView avatar;
    @ViewById(id = R.id.nichengTV)
    private TextView nickname;
    @ViewById(id = R.id.zhanghaoTV)
    private TextView account;

    private UserInfo user;

    public UserCell(Context context) {
        super(context);
    }

    public UserCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(Object data) {
        // Any object that is not a UserInfo throws ClassCastException here, before a view is
        // touched.
        user = (UserInfo)data;
        ImageRequest imageRequest = new ImageRequest(getContext(), "http://upload.sample.example/" + user.avatarPath, avatar, 4)
                .setRatio(new ImageRatio(1, 1)).setDefaultImage(R.drawable.ic_tou);
        ImageLoader.getInstance().load(imageRequest);
        nickname.setText(user.nickname);
        account.setText(user.account);
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {}
}
