/*
 * Sign-up form for one event. onCreate reads pgs_id from the intent and asks HttpHelper for the
 * event's details, passing this activity as both the response and the error listener. A response
 * goes to showDetail, which on status "0" parses the value object into a PgsDetailBean and fills
 * the image, name, date range, address and sign-up count. It then prefills the two input fields
 * from the cached User and only after that attaches the checkbox, rules and submit listeners. Any
 * other status shows the server's value text, and a network error shows a fixed toast; either way
 * the form gets no listeners.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.PgsDetailBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ToastUtil;
import com.solravia.android.entity.EntityCache;

import org.json.JSONObject;

public class SignPgsActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    @Bind(R.id.activityImageIV)
    ImageView activityImageIV;
    @Bind(R.id.activityNameTV)
    TextView activityNameTV;
    @Bind(R.id.peopleCountTV)
    TextView peopleCountTV;
    @Bind(R.id.userNameET)
    EditText userNameET;
    @Bind(R.id.userPhoneET)
    EditText userPhoneET;
    @Bind(R.id.activityAgrementCB)
    CheckBox activityAgrementCB;
    @Bind(R.id.activityAgrementTV)
    TextView activityAgrementTV;
    @Bind(R.id.liveAgrementLL)
    LinearLayout liveAgrementLL;
    @Bind(R.id.confirmSignUpTV)
    TextView confirmSignUpTV;
    @Bind(R.id.dateTV)
    TextView dateTV;
    @Bind(R.id.address)
    TextView address;
    /**
     * Set once in onCreate from the intent; null if the extra is absent.
     */
    String pgsId;

    @Override
    public void onResponse(Object response) {
        // The cast assumes getPgsInfo delivers a JSONObject to this listener.
        JSONObject detail = (JSONObject) response;
        showDetail(detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_pgs);
        // Binding must follow setContentView so the binder finds the views in this layout.
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("报名");
        pgsId = getIntent().getStringExtra("pgs_id");
        HttpHelper.getInstance().getPgsInfo(pgsId, this, this);
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }

    public void showDetail(JSONObject detail) {
        // A missing status never equals "0", so it takes the failure branch instead of throwing.
        if ("0".equals(detail.optString("status"))) {
            JSONObject value = detail.optJSONObject("value");
            PgsDetailBean pgsDetailBean = GsonUtils.getGson().fromJson(value.toString(), PgsDetailBean.class);
            ImageLoader.loadRoundedImage(this, pgsDetailBean.getImage(), activityImageIV);
            activityNameTV.setText(pgsDetailBean.getName());
            // Start and end are joined around 至, so values A and B show as A至B.
            dateTV.setText(pgsDetailBean.getStart_time() + "至" + pgsDetailBean.getEnd_time());
            address.setText(pgsDetailBean.getAddress());
            // A count of 12 shows as 已报名12人.
            peopleCountTV.setText("已报名" + pgsDetailBean.getUser_num() + "人");
            User user = EntityCache.getSerializable(User.class);
            userNameET.setText(user.getEmail());
            // Moves the cursor to the end of the prefilled text.
            userNameET.setSelection(user.getEmail().length());
            userPhoneET.setText(user.getAvatar());
            // Listeners are attached only after a successful load, so the form cannot be submitted
            // before the details arrive.
            activityAgrementCB.setOnCheckedChangeListener(new SignPgsCheckedListener(this));
            activityAgrementTV.setOnClickListener(new SignPgsRulesClickListener(this));
            confirmSignUpTV.setOnClickListener(new SignPgsSubmitClickListener(this));
        } else {
            // On failure the server's value field is shown as the message text.
            ToastUtil.getInstance().showShort(detail.optString("value"));
        }
    }
}
