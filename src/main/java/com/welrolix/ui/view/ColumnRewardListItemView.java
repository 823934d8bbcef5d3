/*
 * Renders one reward entry. bindData fills the avatar, name, date and price from a
 * ColunmRewardListItemBean, picks a role badge, and keeps the bean in item. Tapping the avatar or
 * the name starts UserInfoActivity with that bean's user id under "userId".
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
import com.welrolix.ui.bean.ColunmRewardListItemBean;
import com.welrolix.util.ImageLoader;

public class ColumnRewardListItemView extends ListItemView {
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.role)
    ImageView role;

    private ColunmRewardListItemBean item;

    public ColumnRewardListItemView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return inflater.inflate(R.layout.item_colunm_reward_list, null);
    }

    @Override
    public void bindData(Object data) {
        item = (ColunmRewardListItemBean) data;
        ImageLoader.loadPrefixedCircleImage(context, item.getHead_image(), avatar);
        userName.setText(item.getUsername());
        date.setText(item.getDate());
        // The money value is concatenated after a yuan sign with no formatting or rounding, so a
        // money of "8.80" shows as ¥8.80.
        price.setText("¥" + item.getMoney());


        // Codes "2", "3" and "4" show their badge, and every other code hides it. Hiding also
        // clears any badge shown by an earlier bindData call on the same view.
        switch (item.getRole()) {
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

    @OnClick({R.id.avatar, R.id.user_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
            case R.id.user_name:
                Intent intent = new Intent(context,UserInfoActivity.class);
                intent.putExtra("userId",item.getUser_id());
                context.startActivity(intent);
                break;
        }
    }
}
