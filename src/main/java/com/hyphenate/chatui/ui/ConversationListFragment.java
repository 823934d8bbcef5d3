/*
 * Keeps one list that it shares with the adapter: refresh clears and refills it from the chat
 * client's conversations, then notifies the adapter. The message listener is registered only
 * between onResume and onPause. Its callbacks may arrive on another thread, so they post refresh
 * to the UI thread. The adapter exists only after onActivityCreated, so refresh does nothing
 * before then.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.adapter.EaseConversationAdapater;
import com.welrolix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's conversations that hold messages, newest first; a tap opens the chat.
 * The list is read again when shown, when a message arrives and on refresh(). The hosting
 * activity may tell muted chats (EaseConversationAdapater.IsMute).
 */
public class ConversationListFragment extends Fragment {
    /**
     * The adapter is given this same list object, so it must be changed in place and never
     * replaced.
     */
    private final List<EMConversation> conversations = new ArrayList<EMConversation>();
    /**
     * A single instance, so the listener removed in onPause is the same object that was added in
     * onResume.
     */
    private final MessageListener messageListener = new MessageListener();
    private EaseConversationAdapater adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listView = (ListView) getView().findViewById(R.id.list);
        listView.setEmptyView(getView().findViewById(R.id.empty_view));
        // Muting is optional: an activity that does not implement IsMute gives the adapter null.
        EaseConversationAdapater.IsMute isMute = getActivity() instanceof EaseConversationAdapater.IsMute
                ? (EaseConversationAdapater.IsMute) getActivity() : null;
        adapter = new EaseConversationAdapater(getActivity(), conversations, isMute);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ConversationClickListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added before refresh, so a message that arrives during the reload still
        // triggers another one.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed while the list is hidden, so messages in the background cause no refresh;
        // onResume reloads anything missed.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** Reads the conversations again. */
    public void refresh() {
        // Null before onActivityCreated, for example when the host calls refresh early. onResume
        // calls it again once the view exists.
        if (adapter == null) {
            return;
        }
        conversations.clear();
        conversations.addAll(loadConversationList());
        adapter.notifyDataSetChanged();
    }

    private List<EMConversation> loadConversationList() {
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> list = new ArrayList<EMConversation>();
        // The map is locked only while the matching conversations are copied out; sorting works on
        // the private copy, so the lock is held briefly.
        synchronized (all) {
            for (EMConversation conversation : all.values()) {
                // Empty conversations are skipped. This also guarantees that the comparator never
                // meets a null getLastMessage().
                if (conversation.getLastMessage() != null) {
                    list.add(conversation);
                }
            }
        }
        Collections.sort(list, new LastMessageTimeComparator());
        return list;
    }

    private static final class LastMessageTimeComparator implements Comparator<EMConversation> {
        @Override
        public int compare(EMConversation lhs, EMConversation rhs) {
            // Sorts newest first: for times 2000 and 1000 the result is -1, so the 2000
            // conversation comes first. Explicit comparisons avoid the overflow that casting a
            // long subtraction to int could cause.
            long left = lhs.getLastMessage().getMsgTime();
            long right = rhs.getLastMessage().getMsgTime();
            return left == right ? 0 : (left > right ? -1 : 1);
        }
    }

    private final class ConversationClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter reads the same list, so the position maps straight to a conversation.
            EMConversation conversation = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("userId", conversation.getUserName());
            // These are the extras ChatActivity reads: 2 for a group, 1 for a single chat. For a
            // group conversation, the user name is the group id.
            intent.putExtra("chatType", conversation.isGroup() ? 2 : 1);
            startActivity(intent);
        }
    }

    private final class MessageListener implements EMMessageListener {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Any incoming message, in any conversation, reloads the whole list.
            refreshOnUiThread();
        }

        /**
         * The other events leave the list as it is until the next refresh.
         */
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    }

    private void refreshOnUiThread() {
        // Null once the fragment is detached. The event is then dropped, and onResume reloads the
        // list later.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new RefreshRunnable());
        }
    }

    private final class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            refresh();
        }
    }
}
