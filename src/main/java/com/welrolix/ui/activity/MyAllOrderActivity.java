/*
 * Order hub with two rows: the seller row opens WebActivity on the server's seller order page with
 * the title bar hidden, and the buyer row opens MyOrdersActivity. Either choice finishes this
 * screen, so Back skips it. ButterKnife binds the views after setContentView.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.util.ServerUrls;

public class MyAllOrderActivity extends BaseActivity {

    @Bind(R.id.icon_buyer_order)
    ImageView iconBuyerOrder;
    @Bind(R.id.buyer_layout)
    RelativeLayout buyerLayout;
    @Bind(R.id.icon_seller_order)
    ImageView iconSellerOrder;
    @Bind(R.id.seller_layout)
    RelativeLayout sellerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_order);
        // Must follow setContentView, since binding looks up the views in that layout.
        ButterKnife.bind(this);
        if (getActionBar() != null){
            getActionBar().show();
        }
        setTitle("我的订单");
    }

    @OnClick({R.id.seller_layout, R.id.buyer_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seller_layout:
                // The URL is ServerUrls.baseUrl plus the seller order path with is_seller=1.
                startActivity(new Intent(this, WebActivity.class).putExtra("web_url",
                        ServerUrls.baseUrl + "/index.php/Weixin/User/my_order?is_seller=1").putExtra
                        ("is_show_titlebar", false));
                // Finishing after starting the next screen removes this hub from the back stack.
                finish();
                break;
            case R.id.buyer_layout:
                startActivity(new Intent(this, MyOrdersActivity.class));
                finish();
                break;
        }
    }

}
