/*
 * Builds the profile page. onCreateView inflates the layout and binds the annotated views.
 * onViewCreated reads the cached User and fills in the avatar, name, id, follower count and the
 * rows that depend on role. onClick opens the screen for the tapped row, except that the shop row
 * may first ask the server for shop status, whose answer returns through onResponse to
 * handleShopStatus or through onErrorResponse. refresh and the result of request 400 reread the
 * cache to update the header, and userProfile, first set in onViewCreated, is shared by all of
 * these.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.ui.activity.EditMyInfoActivity;
import com.welrolix.ui.activity.MyActivityActivity;
import com.welrolix.ui.activity.MyAllOrderActivity;
import com.welrolix.ui.activity.MyAnboActivity;
import com.welrolix.ui.activity.MyCollectActivity;
import com.welrolix.ui.activity.UserNotesActivity;
import com.welrolix.ui.activity.MyReceiveGoodAddressActivity;
import com.welrolix.ui.activity.MyScanActivity;
import com.welrolix.ui.activity.MyWallet2Activity;
import com.welrolix.ui.activity.OpenShopActivity;
import com.welrolix.ui.activity.PickRoleActivity;
import com.welrolix.ui.activity.SettingActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.solravia.android.entity.EntityCache;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class MeFragment2 extends BaseFragment implements ResponseListener,ErrorListener {

    /**
     * Fields are package-private because the binder in this package assigns them directly. They
     * are null outside the span between bind in onCreateView and unbind in onDestroyView.
     */
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.role)
    ImageView role;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.welrolix_id)
    TextView welrolixId;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.my_collect)
    TextView myCollect;
    @Bind(R.id.my_note)
    TextView myNote;
    @Bind(R.id.my_activity)
    TextView myActivity;
    @Bind(R.id.my_order)
    TextView myOrder;
    @Bind(R.id.second_layout)
    LinearLayout secondLayout;
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.icon_anbo)
    ImageView iconAnbo;
    @Bind(R.id.anbo_layout)
    RelativeLayout anboLayout;
    @Bind(R.id.icon_wallet)
    ImageView iconWallet;
    @Bind(R.id.wallet_layout)
    RelativeLayout walletLayout;
    @Bind(R.id.icon_address)
    ImageView iconAddress;
    @Bind(R.id.address_layout)
    RelativeLayout addressLayout;
    @Bind(R.id.icon_receiver)
    ImageView iconReceiver;
    @Bind(R.id.receiver_layout)
    RelativeLayout receiverLayout;
    @Bind(R.id.icon_team_buy)
    ImageView iconTeamBuy;
    @Bind(R.id.team_buy_layout)
    RelativeLayout teamBuyLayout;
    @Bind(R.id.icon_shop)
    ImageView iconShop;
    @Bind(R.id.shop_layout)
    RelativeLayout shopLayout;
    @Bind(R.id.icon_status_application)
    ImageView iconStatusApplication;
    @Bind(R.id.status_application_layout)
    RelativeLayout statusApplicationLayout;
    @Bind(R.id.bottom_line)
    View bottomLine;
    @Bind(R.id.icon_setting)
    ImageView iconSetting;
    @Bind(R.id.setting_layout)
    RelativeLayout settingLayout;
    @Bind(R.id.fans_num)
    TextView fansNum;
    @Bind(R.id.qr_code)
    ImageView qrCode;
    @Bind(R.id.receiver_layout_top_line)
    View receiverLayoutTopLine;
    @Bind(R.id.team_buy_layout_bottom_line)
    View teamBuyLayoutBottomLine;
    @Bind(R.id.shop_text)
    TextView shopText;
    @Bind(R.id.status_application_text)
    TextView statusApplicationText;

    private View rootView;
    /**
     * Set from the cache in onViewCreated and replaced on refresh or a 400 result. onClick reads
     * it, so clicks rely on onViewCreated having run first.
     */
    private User userProfile;

    /**
     * The shop status request in onClick is the only call here that passes this fragment as its
     * listener, so the response is cast to JSONObject without a check.
     */
    @Override
    public void onResponse(Object response) {
        handleShopStatus((JSONObject) response);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me,container,false);
        // Binding must come after the inflate and before onViewCreated, which writes to the bound
        // fields. It also attaches the click listeners that call onClick.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache is read on every call, which is what lets refresh show changes saved
        // elsewhere.
        userProfile = EntityCache.getSerializable(User.class);

        // The avatar address is the upload base followed by getProvince(), and the transformation
        // crops the image to a circle.
        Glide.with(this)
                .load("http://upload.sample.example/" + userProfile.getProvince())
                .transform(new CircleCropTransformation(getActivity()))
                .into(avatar);
        userName.setText(userProfile.getEmail());
        if (TextUtils.isEmpty(userProfile.getJob())) {
            welrolixId.setText("星禾ID：未设置");
        } else {
            welrolixId.setText("星禾ID："+userProfile.getJob());
        }
        int fansNum1 = userProfile.getFollowerCount();
        // Counts above 10000 are shown in units of 10000 with one decimal. For example, 12345
        // gives 1.2345, which the ###.0 pattern rounds to 1.2. A count of exactly 10000 takes the
        // else branch and is shown as 10000.
        if (fansNum1 > 10000) {
            DecimalFormat df = new DecimalFormat("###.0");
            fansNum.setText("粉丝：" + df.format(((double)fansNum1/10000)) + "万");
        } else {
            fansNum.setText("粉丝：" + fansNum1);
        }
        // Role 2 gets the existing-shop label. Every other role gets the open-shop label and, on
        // tap, the server check in onClick.
        if (userProfile.getRole() == 2) {
            shopText.setText("我的店铺");
        } else {
        	shopText.setText("我要开店");
        }
        // Roles other than 2, 3 and 4 set no badge, so the image is left as it was.
        switch (userProfile.getRole()) {
            case 2: //生产者
                role.setImageResource(R.drawable.icon_avatar_producer_nor);
                break;
            case 3: //服务者
                role.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                break;
            case 4: //专家
                role.setImageResource(R.drawable.icon_avatar_expert_nor);
                break;
        }

        // Only role 1 gets the apply label; every other role gets the modify label.
        if (userProfile.getRole() == 1) {
            statusApplicationText.setText("身份申请");
        } else {
            statusApplicationText.setText("身份修改");
        }

        // Each branch sets visibility explicitly, so a refresh can also hide a row that was shown
        // before.
        if (userProfile.isReceiver()) {
            receiverLayout.setVisibility(View.VISIBLE);
        } else {
            receiverLayout.setVisibility(View.GONE);
        }

        if (userProfile.isTeamBuy()) {
            teamBuyLayout.setVisibility(View.VISIBLE);
        } else {
            teamBuyLayout.setVisibility(View.GONE);
        }


    }

    /**
     * 重新读取缓存的用户资料并刷新头部和各行
     */
    public void refresh() {
        // getView() is null before onCreateView and after onDestroyView, so the call does nothing
        // at those times. Otherwise the whole setup reruns with a null saved state.
        if (getView() != null) {
            onViewCreated(getView(), null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so nothing may touch them until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is a static constant read through the activity instance, and getActivity()
        // must be non-null here.
        if (getActivity().RESULT_OK == resultCode) {
            switch (requestCode) {
                // 400 is the request code used for the top_layout edit screen. Only the avatar,
                // name and id are redrawn, the id in its parenthesised form, while follower count,
                // role and rows keep their old values until refresh.
                case 400:
                    userProfile = EntityCache.getSerializable(User.class);
                    Glide.with(this).load("http://upload.sample.example/" + userProfile.getProvince()).
                            transform(new CircleCropTransformation(getActivity())).into(avatar);
                    userName.setText(userProfile.getEmail());
                    if (TextUtils.isEmpty(userProfile.getJob())) {
                        welrolixId.setText("(星禾ID：未设置)");
                    } else {
                        welrolixId.setText("(星禾ID：" + userProfile.getJob() + ")");
                    }
                    break;
            }
        }
    }

    /**
     * All 14 ids share this handler, which tells them apart by view id; a view not listed here
     * never reaches it.
     */
    @OnClick({R.id.top_layout, R.id.qr_code, R.id.my_collect, R.id.my_note,
            R.id.my_activity, R.id.my_order, R.id.anbo_layout, R.id.wallet_layout,
            R.id.address_layout, R.id.receiver_layout, R.id.team_buy_layout, R.id.shop_layout, R.id.status_application_layout
            , R.id.setting_layout})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.top_layout:
                intent = new Intent(getActivity(), EditMyInfoActivity.class);
                startActivityForResult(intent, 400);
                break;
            case R.id.qr_code:
                startActivity(new Intent(getActivity(), MyScanActivity.class));
                break;
            case R.id.my_collect:
                startActivity(new Intent(getActivity(),MyCollectActivity.class));
                break;
            case R.id.my_note:
                startActivity(new Intent(getActivity(),UserNotesActivity.class).putExtra("userId", userProfile.getUserId()));
                break;
            case R.id.my_activity:
                startActivity(new Intent(getActivity(),MyActivityActivity.class));
                break;
            case R.id.my_order:
                startActivity(new Intent(getActivity(),MyAllOrderActivity.class));
                break;
            case R.id.anbo_layout:
                startActivity(new Intent(getActivity(),MyAnboActivity.class));
                break;
            case R.id.wallet_layout:
                startActivity(new Intent(getActivity(),MyWallet2Activity.class));
                break;
            case R.id.address_layout:
                startActivity(new Intent(getActivity(),MyReceiveGoodAddressActivity.class));
                break;
            case R.id.receiver_layout:
                // Both web rows build web_url by appending a profile value, getTag or
                // getTeamBuyUrl, to ServerUrls.baseUrl.
                startActivity(new Intent(getActivity(),WebActivity.class).
                        putExtra("web_url", ServerUrls.baseUrl + userProfile.getTag()));
                break;
            case R.id.team_buy_layout:
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("web_url", ServerUrls.baseUrl + userProfile.getTeamBuyUrl()));
                break;
            case R.id.shop_layout:
                // Role 2 goes straight to the merchant page. Other roles ask the server first,
                // with this fragment as both listeners, and the decision is made later in
                // handleShopStatus.
                if (userProfile.getRole() == 2) {
                    startActivity(new Intent(getActivity(),WebActivity.class).
                            putExtra("web_url",ServerUrls.baseUrl + "/index.php/Merchant/Account/index"));
                } else {
                    HttpHelper.getInstance().requestShopStatus(userProfile.getShopCheckKey(), this, this);
                }
                break;
            case R.id.status_application_layout://身份申请
                // The role picker is started with useFor set to 1.
                startActivity(new Intent(getActivity(),PickRoleActivity.class).putExtra("useFor",1));
                break;
            case R.id.setting_layout:
                startActivity(new Intent(getActivity(),SettingActivity.class));
                break;

        }

    }



    /**
     * With status "0", the value field is read as an integer check result; with any other status,
     * value is shown as text.
     */
    public void handleShopStatus(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            // A fragment that left its activity before the answer came starts nothing.
            if (!isAdded()) {
                return;
            }
            int checkResult = response.optInt("value");
            // Results 0 and 1 both open OpenShopActivity and pass the number on as checkResult,
            // while 2 opens the merchant page. Any other number starts nothing.
            if (checkResult == 0) {
                startActivity(new Intent(getActivity(),OpenShopActivity.class).putExtra("checkResult",checkResult));
            } else if (checkResult == 1) {
                startActivity(new Intent(getActivity(),OpenShopActivity.class).putExtra("checkResult",checkResult));
            } else if (checkResult == 2){
                startActivity(new Intent(getActivity(),WebActivity.class).
                        putExtra("web_url",ServerUrls.baseUrl + "/index.php/Merchant/Account/index"));
            }
        } else {
            // This toast is shown whether or not the fragment is still added.
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }


    @Override
    public void onErrorResponse(NetworkError error) {
        // Every network failure shows the same fixed text. No retry is made, and the shop row can
        // be tapped again.
        ToastUtil.getInstance().showShort("网络错误");
    }
}
