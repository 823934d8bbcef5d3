/*
 * Redeems a coupon code the user types. A text watcher enables the exchange button only while the
 * field holds text. A click sends the code through HttpHelper with this activity as both
 * listeners, so the reply lands in onResponse or onErrorResponse. A reply with status "0" posts
 * CouponExchangedEvent, returns RESULT_OK and closes the screen; any other reply shows the
 * server's "value" text.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.model.CouponExchangedEvent;
import com.welrolix.util.ToastUtil;
import com.solravia.android.ulfybus.EventBus;

import org.json.JSONObject;

/**
 * 优惠券页 兑换优惠券
 */
public class ExchangeCouponActivity extends BaseActivity implements
        ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    @Bind(R.id.et_coupon)
    EditText etCoupon;
    @Bind(R.id.exchange)
    TextView exchange;

    @Override
    public void onResponse(Object response) {
        // The cast requires the HTTP layer to deliver a JSONObject for this request.
        JSONObject json = (JSONObject) response;
        handleExchangeResponse(json);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_coupon);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("兑换优惠券");
        ButterKnife.bind(this);
        etCoupon.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mm = s.toString();
                // Disables the button as soon as the field is cleared, so an empty code is blocked
                // here and again by the check in onClick.
                exchange.setEnabled(mm != null && mm.length() > 0);
            }
        });
    }

    @OnClick(R.id.exchange)
    public void onClick() {
        String exchangeCode = etCoupon.getText().toString();
        if (TextUtils.isEmpty(exchangeCode)) {
            ToastUtil.getInstance().showShort("请输入兑换码");
        } else {
            HttpHelper.getInstance().exchangeCoupon(exchangeCode, this, this);
        }
    }

    public void handleExchangeResponse(JSONObject response) {
        // optString returns an empty string for a missing key, so a reply without a status counts
        // as a failure and shows its "value" text, which may also be empty.
        String status = response.optString("status");
        if ("0".equals(status)) {
            // The event is posted before finish, so subscribers hear of the exchange before this
            // screen closes.
            EventBus.getDefault().post(new CouponExchangedEvent());
            setResult(RESULT_OK);
            finish();
            ToastUtil.getInstance().showShort("兑换成功");
        } else {
            String msg = response.optString("value");
            ToastUtil.getInstance().showShort(msg);
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Every network failure gets the same fixed message; the typed code stays in the field, so
        // the user can retry.
        ToastUtil.getInstance().showShort("网络错误");
    }

}
