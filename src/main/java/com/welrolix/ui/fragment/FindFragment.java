/*
 * Discovery tab of the main screen: five rows open other activities through onClick, and a badge
 * on the messages row shows the unread notice count. The count is requested on every onResume and
 * each time the fragment is shown again, with FindValueListener and FindErrorListener handling the
 * reply, and onValueLoaded applies a loaded value. ButterKnife binds the views in onCreateView and
 * unbinding in onDestroyView nulls the badge.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.activity.CommunityActivity;
import com.welrolix.ui.activity.CommunityGroupActivity;
import com.welrolix.ui.activity.MessageActivity;
import com.welrolix.ui.activity.NearbyActivity;
import com.welrolix.ui.activity.PublicActivity;

import butterknife.ButterKnife;

/**
 * 主页面的“发现”标签：社区、消息、社群、公众号和附近的认证活动入口
 */
public class FindFragment extends BaseFragment {
    TextView messageBadge;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge every time the fragment resumes, not only on the first load.
        loadMessageCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a parent shows or hides this fragment without resuming it, so
        // this covers tab switches that onResume misses.
        if (!hidden) {
            loadMessageCount();
        }
    }

    /** 向服务器取“消息”一行显示的未读通知数 */
    private void loadMessageCount() {
        HttpHelper.getInstance().getUnreadNoticeCount(new FindValueListener(this), new FindErrorListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls messageBadge, so a count that arrives after the view is gone is dropped in
        // onValueLoaded.
        ButterKnife.unbind(this);
    }

    public void onClick(View view) {
        // Each id maps to one activity; an unlisted id does nothing.
        switch (view.getId()) {
            case R.id.find_community:
                startActivity(new Intent(getActivity(), CommunityActivity.class));
                break;
            case R.id.find_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.find_group:
                startActivity(new Intent(getActivity(), CommunityGroupActivity.class));
                break;
            case R.id.find_public:
                startActivity(new Intent(getActivity(), PublicActivity.class));
                break;
            case R.id.find_nearby:
                startActivity(new Intent(getActivity(), NearbyActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 服务器返回的提示数量显示在“消息”一行，空或"0"时隐藏
     */
    public void onValueLoaded(String value) {
        if (messageBadge == null) {
            return;
        }
        // Example: "3" shows the badge reading 3, while null, "" or "0" hide it; any other text,
        // such as "00", is shown as is.
        if (TextUtils.isEmpty(value) || "0".equals(value)) {
            messageBadge.setVisibility(View.GONE);
        } else {
            messageBadge.setText(value);
            messageBadge.setVisibility(View.VISIBLE);
        }
    }
}
