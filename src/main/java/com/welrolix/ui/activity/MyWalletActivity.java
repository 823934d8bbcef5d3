/*
 * Shows the user's wallet balances and links to income details, withdrawal and bank-card screens.
 * onCreate inflates the layout and lets Butter Knife fill the view fields. Each onResume asks
 * HttpHelper for the wallet, with this activity as both success and error listener. A success
 * arrives in onResponse, which hands the JSON to updateWalletInfo to fill the two balance text
 * views; an error only shows a short toast.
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
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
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
    @Bind(R.id.back)
    TextView back;
    @Bind(R.id.right_text)
    TextView rightText;
    /**
     * The three amounts keep the strings from the last successful response; only money and
     * withdraw are put on screen.
     */
    private String withdrawAmount;
    private String commissionAmount;
    private String moneyAmount;

    @Override
    public void onResponse(Object response) {
        // The response is cast to JSONObject, so getMyWallet must deliver a JSON object to this
        // listener.
        updateWalletInfo((JSONObject) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume, not only once in onCreate, refreshes the balances when the
        // user comes back from a screen such as the withdrawal one.
        HttpHelper.getInstance().getMyWallet(this, this);
    }

    @OnClick({R.id.back, R.id.right_text, R.id.tixian, R.id.my_bank_card, R.id.notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right_text:// 收益明细
                startActivity(new Intent(MyWalletActivity.this, CommissionDetailsActivity.class));
                break;
            case R.id.tixian:// 提现
                startActivity(new Intent(MyWalletActivity.this, PostMoneyActivity.class));
                break;
            case R.id.my_bank_card:// 我的银行卡
                startActivity(new Intent(MyWalletActivity.this, MyBankCardActivity.class));
                break;
            case R.id.notice:
                break;
        }
    }


    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }

    /**
     * 更新钱包信息
     */
    public void updateWalletInfo(JSONObject response) {
        // Only status "0" changes the screen; any other status leaves the previous text in place.
        // optString yields an empty string for a missing key, so
        // {"status":"0","value":{"money":"12.50","withdraw":"3.00"}} shows ¥12.50 and ¥3.00, while
        // a missing money key shows just ¥.
        String status = response.optString("status");
        if ("0".equals(status)) {
            JSONObject jsonObj = response.optJSONObject("value");
            /**可提现额度*/
            withdrawAmount = jsonObj.optString("withdraw");
            /**账户总额*/
            moneyAmount = jsonObj.optString("money");
            /**收益总额*/
            commissionAmount = jsonObj.optString("commission");
            money.setText("¥" + moneyAmount);
            withDraw.setText("¥" + withdrawAmount);
        }
    }
}
