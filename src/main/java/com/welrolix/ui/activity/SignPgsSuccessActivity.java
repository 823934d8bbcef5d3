/*
 * Confirmation screen after signing up; it keeps the pgs_id it was started with and, on back,
 * returns to that event's PgsProcessDetailActivity.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welrolix.R;

public class SignPgsSuccessActivity extends BaseActivity{
    String pgsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_pgs_success);
        pgsId = getIntent().getStringExtra("pgs_id");
        findViewById(R.id.back_home).setOnClickListener(new SignPgsSuccessDetailClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already finished this screen; CLEAR_TOP removes any activities
        // above an existing PgsProcessDetailActivity in the task, so the user lands there rather
        // than on a deeper screen.
        Intent intent = new Intent(SignPgsSuccessActivity.this, PgsProcessDetailActivity.class);
        intent.putExtra("pgs_id",pgsId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
