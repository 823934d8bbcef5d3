/*
 * Shows the user's chat conversations, newest first, as a list where each row can be ticked to
 * pick share targets. The choices live in the checkIds map, keyed by conversation user name, with
 * 1 for a one-to-one chat and 2 for a group. The row click handler, the select-all row and row
 * rendering all read or write that map, and the adapter shares both that map and the datas list by
 * reference. The hosting activity is told through setConversations_has_data whether anything is
 * selected, and getDatas hands the map to callers.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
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
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareConversationsFragment extends Fragment implements ShareListAdapter.InflateView {
    @Bind(R.id.check_all)
    CheckBox checkAll;
    @Bind(R.id.conversation_lv)
    ListView conversationLv;
    @Bind(R.id.check_all_layout)
    RelativeLayout checkAllLayout;
    @Bind(R.id.empty_view)
    TextView emptyView;

    /**
     * Set in onAttach and cast to ShareMyFriendActivity in several places, so the fragment must be
     * hosted by that activity.
     */
    Context context;
    private View view;
    /**
     * Conversations in display order; the adapter holds this same instance, so it is refilled in
     * place rather than replaced.
     */
    List<EMConversation> datas = new ArrayList<EMConversation>();
    /**
     * Selection map: the presence of a key means that conversation is selected; its 1 or 2 value
     * is written here but never read.
     */
    Map<String, Integer> checkIds = new HashMap<String, Integer>();
    private ShareListAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // The adapter is created before the list is filled; this works because it keeps the datas
        // reference, and setAdapter below makes the list show the filled contents.
        adapter = new ShareListAdapter(datas, checkIds, this);
        datas.clear();
        datas.addAll(loadConversationList());
        conversationLv.setAdapter(adapter);
        conversationLv.setEmptyView(emptyView);
        conversationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation emConversation = datas.get(position);

                // The tapped row's checkbox is toggled directly so the change shows at once;
                // checkIds is updated as well so that a recycled row gets the right state from
                // getInflateView.
                CheckBox item_check = (CheckBox) view.findViewById(R.id.item_check);
                if (item_check.isChecked()) {
                    item_check.setChecked(false);
                    checkIds.remove(emConversation.getUserName());
                    // The activity is told there is nothing to share only when the last selection
                    // is removed.
                    if (checkIds.size() == 0) {
                        ((ShareMyFriendActivity) context).setConversations_has_data(false);
                    }
                } else {
                    ((ShareMyFriendActivity) context).setConversations_has_data(true);
                    item_check.setChecked(true);
                    if (emConversation.isGroup()) {
                        checkIds.put(emConversation.getUserName(), 2);
                    } else {
                        checkIds.put(emConversation.getUserName(), 1);
                    }
                }

                // Sizes are compared rather than entries, so select-all ticks as soon as every
                // listed conversation is chosen, e.g. 3 selected out of 3 rows.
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

    /**
     * Filling data in order of time
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        EMClient.getInstance().chatManager().loadAllConversations();
        // The map is locked while it is iterated; conversations with no loaded messages are
        // skipped because they have no last message to give a time.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the stack trace is printed and the list is used in whatever order it
        // was left.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of lastMessage
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Orders by last-message time, newest first: compare(100, 200) returns 1, so the
                // conversation at 200 comes first; equal times return 0 and keep their relative
                // order, since Collections.sort is stable.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /**
     * Returns the live selection map itself, so later taps in this fragment change what the caller
     * holds.
     */
    public Map<String, Integer> getDatas() {
        return checkIds;
    }

    @OnClick(R.id.check_all_layout)
    public void onClick() {
        // With no conversations, only a short toast is shown.
        if(datas.size() == 0) {
            ToastUtil.getInstance().showShort("您还没有对话哦");
        } else {
            if (checkAll.isChecked()) {
                checkAll.setChecked(false);
                // The map is cleared before any refill so it ends up holding exactly the listed
                // conversations; notifyDataSetChanged redraws the rows, and getInflateView sets
                // their checkboxes from checkIds.
                checkIds.clear();
                adapter.notifyDataSetChanged();
                ((ShareMyFriendActivity) context).setConversations_has_data(false);
            } else {
                checkAll.setChecked(true);
                checkIds.clear();
                for (int i = 0; i < datas.size(); i++) {
                    EMConversation conversation = datas.get(i);
                    String id = conversation.getUserName();
                    if (conversation.isGroup()) {
                        checkIds.put(id, 2);
                    } else {
                        checkIds.put(id, 1);
                    }
                }
                adapter.notifyDataSetChanged();
                ((ShareMyFriendActivity) context).setConversations_has_data(true);
            }
        }
    }

    @Override
    public View getInflateView(int position, View convertView, ViewGroup parent) {
        List<String> images = new ArrayList<>();
        ShareListAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = adapter.new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_conversation_list, parent, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_check);
            holder.singIcon = (ImageView) convertView.findViewById(R.id.single_icon);
            holder.groupIcon = (NineGridImageView) convertView.findViewById(R.id.group_icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }

        if (holder == null) {
            holder = (ShareListAdapter.ViewHolder) convertView.getTag();
        }

        // 获取与此用户/群组的会话
        EMConversation emConversation = datas.get(position);
        if (emConversation.isGroup()) {
            String hxId = emConversation.getUserName();
            // The group's image string is split on the dollar sign into one entry per member
            // image, e.g. a$b gives [a, b]; a null or empty string leaves images empty.
            String groupImage = HuanXinHelper.getInstance().getModel().getGroupImages(hxId);
            String[] gruoupIds = null;
            if (!TextUtils.isEmpty(groupImage)) {
                gruoupIds = groupImage.split("\\$");
            }
            if(gruoupIds != null && gruoupIds.length > 0) {
                for (String id : gruoupIds) {
                    images.add(id);
                }
            }
            holder.groupIcon.setVisibility(View.VISIBLE);
            holder.groupIcon.setAdapter(adapter.mAdapter);
            holder.groupIcon.setImagesData(images);
            EMGroup group = EMClient.getInstance().groupManager().getGroup(hxId);
            // Uses the conversation id as the name when the group manager has no record of the
            // group.
            holder.name.setText(group != null ? group.getGroupName() : hxId);
            if (checkIds.containsKey(hxId)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            String hxId = emConversation.getUserName();
            // Single chats hide the nine-grid view and take their avatar and nickname from the
            // user id.
            holder.groupIcon.setVisibility(View.GONE);
            EaseUserUtils.setUserAvatar(context, hxId, holder.singIcon);
            EaseUserUtils.setUserNick(hxId, holder.name);
            if (checkIds.containsKey(hxId)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
        return convertView;
    }
}
