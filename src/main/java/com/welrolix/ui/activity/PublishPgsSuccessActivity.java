/*
 * Shows the pgs publish success notice and closes when the user confirms; ButterKnife wires
 * confirmTV to onClick.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;

/**
 * 发起见证成功：发起人不是农场主时，见证要等农场主确认，这里提示后返回
 */
public class PublishPgsSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_pgs_success);
        // bind has to follow setContentView, because confirmTV is looked up in the content view.
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("发起见证");
    }

    @OnClick(R.id.confirmTV)
    public void onClick() {
        finish();
    }
}
