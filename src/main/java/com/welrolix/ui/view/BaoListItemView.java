/*
 * Renders one selectable user row from a BaoUser. bindData fills the avatar and name, shows one of
 * two selection icons based on is_check, and picks a role badge. The user is kept so that tapping
 * the avatar or the name opens UserInfoActivity with the user's id as "userId".
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.BaoUser;
import com.welrolix.util.ImageLoader;

public class BaoListItemView extends ListItemView{
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.role)
    ImageView role;
    @Bind(R.id.select)
    ImageView select;
    private BaoUser user;

    public BaoListItemView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return inflater.inflate(R.layout.item_bao_list, null);
    }

    @Override
    public void bindData(Object data) {
        user = (BaoUser) data;
        ImageLoader.loadPrefixedCircleImage(context, user.getHead_image(), avatar);
        userName.setText(user.getUsername());
        // The icon only reflects is_check; nothing in this view changes that flag.
        if (user.is_check()) {
            select.setImageResource(R.drawable.icon_selected_nor);
        } else {
            select.setImageResource(R.drawable.icon_selected1_nor);
        }
        // Codes "2", "3" and "4" map to their own badge drawables and make the badge visible; any
        // other code hides it. A null role would throw from the String switch.
        switch (user.getRole()) {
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
    }

    @OnClick({R.id.avatar,R.id.user_name})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.user_name:
            case R.id.avatar:
                context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId",user.getUser_id()));
              break;

        }
    }
}
