/*
 * Shows the form for completing producer details, backed by an AddressEditModel that
 * DimenUtils.attachModel places in the content frame. When ActivityLauncher has extras, their
 * useFor integer becomes the model's type, and Bundle.getInt gives 0 if that key is absent.
 * Without extras, the type keeps the model's default.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.AddressEditModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 完善生产者信息页面
 */
public class ProducerCompleteInfoActivity extends TitleContentActivity {

    private AddressEditModel producerRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("生产者信息补充");

        producerRequest = new AddressEditModel();
        if (ActivityLauncher.getExtras() != null) {
            producerRequest.type = ActivityLauncher.getExtras().getInt("useFor");
        }
        DimenUtils.attachModel(producerRequest, getContentFrame());
    }
}
