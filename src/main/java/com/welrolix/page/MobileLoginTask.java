package com.welrolix.page;

import com.welrolix.R;
import com.welrolix.infrastructure.crypto.DeviceIdUtil;
import com.welrolix.infrastructure.http.api.LoginApi;
import com.welrolix.infrastructure.http.entity.LoginSend;
import com.welrolix.model2.User;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.db.HuanXinDBManager;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

import org.json.JSONObject;

class MobileLoginTask implements WorkTask.Worker {
    final MobileLoginModel owner;

    MobileLoginTask(MobileLoginModel o) {
        owner = o;
    }

    @Override
    public void doWork(WorkTask task) {
        task.notifyStart(ActivityLauncher.getContext().getString(R.string.mobile_verify_login_login_start_tip));
        try {
            LoginSend req = new LoginSend();
            req.mobile = owner.mobile;
            req.code = owner.verifyCode;
            req.mobile_id = DeviceIdUtil.getDeviceId2();
            req.mobile_type = 2;
            JSONObject getter = LoginApi.login(req);
            if (getter.getInt("status") != 0) {
                throw new Exception(getter.optString("value"));
            }
            JSONObject data = getter.optJSONObject("value");
            User user = new User();
            user.setUserId(data.optString("id"));
            user.setAvatar(data.optString("mobile"));
            user.setPhone(data.optString("name"));
            user.setEmail(data.optString("username"));
            user.setCity(data.optString("eamil"));
            user.setProvince(data.optString("head_image"));
            user.setCompany(data.optString("hx_password"));
            user.setAge(data.optInt("account_id"));
            user.setJob(data.optString("welrolix_id"));
            user.setGender(data.optInt("welrolix_id_status"));
            user.setRole(data.optInt("role"));
            user.setLevel(data.optInt("sex"));
            user.setSchool(data.optString("autograph"));
            user.setLikeCount(data.optInt("country_id"));
            user.setShareCount(data.optInt("province_id"));
            user.setCoinCount(data.optInt("point_balance"));
            user.setCommentCount(data.optInt("city_id"));
            user.setHobby(data.optString("card_id"));
            user.setFollowerCount(data.optInt("fans_num"));
            user.setTag(data.optString("receiver_url"));
            user.setReceiver(data.optInt("is_receiver") == 1);
            user.setTeamBuy(data.optInt("is_team_buy") == 1);
            user.setTeamBuyUrl(data.optString("team_buy_url"));
            user.setShopCheckKey(data.optString("shop_check_key"));

            owner.postAlias(user.getUserId()); // JPush设置别名

            HuanXinDBManager.getInstance().closeDB();
            /* 缓存用户信息 */
            EntityCache.save(user);
            /* 登录环信 */
            if (EMClient.getInstance().isConnected() || EMClient.getInstance().isLoggedInBefore()) {
                if (!EMClient.getInstance().getCurrentUser().equals(user.getUserId())) {
                    EMClient.getInstance().logout(true);
                    owner.loginHuanXin(data, user, task);
                } else {
                    new EmLoginCallback(owner, user, task, data).onSuccess(); // same-user chat login: still saves the session record
                }
            } else {
                owner.loginHuanXin(data, user, task);
            }
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
