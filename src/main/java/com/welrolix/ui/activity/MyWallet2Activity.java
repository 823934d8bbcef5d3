/*
 * Shows the user's wallet. onCreate binds the views, adds a 明细 title-bar link to
 * CommissionDetailsActivity and requests the wallet from HttpHelper, with this activity as both
 * listeners. parseWallet fills in the balance and withdrawable amounts only when the reply has
 * status "0"; other statuses leave the views unchanged, and only a network error shows a toast.
 * Clicks open MyBankCardActivity or PostMoneyActivity.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.net.NetworkError;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

public class MyWallet2Activity extends BaseActivity implements ResponseCallbacks.ResponseListener, ResponseCallbacks.ErrorListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.title2)
    TextView title2;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.tixian)
    TextView tixian;
    @Bind(R.id.icon_bankcard)
    ImageView iconBankcard;
    @Bind(R.id.my_bank_card)
    LinearLayout myBankCard;
    @Bind(R.id.notice)
    ImageView notice;
    @Bind(R.id.with_draw)
    TextView withDraw;
    /**
     * Raw strings from the last successful reply, stored exactly as the server sent them.
     */
    private String withdrawAmount;
    private String balance;
    private String commission;

    @Override
    public void onResponse(Object o) {
        // Assumes the HttpHelper always hands this listener a JSONObject.
        parseWallet((JSONObject) o);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_wallet);
        // Must follow setContentView, so the ids are found in this layout.
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("我的钱包");
        setRightText("明细");
        // The title bar holds 返回 and 明细, so the layout's own row for them is hidden here.
        findViewById(R.id.wallet_bar_act2).setVisibility(View.GONE);
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWallet2Activity.this, CommissionDetailsActivity.class));
            }
        });
        // The reply arrives later through onResponse or onErrorResponse; until then the amounts
        // show whatever the layout holds.
        HttpHelper.getInstance().getMyWallet(this, this);
    }

    @OnClick({R.id.tixian, R.id.my_bank_card, R.id.notice})
    public void onClick(View view) {
        // tixian opens PostMoneyActivity and my_bank_card opens MyBankCardActivity; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.my_bank_card:
                startActivity(new Intent(this, MyBankCardActivity.class));
                break;
            case R.id.tixian:
                startActivity(new Intent(this, PostMoneyActivity.class));
                break;
        }
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
        ToastUtil.getInstance().showShort("网络错误");

    }

    /**
     * 设置布局
     */
    public void parseWallet(JSONObject result) {
        // Example: status "0" with a value of {money: "12.50", withdraw: "3"} shows ¥12.50 as the
        // balance and ¥3 as the withdrawable amount.
        String status = result.optString("status");
        if ("0".equals(status)) {
            JSONObject value = result.optJSONObject("value");
            withdrawAmount = value.optString("withdraw");
            balance = value.optString("money");
            commission = value.optString("commission");

            money.setText("¥" + balance);
            withDraw.setText("¥" + withdrawAmount);
        }
    }


}
