/*
 * Lets the user search for another user by name and shows the matches in a list. Tapping a match
 * opens FriendInfoActivity for that user. searchContact sends the query through HttpHelper and
 * names this activity as both the response listener and the error listener. onResponse then
 * refills the datas list, which the adapter reads directly, and calls notifyDataSetChanged so the
 * rows redraw. The list's empty view is hidden when a search is sent.
 */
package com.hyphenate.chatui.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.domain.EaseUser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查找好友
 */
public class AddContactActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener<JSONObject> {
	private EditText editText;
	private InputMethodManager inputMethodManager;
	private TextView search;
	private ProgressDialog progressDialog;
	/**
	 * This is the same list instance handed to MyAdapter, so clearing and refilling it in
	 * onResponse changes what the list shows. Assigning a new list here would leave the adapter
	 * reading the old one.
	 */
	List<EaseUser> datas = new ArrayList<>();
	private ImageView avatar;
	private TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_add_contact);
		mTextView = (TextView) findViewById(R.id.title);
		mListView = (ListView) findViewById(R.id.list_view);
		mNoDate = findViewById(R.id.load_state);
		// The ListView shows mNoDate whenever the adapter reports zero items.
		mListView.setEmptyView(mNoDate);
		myAdapter = new MyAdapter(datas);
		mListView.setAdapter(myAdapter);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes datas directly, because the list has no header rows.
				EaseUser easeUser = datas.get(position);
				startActivity(new Intent(AddContactActivity.this, FriendInfoActivity.class).putExtra("userId", easeUser.getUsername()));
			}
		});
		editText = (EditText) findViewById(R.id.edit_note);
		String strAdd = getResources().getString(R.string.add_friend);
		mTextView.setText(strAdd);
		search = (TextView) findViewById(R.id.right_text);
		avatar = (ImageView) findViewById(R.id.avatar);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void searchContact(View v) {
		String searchUserName = editText.getText().toString();
		String searchStr = search.getText().toString();
		// The empty-state view is hidden up front. It comes back on the next adapter change if the
		// results are empty.
		mNoDate.setVisibility(View.GONE);
		// A search runs only while the right-hand label reads the button_search string. With any
		// other label the click does nothing.
		if (getString(R.string.button_search).equals(searchStr)) {
			if (TextUtils.isEmpty(searchUserName)) {
				// An empty query shows the prompt in a LoadingDialog and sends no request.
				new LoadingDialog(this, R.string.Please_enter_a_username).show();
				return;
			}
			// The reply arrives in onResponse, or in onErrorResponse if the request fails.
			HttpHelper.getInstance().searchUser(editText.getText().toString(), this, this);
		}
	}

	public void back(View v) {
		finish();
	}

	/**
	 * Caches the avatar, name and button views of one row, so recycled rows skip the findViewById
	 * lookups.
	 */
	class Holder {
		private ImageView avatar;
		private TextView name;
		private Button add;
	}

	public class MyAdapter extends BaseAdapter {
		private List<EaseUser> add_list = new ArrayList<EaseUser>();

		public MyAdapter(List<EaseUser> add_list) {
			this.add_list = add_list;
		}

		@Override
		public int getCount() {
			return add_list.size();
		}

		@Override
		public EaseUser getItem(int position) {
			return add_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when there is no view to recycle. A recycled row keeps
			// its Holder in its tag.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(AddContactActivity.this).inflate(R.layout.item_search_user, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
				holder.add = (Button) convertView.findViewById(R.id.indicator);
				convertView.setTag(holder);
			}
			// The shared holder field is reloaded from the tag on every call, so each row binds
			// its own views.
			holder = (Holder) convertView.getTag();
			EaseUser easeUser = getItem(position);
			ImageLoader.loadPrefixedCircleImage(AddContactActivity.this, easeUser.getAvatar(),  holder.avatar);
			holder.name.setText(easeUser.getShow_name());
			// This final copy is captured by the click listener, so each row opens the user it
			// displays.
			final String username = easeUser.getUsername();
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(AddContactActivity.this, FriendInfoActivity.class).putExtra("userId", username));
				}
			});
			return convertView;
		}


		private Holder holder;
	}

	@Override
	public void onErrorResponse(NetworkError error) {
		// On failure the code only shows a toast, and the list keeps its previous contents.
		ToastUtil.getInstance().showShort("网络加载失败");
	}

	@Override
	public void onResponse(JSONObject response) {
		hideSoftKeyboard();
		// The list is cleared before the status is checked. If the status is not "0", the list
		// ends up empty and the server's "value" text is shown as a toast.
		datas.clear();
		if ("0".equals(response.optString("status"))) {
			JSONArray jsonArray = response.optJSONArray("value");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject data = jsonArray.optJSONObject(i);
				// The server's user_id becomes the username, which is later passed as the "userId"
				// extra. The server's "username" field becomes the display name.
				EaseUser easeUser = new EaseUser(data.optString("user_id"));
				easeUser.setShow_name(data.optString("username"));
				easeUser.setAvatar(data.optString("head_image"));
				datas.add(easeUser);
			}
		} else {
			ToastUtil.getInstance().showShort(response.optString("value"));
		}
		myAdapter.notifyDataSetChanged();
	}

	private MyAdapter myAdapter;
	private ListView mListView;
	private View mNoDate;


	/**
	 * Returns true only for 11 digits that start with 1 followed by 3, 5 or 8. For example,
	 * "13812345678" matches and "12812345678" does not. Null or empty input returns false.
	 */
	public static boolean isMobileNO(String mobiles) {

		if (TextUtils.isEmpty(mobiles)) return false;
		else
			return mobiles.matches("[1][358]\\d{9}");

	}


	@Override
	public void onResume() {
		super.onResume();
		// Reports the session resume to the analytics agent. onPause below reports the matching
		// pause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
