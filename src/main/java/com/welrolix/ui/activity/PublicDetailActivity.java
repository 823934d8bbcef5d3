/*
 * Shows one public account's profile and its follow state. The account is picked by the "publicId"
 * Intent extra, which PublicActivity sets. onCreate binds the views, prepares an unfollow
 * ConfirmDialog and calls loadData once. parseResponse fills the fields, sets the title and sets
 * the follow button's text and click listener from "is_concern".
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.util.ToastUtil;
import com.welrolix.ui.view.ConfirmDialog;
import com.hyphenate.chatui.utils.EaseUserUtils;

import org.json.JSONObject;

public class PublicDetailActivity extends BaseActivity implements ResponseListener, ErrorListener {

	private ImageView avatar;
	private TextView nameText;
	private TextView welrolixIdText;
	private TextView detailText;
	private TextView affiliationText;
	TextView followButton;

	String publicId;
	private ConfirmDialog confirmDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_detail);
		if (getActionBar() != null) {
			getActionBar().show();
		}
		// Must be read before loadData at the end of onCreate, because the request sends this id.
		publicId = getIntent().getStringExtra("publicId");
		
		avatar = (ImageView) findViewById(R.id.logo);
		nameText = (TextView) findViewById(R.id.name);
		welrolixIdText = (TextView) findViewById(R.id.welrolix_id);
		detailText = (TextView) findViewById(R.id.detail);
		affiliationText = (TextView) findViewById(R.id.affiliation);
		followButton = (TextView) findViewById(R.id.follow);
		
		confirmDialog = new ConfirmDialog(this);
		// Only the message is set here. Showing the dialog is left to the listeners attached in
		// parseResponse.
		confirmDialog.setMessage("确定要取消关注");
		loadData();
	}

	public void loadData() {
		HttpHelper.getInstance().getPublicDetail(publicId, this, this);
	}
	
	@Override
	public void onResponse(Object response) {
		parseResponse((JSONObject) response);
	}

	@Override
	public void onErrorResponse(NetworkError error) {
		ToastUtil.getInstance().showShort("网络加载失败");
	}
	
	public void parseResponse(JSONObject json) {
		String status = json.optString("status");
		if("0".equals(status)) {
			JSONObject jsonObject = json.optJSONObject("value");
			String name = jsonObject.optString("name");
			String logo = jsonObject.optString("logo");
			String welrolixId = jsonObject.optString("welrolix_id");
			String details = jsonObject.optString("details");
			String affiliation = jsonObject.optString("shoshopCarShop");
			// When "is_concern" is missing it defaults to "1", so the account is shown as not
			// followed.
			String isConcern = jsonObject.optString("is_concern", "1"); // 0 已关注 非0 未关注
			EaseUserUtils.setUserAvatarByUrl(this, logo, avatar);
			nameText.setText(name);
			// The id is put into the welrolix_id_str string resource as its format argument.
			welrolixIdText.setText(getString(R.string.welrolix_id_str, welrolixId));
			detailText.setText(details);
			affiliationText.setText(affiliation);

			setTitle(name);
			// Text and listener are set together, so the button label always matches what a tap
			// does. Example: "0" shows "已关注" with UnfollowClickListener, and any other value shows
			// "未关注" with FollowClickListener.
			if ("0".equals(isConcern)) {
				followButton.setText("已关注");
				followButton.setOnClickListener(new UnfollowClickListener(this));
			} else {
				followButton.setText("未关注");
				followButton.setOnClickListener(new FollowClickListener(this));
			}

		}
	}

}
