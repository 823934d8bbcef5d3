/*
 * Shows one joined user in a list: createView inflates the item layout, the matching binder fills
 * the annotated fields, and bindData fills those views from a PgsJoinUserListItemBean and attaches
 * click listeners. The bean stays in joinUserBean for those listeners, which receive this view.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welrolix.R;
import com.welrolix.ui.bean.PgsJoinUserListItemBean;
import com.welrolix.util.ImageLoader;

// 这个类表示列表中item对应的布局文件
public class PgsJoinUserListItemView extends ListItemView {
    @Bind(R.id.avatar) ImageView avatar;
    @Bind(R.id.user_name) TextView userName;
    @Bind(R.id.role) ImageView role;
    @Bind(R.id.communication) TextView communication;
    PgsJoinUserListItemBean joinUserBean;

    public PgsJoinUserListItemView(Context context) {
        super(context);
    }
    @Override
    public View createView() {
        // With a null root, layout_ attributes on the layout's top view are ignored when it is
        // inflated.
        return inflater.inflate(R.layout.item_pgs_join_user_list, null);
    }
    @Override
    public void bindData(Object t) {
        joinUserBean = (PgsJoinUserListItemBean) t;
        ImageLoader.loadPrefixedCircleImage(context, joinUserBean.getHead_image(), avatar);
        userName.setText(joinUserBean.getUsername());
        // A switch on a String throws NullPointerException if the role is null. Roles 2, 3 and 4
        // each get their own badge, and any other value hides it with GONE so it takes no space.
        switch (joinUserBean.getRole()) {
            case "2":
                role.setImageResource(R.drawable.icon_shengchan_nor);
                role.setVisibility(View.VISIBLE);
                break;
            case "3":
                role.setImageResource(R.drawable.icon_bao_nor);
                role.setVisibility(View.VISIBLE);
                break;
            case "4":
                role.setImageResource(R.drawable.icon_zhuanjia_nor);
                role.setVisibility(View.VISIBLE);
                break;
            default:
                role.setVisibility(View.GONE);
                break;
        }
        // Every branch here and above sets visibility explicitly, so binding a new bean never
        // keeps state from the previous one.
        if (joinUserBean.is_volunteers()) {
            communication.setVisibility(View.VISIBLE);
        } else {
            communication.setVisibility(View.GONE);
        }

        avatar.setOnClickListener(new JoinUserClickListener(this));
        communication.setOnClickListener(new CommunicationClickListener(this));
    }
}
