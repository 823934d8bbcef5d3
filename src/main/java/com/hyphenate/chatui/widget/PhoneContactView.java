/*
 * Builds one contact row from a layout and binds a PhoneCantactBean to it. The bean sets the
 * circular avatar, the role badge, the name or phone number, and an action button. Callers
 * construct the view, call populate with a bean, then attach the result of getView. The button
 * depends on two flags. Friends get a grey button with no listener. Registered non-friends send a
 * contact request through EMClient. Unregistered contacts get an invite through
 * HttpHelper.sendNews. Each outcome writes the new label back to the bean, so binding the same
 * bean again shows it.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.PhoneCantactBean;
import com.welrolix.util.CircleCropTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

public class PhoneContactView {
    Context context;
    private View view;
    private ImageView icon;
    private TextView phone_name;
    private TextView user_name;
    TextView is_friend;

    private final ImageView mRole;

    public PhoneContactView(Context context) {
        this.context = context;
        // The layout is inflated with a null parent, so it is not attached to anything here; the
        // caller places the returned view.
        this.view = LayoutInflater.from(context).inflate(R.layout.item_request_list, null);
        this.icon = (ImageView) this.view.findViewById(R.id.icon_dialog);
        this.phone_name = (TextView) this.view.findViewById(R.id.text_dialog);
        this.user_name = (TextView) this.view.findViewById(R.id.text);
        this.is_friend = (TextView) this.view.findViewById(R.id.is_add);
        mRole = (ImageView) this.view.findViewById(R.id.role);
    }

    public void populate(final PhoneCantactBean bean) {
        Glide.with(context)
                .load("http://upload.example/" + bean.getAvatar())
                .transform(new BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(icon);
        // Only roles "3", "2" and "4" set a badge. Any other value leaves mRole showing whatever
        // image it already had.
        switch (bean.getRole()) {
            case "3":
                mRole.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                break;
            case "2":
                mRole.setImageResource(R.drawable.icon_avatar_producer_nor);
                break;
            case "4":
                mRole.setImageResource(R.drawable.icon_avatar_expert_nor);
                break;
        }
        phone_name.setText(bean.getPhone_name());
        // Registered contacts show their account name; unregistered ones fall back to the phone
        // number.
        if (bean.is_register()) {
            user_name.setText(bean.getName());
        } else {
            user_name.setText(bean.getPhone_num());
        }

        is_friend.setText(bean.getButton_text());
        // For friends, clearing the listener removes any handler left from an earlier bind, so the
        // grey button does nothing when tapped.
        if (bean.is_friend()) {
            is_friend.setOnClickListener(null);
            is_friend.setTextColor(Color.parseColor("#aaaaaa"));
            is_friend.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            is_friend.setTextColor(Color.parseColor("#89d663"));
            is_friend.setBackgroundResource(R.drawable.green_card_shape);
        }
        // Only non-friends get a listener. Registration picks the path: a chat contact request or
        // an invite over the network.
        if (!bean.is_friend()) {
            if (bean.is_register()) {
                is_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // On success, both the label and the bean's button text change. If
                            // addContact throws HyphenateException, the button goes back to the
                            // green add state so the user can try again.
                            EMClient.getInstance().contactManager().addContact(bean.getUsername(), "加个好友呗");
                            is_friend.setText("已发送");
                            bean.setButton_text("已发送");
                            is_friend.setTextColor(Color.parseColor("#aaaaaa"));
                            is_friend.setBackgroundColor(Color.parseColor("#ffffff"));
                        } catch (HyphenateException e) {
                            is_friend.setText(context.getString(R.string.add));
                            bean.setButton_text("添加");
                            is_friend.setTextColor(Color.parseColor("#89d663"));
                            is_friend.setBackgroundResource(R.drawable.green_card_shape);
                        }
                    }
                });
            } else {
                is_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpHelper.getInstance().sendNews(bean.getPhone_num(), new ResponseCallbacks.ResponseListener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Only status "0" counts as sent. Any other status leaves the
                                // button and the bean unchanged, so the user can tap again.
                                String status = response.optString("status");
                                if ("0".equals(status)) {
                                    is_friend.setText("已发送");
                                    bean.setButton_text("已发送");
                                    is_friend.setTextColor(Color.parseColor("#aaaaaa"));
                                    is_friend.setBackgroundColor(Color.parseColor("#ffffff"));
                                }
                            }
                        }, new ResponseCallbacks.ErrorListener() {
                            @Override
                            public void onErrorResponse(NetworkError error) {
                                // A network error resets the label and the bean to the invite text
                                // and restores the green style.
                                is_friend.setText("邀请");
                                bean.setButton_text("邀请");
                                is_friend.setTextColor(Color.parseColor("#89d663"));
                                is_friend.setBackgroundResource(R.drawable.green_card_shape);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Returns the same inflated row every time; populate changes that row in place.
     */
    public View getView() {
        return this.view;
    }
}
