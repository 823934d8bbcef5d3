/*
 * Shows the cached User's profile and lets each field be edited. onCreate reads the User from
 * EntityCache and fills the views. A row click opens one of three things: an editor activity with
 * request code 100, 200 or 500, the avatar picker, or a bottom wheel dialog for sex. Edited text
 * comes back through onActivityResult, and avatar changes arrive through the onAvatarChanged
 * subscription. Each path updates the view at once, then sends the change to the server with a
 * response and an error listener. onBackPressed reads profileChanged to decide whether to return
 * RESULT_OK and post EditFinishedEvent.
 */
package com.welrolix.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.model.SerializableValue;
import com.welrolix.ui.view.WheelView;
import com.welrolix.util.CircleCropTransformation;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class EditMyInfoActivity extends BaseActivity {

    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.edit_avatar_layout)
    RelativeLayout editAvatarLayout;
    @Bind(R.id.user_nick)
    TextView userNick;
    @Bind(R.id.edit_nick_layout)
    RelativeLayout editNickLayout;
    @Bind(R.id.welrolix_id)
    TextView welrolixId;
    @Bind(R.id.edit_id_layout)
    RelativeLayout editIdLayout;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.edit_sex_layout)
    RelativeLayout editSexLayout;
    @Bind(R.id.contact)
    TextView contact;
    @Bind(R.id.edit_contact_layout)
    RelativeLayout editContactLayout;
    @Bind(R.id.welrolix_id_into)
    ImageView welrolixIdInto;

    /**
     * Created on the first tap of the sex row and reused afterwards, so its window setup runs only
     * once.
     */
    private SexPickerDialog sexDialog;
    /**
     * Pending selection that the wheel listener writes and OK sends; until the wheel reports a
     * selection, OK sends these defaults, 1 and 男.
     */
    private String sexText = "男";
    int sexValue = 1;
    /**
     * Filled in the dialog's onCreate, which runs once per dialog instance; because the dialog is
     * cached, the two items are added a single time.
     */
    private List<String> sexItems = new ArrayList<String>();
    User userInfo;
    /**
     * 个人资料是否发生过改变
     */
    boolean profileChanged;

    /**
     * Carries no data; subscribers learn only that profile editing ended with changes.
     */
    public static class EditFinishedEvent {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_info2);
        ButterKnife.bind(this);
        // 显示ActionBar
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("编辑个人资料");
        // Every view below is filled from userInfo, so a User must already be cached before this
        // activity starts.
        userInfo = EntityCache.getSerializable(User.class);
        profileChanged = false;
        // 显示用户信息
        userNick.setText(userInfo.getEmail());
        // Gender 2 hides the ID arrow; onClick likewise opens the ID editor only for gender 1.
        if(userInfo.getGender() == 2){
            welrolixIdInto.setVisibility(View.GONE);
        }
        welrolixId.setText(userInfo.getJob());
        // Level 1 shows 男 and level 2 shows 女; any other value leaves the layout's text in the sex
        // view.
        if(userInfo.getLevel() == 1){
            sex.setText("男");
        }else if(userInfo.getLevel() == 2){
            sex.setText("女");
        }
        com.bumptech.glide.Glide.with(this).load("http://images.example/" + userInfo.getProvince())
                .bitmapTransform(new CircleCropTransformation(this)).into(avatar);
        contact.setText(userInfo.getAbout());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and a cancelled editor changes nothing; the editors return
        // their text as the "data" extra.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("data");
            // 100 is the nickname request sent from onClick. The text view updates before the
            // server answers, and the response listener receives the new value for its own
            // handling.
            if (requestCode == 100) {
                userNick.setText(result);
                EntityCache.save(userInfo);
                HttpHelper.getInstance().editUsername(result,
                        new NickUpdateResponseListener(this, result),
                        new NickUpdateErrorListener(this));
            }
            if (requestCode == 200) {
                welrolixId.setText(result);
                HttpHelper.getInstance().editWelrolixId(result,
                        new WelrolixIdUpdateResponseListener(this, result),
                        new WelrolixIdUpdateErrorListener(this));
            }
            // 500 is the request for EditIntroduceActivity, whose OK always supplies the "data"
            // extra.
            if (requestCode == 500) {
                contact.setText(result);
                HttpHelper.getInstance().editAbout(result,
                        new ContactUpdateResponseListener(this, result),
                        new ContactUpdateErrorListener(this));
            }
        }
    }

    /**
     * The avatar picker is started without a request code, so its choice arrives here through the
     * event bus instead of onActivityResult; the avatar redraws circle-cropped before the server
     * update is sent.
     */
    @Subscribe(mode = 0)
    public void onAvatarChanged(SerializableValue result) {
        com.bumptech.glide.Glide.with(this).load("http://images.example/" + result.value).bitmapTransform(new CircleCropTransformation
                (this)).into(avatar);
        HttpHelper.getInstance().editHeadImage(result.value,
                new SelectedItemUpdateResponseListener(this, result),
                new UpdateErrorListener(this));
    }

    @OnClick({R.id.edit_avatar_layout, R.id.edit_nick_layout, R.id.edit_id_layout, R.id.edit_sex_layout, R.id.edit_contact_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_avatar_layout:
                startActivity(new Intent(this, PickHeadImageActivity.class).putExtra("headUrl", userInfo.getProvince()));
                break;
            case R.id.edit_nick_layout:
                startActivityForResult(new Intent(this, InputInfoActivity.class).putExtra("title", "编辑昵称").putExtra
                        ("data", userInfo.getEmail()), 100);
                break;
            case R.id.edit_id_layout:
                // The ID editor opens only for gender 1; for other values the tap does nothing.
                if (userInfo.getGender() == 1) {
                    startActivityForResult(new Intent(this, EditWelrolixIdActivity.class), 200);
                }
                break;
            case R.id.edit_sex_layout:
                // The window is configured once: pinned to the bottom, without a title and with
                // zero decor padding.
                if (sexDialog == null) {
                    sexDialog = new SexPickerDialog(this);
                    Window window = sexDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM);
                    window.setAttributes(lp);
                    // requestWindowFeature must run before the dialog's content is set, which
                    // happens in its onCreate on the first show, so it is called here before show.
                    sexDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                }
                sexDialog.show();
                break;
            case R.id.edit_contact_layout:
                startActivityForResult(new Intent(this, EditIntroduceActivity.class).putExtra
                        ("introduce", userInfo.getAbout()), 500);
                break;
        }
    }

    /**
     * Inner class so that its OK handler can write the activity's sex view and send the sexValue
     * and sexText the wheel chose.
     */
    public class SexPickerDialog extends Dialog implements View.OnClickListener {

        private WheelView wheelView;
        private TextView cancelText, okText;
        private SexWheelListener wheelListener;
        final EditMyInfoActivity activity = EditMyInfoActivity.this;

        public SexPickerDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.wheel_view);
            wheelView = (WheelView) findViewById(R.id.wheel_view_wv);
            cancelText = (TextView) findViewById(R.id.cancel);
            okText = (TextView) findViewById(R.id.ok);
            cancelText.setOnClickListener(this);
            okText.setOnClickListener(this);
            sexItems.add("男");
            sexItems.add("女");
            wheelView.setItems(sexItems);
            wheelListener = new SexWheelListener();
            wheelView.setOnWheelViewListener(wheelListener);
        }

        public void selectIndex(int index) {
            wheelView.setSeletion(index);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    this.dismiss();
                    break;
                case R.id.ok:
                    // Shows the pending text and sends sexValue as a string, for example "2" after
                    // picking 女; cancel leaves the displayed sex unchanged.
                    sex.setText(sexText);
                    HttpHelper.getInstance().editSex("" + sexValue, new InnerUpdateResponseListener(this), new InnerUpdateErrorListener(this));
                    this.dismiss();
                    break;
            }
        }

        public class SexWheelListener extends WheelView.WheelViewListener {
            @Override
            public void onWheelSelected(int index, String item) {
                // Wheel index 0 is 男 and 1 is 女; the server value is 1 for 男 and 2 for 女.
                sexValue = index + 1;
                sexText = item;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // With no recorded change, normal back handling applies and no result or event is sent.
        if (profileChanged) {
            setResult(RESULT_OK);
            finish();
            // Posted even though this screen has just called finish, so subscribers still learn
            // that editing ended.
            EventBus.getDefault().post(new EditFinishedEvent());
        } else {
            super.onBackPressed();
        }
    }
}
