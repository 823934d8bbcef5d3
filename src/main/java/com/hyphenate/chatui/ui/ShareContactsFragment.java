/*
 * Lists the user's chat contacts with check boxes and tracks which ones are picked for sharing.
 * When the view is built, getContactList copies the helper's contact map into datas, drops
 * reserved entries and blacklisted users, and sorts the result. The adapter then calls
 * getInflateView for each row. Row taps and the select-all row keep checkIds, keyed by username,
 * in step with the boxes and tell the host activity whether any contact is picked, and getDatas
 * returns checkIds.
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
import com.welrolix.ui.view.NineGridImageView;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.EaseCommonUtils;
import com.hyphenate.chatui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShareContactsFragment extends Fragment implements ShareListAdapter.InflateView{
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
     * Sorted contacts. The adapter and row taps index into this list by position.
     */
    List<EaseUser> datas = new ArrayList<>();
    /**
     * Picked contacts keyed by username, with 1 as each value.
     */
    Map<String,Integer> checkIds = new HashMap<>();
    Context context;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        view = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        contactsMap = HuanXinHelper.getInstance().getContactList();
        // Must run after contactsMap is read, because it builds datas from that map. The adapter
        // created next shows the result.
        getContactList();
        adapter = new ShareListAdapter(datas, checkIds, this);
        conversationLv.setAdapter(adapter);
        emptyView.setText("还没有联系人哦");
        conversationLv.setEmptyView(emptyView);
        conversationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EaseUser easeUser = datas.get(position);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_check);
                // Unpicking the last contact tells the host none is left, and picking any contact
                // tells it some are. Select-all is then checked only when every contact is picked,
                // e.g. 4 of 4.
                if(checkBox.isChecked()){
                    checkBox.setChecked(false);
                    checkIds.remove(easeUser.getUsername());
                    if(checkIds.size()==0){
                        ((ShareMyFriendActivity)context).setContacts_has_data(false);
                    }
                }else{
                    ((ShareMyFriendActivity)context).setContacts_has_data(true);
                    checkBox.setChecked(true);
                    checkIds.put(easeUser.getUsername(), 1);
                }
                if(checkIds.size()==datas.size()){
                    checkAll.setChecked(true);
                }else{
                    checkAll.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected void getContactList(){
        datas.clear();
        // With no contact map the list stays empty and the empty view shows.
        if(contactsMap==null){
            return;
        }

        // Iterates while holding the lock of the map object returned by the chat helper.
        synchronized (contactsMap){
            Iterator<Map.Entry<String, EaseUser>> iterator = contactsMap.entrySet().iterator();
            List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
            // 过滤掉黑名单
            while(iterator.hasNext()){
                // Skips the four reserved list keys and any username on the client's blacklist.
                // Kept users get their initial letter set for the sort below.
                Map.Entry<String, EaseUser> entry = iterator.next();
                // 不显示黑名单中的用户
                if(!entry.getKey().equals("item_new_friends") && !entry.getKey().equals("item_groups") && !entry.getKey().equals("item_chatroom") && !entry.getKey().equals("item_robots")
                        && !blackList.contains(entry.getKey())){
                    EaseUser user = entry.getValue();
                    EaseCommonUtils.setUserInitialLetter(user);
                    datas.add(user);
                }
            }
        }

        // 排序
        Collections.sort(datas, new Comparator<EaseUser>(){

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                if(lhs.getInitialLetter().equals(rhs.getInitialLetter())){
                    return lhs.getUsername().compareTo(rhs.getUsername());
                }else{
                    if("#".equals(lhs.getInitialLetter())){
                        return 1;
                    }else if("#".equals(rhs.getInitialLetter())){
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });

    }

    public Map<String, Integer> getDatas(){
        return checkIds;
    }

    @OnClick(R.id.check_all_layout)
    public void onClick(){
        // With no contacts a toast is shown and nothing is picked.
        if(datas.size()==0){
            ToastUtil.getInstance().showShort("您还没有联系人哦");
            return;
        }
        // Toggles everything at once. Unchecking empties checkIds, while checking puts each
        // username with value 1; the redraw then sets every row's box from checkIds.
        if(checkAll.isChecked()){
            checkAll.setChecked(false);
            checkIds.clear();
            adapter.notifyDataSetChanged();
            ((ShareMyFriendActivity)context).setContacts_has_data(false);
        }else{
            checkAll.setChecked(true);
            checkIds.clear();
            for(int i=0;i<datas.size();i++){
                String name = datas.get(i).getUsername();
                checkIds.put(name, 1);
            }
            adapter.notifyDataSetChanged();
            ((ShareMyFriendActivity)context).setContacts_has_data(true);
        }
    }

    @Override
    public View getInflateView(int position, View convertView, ViewGroup parent){
        if(convertView == null){
            ShareListAdapter.ViewHolder viewHolder = adapter.new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_conversation_list, parent, false);
            viewHolder.checkBox = ((CheckBox) convertView.findViewById(R.id.item_check));
            viewHolder.singIcon = ((ImageView) convertView.findViewById(R.id.single_icon));
            viewHolder.groupIcon = ((NineGridImageView) convertView.findViewById(R.id.group_icon));
            viewHolder.name = ((TextView) convertView.findViewById(R.id.name));
            convertView.setTag(viewHolder);
        }
        ShareListAdapter.ViewHolder holder = ((ShareListAdapter.ViewHolder) convertView.getTag());
            final String username = datas.get(position).getUsername();
            // Contact rows use the group row layout, so the grid icon is hidden and the single
            // avatar and nickname are filled by username.
            holder.groupIcon.setVisibility(View.GONE);
            EaseUserUtils.setUserAvatar(context, username, holder.singIcon);
            EaseUserUtils.setUserNick(username, holder.name);
        // Recycled rows carry old box state, so the box is reset from checkIds each time.
        if(checkIds.containsKey(username)){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

}
