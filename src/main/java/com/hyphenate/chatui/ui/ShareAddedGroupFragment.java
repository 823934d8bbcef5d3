/*
 * Shows the user's groups as a checkable list and tracks which ones are picked for sharing. Once
 * the view is built, it asks the server for groups and fills the shared datas list from the reply,
 * while the adapter calls back into getInflateView to draw each row. Tapping a row or the
 * select-all row edits checkIds, which is keyed by chat group id. Both keep the select-all box in
 * step and tell the host activity whether any group is picked, and getDatas hands checkIds to the
 * caller.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.net.NetworkError;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.ContactBean;
import com.welrolix.ui.bean.QunBean;
import com.welrolix.ui.view.NineGridImageView;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatui.HuanXinHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareAddedGroupFragment extends Fragment implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener<JSONObject>, ShareListAdapter.InflateView {
    private View view;
    @Bind(R.id.check_all)
    CheckBox checkAll;
    @Bind(R.id.conversation_lv)
    ListView conversationLv;
    @Bind(R.id.check_all_layout)
    RelativeLayout checkAllLayout;
    @Bind(R.id.empty_view)
    TextView emptyView;
    private ShareListAdapter adapter;
    private Map contactsMap;
    /**
     * Groups in the order the server listed them. The adapter and row taps index into this list by
     * position, so it must match what the adapter shows.
     */
    List<QunBean> datas = new ArrayList<>();
    /**
     * Picked groups, keyed by chat group id, with 2 as each value. An absent key means the group
     * is not picked.
     */
    Map<String, Integer> checkIds = new HashMap<>();
    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating rows and for the casts below, which need the host to be
        // ShareMyFriendActivity or they throw ClassCastException.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contactsMap = HuanXinHelper.getInstance().getContactList();
        datas.clear();
        // This fragment is passed as both listeners, so the result arrives in onResponse or
        // onErrorResponse.
        HttpHelper.getInstance().getGroup("1", "1000", this, this);
        // The adapter shares datas and checkIds by reference, so changes to them show once
        // notifyDataSetChanged is called.
        adapter = new ShareListAdapter(datas, checkIds, this);
        conversationLv.setAdapter(adapter);
        emptyView.setText("还没有群组哦");
        conversationLv.setEmptyView(emptyView);
        conversationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QunBean qunBean = datas.get(position);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_check);
                // The row's own box is flipped directly and checkIds is updated to match. The host
                // hears that no group is picked only after the last key is removed.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    checkIds.remove(qunBean.getHx_group_id());
                    if (checkIds.size() == 0) {
                        ((ShareMyFriendActivity) context).setGroups_has_data(false);
                    }
                } else {
                    ((ShareMyFriendActivity) context).setGroups_has_data(true);
                    checkBox.setChecked(true);
                    checkIds.put(qunBean.getHx_group_id(), 2);
                }
                // The select-all box follows the count. With 3 groups, picking the third makes
                // size 3 equal 3 and checks it; unpicking any one unchecks it.
                if (checkIds.size() == datas.size()) {
                    checkAll.setChecked(true);
                } else {
                    checkAll.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络加载失败");
    }

    @Override
    public void onResponse(JSONObject response) {
        // After onDestroyView the binder nulls these fields, so a reply that lands after the view
        // is gone is dropped.
        if (emptyView == null || conversationLv == null) {
            return;
        }
        // Only status "0" is handled; any other status leaves the list as it was.
        if ("0".equals(response.optString("status"))) {
            JSONObject value = response.optJSONObject("value");
            if (value.length() == 0) {
                emptyView.setText("还没有群聊哦");
                conversationLv.setEmptyView(emptyView);
                return;
            }
            JSONArray list = value.optJSONArray("user_id");
            // Each entry in the "user_id" array becomes one group. Its "chil" array becomes member
            // contacts whose images later form the group's grid icon.
            for (int i = 0; i < list.length(); i++) {
                JSONObject qun = list.optJSONObject(i);
                QunBean qunBean = new QunBean();
                qunBean.setName(qun.optString("name"));
                qunBean.setGroup_id(qun.optString("group_id"));
                qunBean.setHx_group_id(qun.optString("hx_group_id"));
                JSONArray chil_list = qun.optJSONArray("chil");
                for (int j = 0; j < chil_list.length(); j++) {
                    JSONObject chil_qun = chil_list.optJSONObject(j);
                    ContactBean contactBean = new ContactBean();
                    contactBean.setName(chil_qun.optString("name"));
                    contactBean.setImg(chil_qun.optString("img"));
                    contactBean.setUser_id(chil_qun.optString("user_id"));
                    contactBean.setGroup_id(chil_qun.optString("group_id"));
                    qunBean.getChild().add(contactBean);
                }
                datas.add(qunBean);
            }
            // With an empty array no rows are added, so the list falls back to the empty view with
            // this text.
            if (list.length() == 0) {
                emptyView.setText("还没有群聊哦");
                conversationLv.setEmptyView(emptyView);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public Map<String, Integer> getDatas() {
        return checkIds;
    }

    @OnClick(R.id.check_all_layout)
    public void onClick() {
        // With no groups loaded there is nothing to select, so a toast is shown and checkIds stays
        // empty.
        if (datas.size() == 0) {
            ToastUtil.getInstance().showShort("您还没有群聊哦");
            return;
        }
        // Toggles everything at once. Unchecking clears every key, while checking puts every group
        // id with value 2; the redraw then sets each row's box from checkIds.
        if (checkAll.isChecked()) {
            checkAll.setChecked(false);
            checkIds.clear();
            adapter.notifyDataSetChanged();
            ((ShareMyFriendActivity) context).setGroups_has_data(false);
        } else {
            checkAll.setChecked(true);
            checkIds.clear();
            for (int i = 0; i < datas.size(); i++) {
                String name = datas.get(i).getHx_group_id();
                checkIds.put(name, 2);
            }
            adapter.notifyDataSetChanged();
            ((ShareMyFriendActivity) context).setGroups_has_data(true);
        }
    }

    @Override
    public View getInflateView(int position, View convertView, ViewGroup parent) {
        List<String> gridUrls = new ArrayList<>();
        // Row views are recycled. A new view gets a holder stored in its tag, and a reused view
        // brings its holder back.
        if (convertView == null) {
            ShareListAdapter.ViewHolder viewHolder = adapter.new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_conversation_list, parent, false);
            viewHolder.checkBox = ((CheckBox) convertView.findViewById(R.id.item_check));
            viewHolder.singIcon = ((ImageView) convertView.findViewById(R.id.single_icon));
            viewHolder.groupIcon = ((NineGridImageView) convertView.findViewById(R.id.group_icon));
            viewHolder.name = ((TextView) convertView.findViewById(R.id.name));
            convertView.setTag(viewHolder);
        }
        ShareListAdapter.ViewHolder holder = ((ShareListAdapter.ViewHolder) convertView.getTag());
        QunBean qunBean = datas.get(position);
        String hxgroupid = qunBean.getHx_group_id();
        List<ContactBean> child = qunBean.getChild();
        for (int i = 0; i < child.size(); i++) {
            ContactBean contactBean = child.get(i);
            gridUrls.add(contactBean.getImg());
        }
        // Member images are gathered in member order, then stored for this group id in the chat
        // model and also shown in the grid.
        HuanXinHelper.getInstance().getModel().setGroupImages(gridUrls, hxgroupid);
        holder.groupIcon.setAdapter(adapter.mAdapter);
        holder.groupIcon.setImagesData(gridUrls);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(hxgroupid);
        // Falls back to the raw group id when the chat client has no local group for it.
        holder.name.setText(group != null ? group.getGroupName() : hxgroupid);
        // A recycled row keeps the previous row's box state, so the box is always set from
        // checkIds.
        if (checkIds.containsKey(hxgroupid)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;

    }

}
