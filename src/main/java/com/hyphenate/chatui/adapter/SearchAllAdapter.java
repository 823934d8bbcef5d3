/*
 * Backs a search results list that mixes five kinds of rows. These are groups and contacts whose
 * names match the query, conversations whose stored messages match it, invitations whose sender
 * name matches it, and a notice-count row fetched from the server. SearchFilter.performFiltering
 * builds the SearchBean rows from local conversations, the client's message search and the invite
 * list loaded in the constructor, and publishResults swaps them into userList. getItemViewType
 * maps each row's type string to a layout that getView inflates and binds. Clicking a row starts
 * ChatActivity or NoticeActivity and then calls back into the host through FinishActivity.
 * Accepting an invitation goes through a server call first, then the chat client on a worker
 * thread, then the local invite table.
 */
package com.hyphenate.chatui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.db.InviteMessgeDao;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.domain.InviteMessage;
import com.hyphenate.chatui.domain.SearchBean;
import com.hyphenate.chatui.ui.ChatActivity;
import com.hyphenate.chatui.ui.NoticeActivity;
import com.hyphenate.chatui.utils.EaseUserUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * List adapter whose hosting context must be an Activity implementing FinishActivity: the
 * constructor casts the context to that interface, and acceptInvitation casts it to Activity to
 * post UI updates. SectionIndexer support comes from getSections, which must run before the two
 * position/section lookups return anything but 0.
 */
public class SearchAllAdapter extends ArrayAdapter implements SectionIndexer {
    /**
     * Section titles rebuilt on every getSections call; the first entry is always the
     * search_header string, so data sections start at index 1.
     */
    List<String> list;
    /**
     * The host Activity, told to finish after each row click has started the next screen.
     */
    FinishActivity finishActivity;
    /**
     * Used only by acceptInvitation to persist the new status of an accepted invitation.
     */
    InviteMessgeDao messgeDao;
    private static final String TAG = "SearchAllAdapter";
    /**
     * Kept for resources, Activity starts and runOnUiThread; it is the same object the constructor
     * casts to FinishActivity.
     */
    Context context;
    /**
     * Row type labels. Each SearchBean carries one of these five strings as its type;
     * getItemViewType turns it into a layout id, and getView shows it as the section header text.
     */
    private static final String HEAD_GROUP = "群组";
    private static final String HEAD_CONTACT = "联系人";
    private static final String HEAD_CHAT_RECORD = "聊天记录";
    private static final String HEAD_NEW_FRIEND = "新朋友";
    private static final String HEAD_NOTICE = "通知";

    /**
     * The same list instance passed to the constructor and to the ArrayAdapter superclass.
     * publishResults clears and refills it, and the notice response appends to it directly.
     */
    List<SearchBean> userList;
    /**
     * Invitations read from the local table once, at construction. The server reply fills in head
     * URL and user name for each one, and performFiltering skips any invite whose user name is
     * still null.
     */
    List<InviteMessage> msgs = null;

    private LayoutInflater layoutInflater;
     /**
      * Layout resource given at construction; getView inflates its own layouts only when this is
      * 0.
      */
     private int res;
    /**
     * Maps a section index to the position of its first row; rebuilt by getSections.
     */
    private SparseIntArray positionOfSection;
    /**
     * Maps a row position to its section index; rebuilt by getSections.
     */
    private SparseIntArray sectionOfPosition;
    /**
     * Optional styling applied at the end of getView; the default of 0 leaves the layout's own
     * text color.
     */
    protected int primaryColor;
    /**
     * Name text size in pixels, applied only when non-zero.
     */
    protected int primarySize;
    /**
     * Header background, applied only when non-null.
     */
    protected Drawable initialLetterBg;
    /**
     * Header text color, applied only when non-zero.
     */
    protected int initialLetterColor;
    /**
     * Created lazily by getFilter, so every filter call on this adapter shares one instance.
     */
    private SearchFilter searchFilter;
    /**
     * Set to true by publishResults whenever a result with at least one row is shown.
     */
    private boolean notiyfyByFilter;
    /**
     * Static, shared by every adapter instance. performFiltering builds a fresh list for each query,
     * hands it over as results.values, and publishResults copies it into userList.
     */
    private static ArrayList<SearchBean> newValues = new ArrayList<SearchBean>();
    /**
     * View type ids returned by getItemViewType; they must stay below getViewTypeCount() for
     * ListView recycling to work.
     */
    private final int mGroup = 0;
    private final int mContact = 1;
    private final int mChatRecord = 2;
    private final int mNewFriend = 3;
    private final int mNotice = 4;
    /**
     * Last non-empty query. performFiltering stores it, and the notice row text, the searchNotice
     * request and the NoticeActivity extra all read it. An empty query leaves the previous value
     * in place.
     */
    String prefixString = "";
    /**
     * Implemented by the hosting Activity so rows can close the search screen after navigating
     * away.
     */
    public interface FinishActivity{
        void finishactivity();
    }
    /**
     * Loads the invite list synchronously from the database, then asks the server for sender
     * details. The reply patches those same InviteMessage objects in place, so names appear in
     * later searches only after it arrives.
     */
    public SearchAllAdapter(Context context, int resource,List<SearchBean> searchBean) {
        super(context, resource,searchBean);
        this.userList = searchBean;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.res = resource;
        finishActivity = (FinishActivity)context;
        messgeDao = new InviteMessgeDao(context);
        msgs = new InviteMessgeDao(context).getMessagesList();
        // Asynchronous. Errors are ignored, leaving head URL and user name unset on the invites.
        HttpHelper.getInstance().getUserInfoByMessages(msgs, new ResponseCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Only a status of "0" is treated as success; any other reply leaves the invites
                // unchanged.
                if ("0".equals(response.optString("status"))) {
                    JSONArray arr = response.optJSONArray("value");
                    for (int i = 0; i < msgs.size(); i++) {
                        for (int j = 0; j < arr.length(); j++) {
                            JSONObject obj = arr.optJSONObject(j);
                            String argsuserid = obj.optString("user_id");
                            // Each invite is compared with every returned entry by sender id. If
                            // several entries share a user_id, the last one wins.
                            if (msgs.get(i).getFrom().equals(argsuserid)) {
                                msgs.get(i).setHead_url(obj.optString("head_image"));
                                msgs.get(i).setUser_name(obj.optString("username"));
                            }
                        }

                    }
                }
            }
        }, new ResponseCallbacks.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkError error) {
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        NewFriendHolder newFriendHolder = null;
        NoticeHolder noticeHolder = null;
        final int itemViewType = getItemViewType(position);
        if (convertView == null) {
            // Layouts are inflated only when the adapter was built with resource 0.
            if(res==0) {
                switch (itemViewType) {
                    case mGroup:
                    case mContact:
                    case mChatRecord:
                        convertView = layoutInflater.inflate(R.layout.item_search_list, null);
                        holder = new ViewHolder();
                        holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                        holder.nameView = (TextView) convertView.findViewById(R.id.name);
                        holder.headerView = (TextView) convertView.findViewById(R.id.header);
                        holder.recordnum = (TextView) convertView.findViewById(R.id.signature);
                        convertView.setTag(holder);
                        break;
                    case mNewFriend:
                        convertView = layoutInflater.inflate(R.layout.new_friend_item_search, null);
                        newFriendHolder = new NewFriendHolder();
                        newFriendHolder.avator = (ImageView) convertView.findViewById(R.id.avatar);
                        newFriendHolder.reason = (TextView) convertView.findViewById(R.id.message);
                        newFriendHolder.name = (TextView) convertView.findViewById(R.id.name);
                        newFriendHolder.accept = (TextView) convertView.findViewById(R.id.accept);
                        newFriendHolder.accepted = (TextView) convertView.findViewById(R.id.accepted);
                        newFriendHolder.headerView = (TextView) convertView.findViewById(R.id.header);
                        convertView.setTag(newFriendHolder);
                        break;
                    case mNotice:
                        convertView = layoutInflater.inflate(R.layout.notice_item_search_list, null);
                        noticeHolder = new NoticeHolder();
                        noticeHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                        noticeHolder.count = (TextView) convertView.findViewById(R.id.notice_count);
                        noticeHolder.unread = (TextView) convertView.findViewById(R.id.notice_unread);
                        noticeHolder.headerView = (TextView) convertView.findViewById(R.id.header);
                        convertView.setTag(noticeHolder);
                        break;
                }

            }
        } else {
            // A recycled view already carries its holder; pick the holder class that matches this
            // row's type.
            switch (itemViewType) {
                case mGroup:
                case mContact:
                case mChatRecord:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case mNewFriend:
                    newFriendHolder = (NewFriendHolder) convertView.getTag();
                    break;
                case mNotice:
                    noticeHolder = (NoticeHolder)convertView.getTag();
                    break;
            }

            }

        // Binding pass: fills the holder picked above with this row's data.
        switch (itemViewType) {
            case mGroup:
            case mContact:
            case mChatRecord:
                final SearchBean item = getItem(position);
                if (item == null) {

                    Log.d("ContactAdapter", "" + position);
                }

                final String username = item.getName();

                String header = item.getType();
                // Shows the header only when the type changes from the previous row. For example,
                // types [group, group, contact] show a header on rows 0 and 2 and hide it on row
                // 1, so each run of equal types gets one header.
                if (position == 0 || header != null && !header.equals(getItem(position - 1).getType())) {
                    if (TextUtils.isEmpty(header)) {
                        holder.headerView.setVisibility(View.GONE);
                    } else {
                        holder.headerView.setVisibility(View.VISIBLE);
                        holder.headerView.setText(header);
                    }
                } else {
                    holder.headerView.setVisibility(View.GONE);
                }
                // Picks the avatar source, the record-count line and the click target by row type.
                switch (header){
                    case HEAD_GROUP:
                        holder.avatar.setImageResource(R.drawable.ease_groups_icon);
                        holder.recordnum.setVisibility(View.GONE);
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Group rows pass chatType 2 along with the group id; contact rows
                                // pass only userId.
                                Intent intent = new Intent(getContext(), ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", item.getId());
                                getContext().startActivity(intent);
                                // Called after startActivity so the new screen is already
                                // launching when the search screen closes.
                                finishActivity.finishactivity();
                            }
                        });
                        break;
                    case HEAD_CONTACT:
                        // The avatar comes from the user info lookup by id, not from the bean's
                        // own avatar field.
                        EaseUser user = EaseUserUtils.getUserInfo(item.getId());
                        ImageLoader.loadPrefixedCircleImage(getContext(), user.getAvatar(), holder.avatar);
                        holder.recordnum.setVisibility(View.GONE);
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getContext().startActivity(
                                        new Intent(getContext(), ChatActivity.class).putExtra("userId", item.getId()));
                                finishActivity.finishactivity();
                            }
                        });
                        break;
                    case HEAD_CHAT_RECORD:
                        // performFiltering sets an empty avatar for group conversations, so those
                        // rows show the group icon. Other rows look the user up by id.
                        if(TextUtils.isEmpty(item.getAvatar())) {
                            holder.avatar.setImageResource(R.drawable.ease_groups_icon);
                        } else {
                            EaseUser userr = EaseUserUtils.getUserInfo(item.getId());
                            ImageLoader.loadPrefixedCircleImage(getContext(), userr.getAvatar(), holder.avatar);
                        }
                        // Text such as a count followed by a fixed suffix, built in
                        // performFiltering from the number of matching messages.
                        holder.recordnum.setText(item.getRecord_num());
                        holder.recordnum.setVisibility(View.VISIBLE);
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored conversation type decides whether ChatActivity gets
                                // the chatType 2 extra; one-to-one chats get only userId.
                                if(item.getConversationType() == EMConversation.EMConversationType.Chat){
                                    getContext().startActivity(
                                            new Intent(getContext(), ChatActivity.class).putExtra("userId",item.getId()));
                                    finishActivity.finishactivity();
                                } else {
                                    Intent intent = new Intent(getContext(), ChatActivity.class);
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", item.getId());
                                    getContext().startActivity(intent);
                                    finishActivity.finishactivity();
                                }
                            }
                        });
                        break;
                }

                // Every group, contact and chat-record row shows the bean's name, whatever the
                // type branch did above.
                holder.nameView.setText(item.getName());
                break;
            case mNewFriend:
                final SearchBean items = getItem(position);
                if (items == null) {

                    Log.d("ContactAdapter", "" + position);
                }
                String headers = items.getType();
                if (position == 0 || headers != null && !headers.equals(getItem(position - 1).getType())) {
                    if (TextUtils.isEmpty(headers)) {
                        newFriendHolder.headerView.setVisibility(View.GONE);
                    } else {
                        newFriendHolder.headerView.setVisibility(View.VISIBLE);
                        newFriendHolder.headerView.setText(headers);
                    }
                } else {
                    newFriendHolder.headerView.setVisibility(View.GONE);
                }
                // Final copy so the nested network callback can reach this row's buttons.
                final NewFriendHolder finalNewFriendHolder = newFriendHolder;
                // New-friend rows carry the invitation itself; the bean's other fields are not set
                // by performFiltering.
                final InviteMessage message = getItem(position).getInviteMessage();
                if (message != null) {
                    // Four display states: already agreed by the other side, pending (invite,
                    // application or group invitation) with an accept button, agreed by us, and
                    // anything else with neither button.
                    if (message.getStatus() == InviteMessage.InviteMesageStatus.BEAGREED) {
                        newFriendHolder.accept.setVisibility(View.GONE);
                        newFriendHolder.accepted.setVisibility(View.VISIBLE);
                        newFriendHolder.reason.setText("已同意你的好友请求");
                        ImageLoader.loadPrefixedCircleImage(getContext(), message.getFrom(), newFriendHolder.avator);
                        EaseUserUtils.setUserNick(message.getFrom(), newFriendHolder.name);
                    } else if (message.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED || message.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED
                            || message.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION) {
                        // Pending invitations use the name and head URL filled in by the server
                        // reply in the constructor.
                        newFriendHolder.reason.setText(message.getReason());
                        newFriendHolder.name.setText(message.getUser_name());
                        ImageLoader.loadPrefixedCircleImage(getContext(), message.getHead_url(), newFriendHolder.avator);
                        newFriendHolder.accept.setVisibility(View.VISIBLE);
                        newFriendHolder.accepted.setVisibility(View.GONE);
                        newFriendHolder.reason.setText(message.getReason());
                        newFriendHolder.accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The contact is first added on the server. Only a "0" status goes
                                // on to acceptInvitation, which updates the chat client and the
                                // local table.
                                HttpHelper.getInstance().addContact(message.getFrom(), new ResponseCallbacks.ResponseListener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        if ("0".equals(response.optString("status")))
                                            acceptInvitation(finalNewFriendHolder.accept, finalNewFriendHolder.accepted, message);
                                    }
                                }, new ResponseCallbacks.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(NetworkError error) {
                                        ToastUtil.getInstance().showShort("网络加载失败");
                                    }
                                });

                            }
                        });
                    } else if (message.getStatus() == InviteMessage.InviteMesageStatus.AGREED) {
                        // Accepted by this user: name and avatar come from the local user info for
                        // the sender.
                        newFriendHolder.reason.setText(message.getReason());
                        EaseUserUtils.setUserNick(message.getFrom(), newFriendHolder.name);
                        EaseUser userss = EaseUserUtils.getUserInfo(message.getFrom());
                        ImageLoader.loadPrefixedCircleImage(getContext(), userss.getAvatar(), newFriendHolder.avator);
                        newFriendHolder.accepted.setVisibility(View.VISIBLE);
                        newFriendHolder.accept.setVisibility(View.GONE);
                    } else {
                        // No action is possible. The click listener is cleared so a recycled view
                        // does not keep the accept action of an earlier row.
                        newFriendHolder.reason.setText(message.getReason());
                        newFriendHolder.name.setText(message.getUser_name());
                        ImageLoader.loadPrefixedCircleImage(getContext(), message.getHead_url(), newFriendHolder.avator);
                        newFriendHolder.accept.setVisibility(View.GONE);
                        newFriendHolder.accepted.setVisibility(View.GONE);
                        newFriendHolder.accept.setOnClickListener(null);
                    }
                }

                break;
            case mNotice:
                final SearchBean value = getItem(position);
                if (value== null) {
                    Log.d("ContactAdapter", "" + position);
                }
                String noticeHeader = value.getType();
                if (position == 0 || noticeHeader != null && !noticeHeader.equals(getItem(position - 1).getType())) {
                    if (TextUtils.isEmpty(noticeHeader)) {
                        noticeHolder.headerView.setVisibility(View.GONE);
                    } else {
                        noticeHolder.headerView.setVisibility(View.VISIBLE);
                        noticeHolder.headerView.setText(noticeHeader);
                    }
                } else {
                    noticeHolder.headerView.setVisibility(View.GONE);
                }
                // Fixed server-relative icon path, loaded like the other avatars.
                ImageLoader.loadPrefixedCircleImage(context, "upload/assert/welrolix_icon_notify_nor.png", noticeHolder.icon);
                // The notice_count format receives the server count and the current query;
                // notice_unread receives the unread count.
                noticeHolder.count.setText(context.getResources().getString(R.string.notice_count,value.getNotice_count(),prefixString));
                noticeHolder.unread.setText(context.getResources().getString(R.string.notice_unread,value.getNotice_unread()));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NoticeActivity gets the query under "searchString" so it can show the
                        // matching notices.
                        context.startActivity(new Intent(context, NoticeActivity.class).
                                putExtra("searchString",prefixString));
                        finishActivity.finishactivity();
                    }
                });
                break;
            }


        // Optional styling, applied only when the matching field has been set.
        if (this.primaryColor != 0) {
            holder.nameView.setTextColor(this.primaryColor);
        }

        if (primarySize != 0) {
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primarySize);
        }

        if (initialLetterBg != null) {
            holder.headerView.setBackgroundDrawable(initialLetterBg);
        }

        if (initialLetterColor != 0) {
            holder.headerView.setTextColor(initialLetterColor);
        }
        return convertView;
    }

    /**
     * Six types, one more than the five ids; rows whose type matches none of the labels fall back
     * to the superclass id.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        final SearchBean item = getItem(position);
        switch (item.getType()) {
            case HEAD_GROUP:
                return mGroup;
            case HEAD_CONTACT:
                return mContact;
            case HEAD_CHAT_RECORD:
                return mChatRecord;
            case HEAD_NEW_FRIEND:
                return mNewFriend;
            case HEAD_NOTICE:
                return mNotice;
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Reads userList directly, so the notice row added by the network callback counts as soon as
     * notifyDataSetChanged runs.
     */
    @Override
    public SearchBean getItem(int position) {
        return userList.get(position);
    }

    @Override
    public int getCount() {
        return userList.size();
    }
    @Override
    public int getPositionForSection(int sectionIndex) {
        return positionOfSection.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }



    /**
     * Walks rows 0 to count-2 and opens a new section whenever the type differs from the last
     * title. Example: header H and types [G, G, C, N] give titles [H, G, C]; positionOfSection
     * {0:0, 1:0, 2:2}; sectionOfPosition {0:1, 1:1, 2:2}. Row 3 is not visited.
     */
    @Override
    public Object[] getSections () {
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        list = new ArrayList<String>();
        list.add(getContext().getString(R.string.search_header));
        // Seeds section 0 at position 0. The entry for position 0 is replaced in the first loop
        // pass when row 0's type differs from the header title.
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        for (int i = 0; i < count-1; i++) {
            String letter = userList.get(i).getType();
            int section = list.size() - 1;
            if (list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }
    /**
     * Returns every conversation holding at least one message, newest last message first.
     */
    protected List<EMConversation> loadConversationList() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the map's lock while reading its values, so entries are not changed mid-iteration
        // by code that locks the same map.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            // A sort failure is printed and the list keeps map iteration order.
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
     * Orders by descending timestamp: returns 1 when the second pair is later. For example, times
     * 100 and 200 sort to [200, 100].
     */
    private  void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first == con2.first) {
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
     * One SearchFilter per adapter, created on first request.
     */
    @Override
    public Filter getFilter () {
        if (searchFilter == null) {
            searchFilter = new SearchFilter();
        }
        return searchFilter;
    }

    /**
     * Builds search rows on Filter's worker thread and publishes them on the UI thread.
     */
    class SearchFilter extends Filter {

        /**
         * Reloaded from the chat client on every query.
         */
        List<EMConversation> mOriginalValues = null;

        private SearchFilter() {}

        @Override
        protected FilterResults performFiltering ( final CharSequence prefix){
            FilterResults results = new FilterResults();
            mOriginalValues = loadConversationList();
            if (mOriginalValues == null) {
                mOriginalValues = new ArrayList<EMConversation>();
            }
            // A fresh list for every query. An empty query yields no rows.
            final ArrayList<SearchBean> newValues = new ArrayList<SearchBean>();
            // An empty query yields zero rows; publishResults then clears the list and invalidates
            // it.
            if (prefix == null || prefix.length() == 0) {
                results.values = newValues;
                results.count = newValues.size();
            } else {
                // Stored on the adapter for the notice request, the notice row text and its click;
                // the local copy declared next is what the matching below uses.
                prefixString= prefix.toString();
                int count = mOriginalValues.size();
                String prefixString = prefix.toString();
                for (int i = 0; i < count; i++) {
                    String username = mOriginalValues.get(i).getUserName();
                    SearchBean searchBean = null;
                    // A conversation id is tried as a group first. If one is found, the match
                    // below uses the group name.
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                    if (group != null) {
                        searchBean = new SearchBean();
                        searchBean.setAvatar("");
                        searchBean.setName(group.getGroupName());
                        searchBean.setId(group.getGroupId());
                        searchBean.setType(HEAD_GROUP);
                        username = group.getGroupName();
                    }
                    // Then looked up as a user, by the group name when a group was found. A user
                    // with a show name replaces any group bean with a contact row.
                    EaseUser user = EaseUserUtils.getUserInfo(username);
                    if (user != null && user.getShow_name()!= null) {
                        searchBean = new SearchBean();
                        searchBean.setId(user.getUsername());
                        searchBean.setName(user.getShow_name());
                        searchBean.setAvatar(user.getAvatar());
                        searchBean.setType(HEAD_CONTACT);
                        username = user.getShow_name();
                    }
                    // Conversations that are neither a known group nor a user with a show name
                    // yield no row.
                    if (searchBean == null) {
                        continue;
                    }
                    // A row is kept when its name contains the query anywhere, compared
                    // case-sensitively; starting with it is one such case. "an" keeps both "anna"
                    // and "Dana".
                    if (username.startsWith(prefixString)) {
                        newValues.add(searchBean);
                    } else {
                        if (username.contains(prefixString)) {
                            newValues.add(searchBean);
                        }
                    }
                }

                // Second pass: searches each conversation's stored messages for the query, from
                // the current time backwards, at most 50, so the count shown tops out at 50.
                Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
                for (Map.Entry<String,EMConversation> entry:conversations.entrySet()) {
                    EMConversation conversation = entry.getValue();
                    if (conversation != null) {
                        List<EMMessage> msgs = conversation.searchMsgFromDB(prefixString, System.currentTimeMillis(), 50, null, EMConversation.EMSearchDirection.UP);
                        if (msgs != null && msgs.size() > 0) {
                            EMConversation.EMConversationType type =conversation.getType();
                            String userName = conversation.getUserName();
                            SearchBean searchBean = new SearchBean();
                            searchBean.setType(HEAD_CHAT_RECORD);
                            searchBean.setRecord_num(msgs.size() + "条相关的聊天记录");
                            // The bean is added before its fields are set. For a group
                            // conversation whose group can't be found, it is removed again and
                            // skipped.
                            newValues.add(searchBean);
                            if (type == EMConversation.EMConversationType.Chat) {
                                searchBean.setId(userName);
                                // One-to-one chats take name and avatar from the contact remark
                                // and avatar helpers.
                                searchBean.setName(HuanXinHelper.getInstance().getContactRemark(userName));
                                searchBean.setAvatar(HuanXinHelper.getInstance().getContactAvatar(userName));
                                searchBean.setConversationType(EMConversation.EMConversationType.Chat);
                            } else {
                                EMGroup group = EMClient.getInstance().groupManager().getGroup(userName);
                                if (group == null) {
                                    newValues.remove(searchBean);
                                    continue;
                                }
                                searchBean.setId(group.getGroupId());
                                searchBean.setName(group.getGroupName());
                                searchBean.setAvatar("");
                                searchBean.setConversationType(EMConversation.EMConversationType.GroupChat);
                            }

                        }
                    }
                }
                // Third pass: uses the invites loaded in the constructor, matched by user name
                // with the same contains rule as above.
                for (int i = 0; i < msgs.size(); i++) {
                    InviteMessage invite = msgs.get(i);
                    String username = invite.getUser_name();
                    // Null until the constructor's server reply has filled it in.
                    if (username == null) {
                        continue;
                    }
                    SearchBean searchBean = null;
                    if (username.startsWith(prefixString)) {
                        searchBean = new SearchBean();
                        searchBean.setInviteMessage(invite);
                        searchBean.setType(HEAD_NEW_FRIEND);
                        newValues.add(searchBean);
                    } else {
                        if (username.contains(prefixString)) {
                            searchBean = new SearchBean();
                            searchBean.setInviteMessage(invite);
                            searchBean.setType(HEAD_NEW_FRIEND);
                            newValues.add(searchBean);
                        }
                    }
                }

                // Asynchronous. On a successful reply with a non-zero count, the notice row is
                // appended straight to userList and the list is refreshed; it is not part of the
                // returned results.
                HttpHelper.getInstance().searchNotice(SearchAllAdapter.this.prefixString, new ResponseCallbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if("0".equals(response.optString("status"))){
                            JSONObject object = response.optJSONObject("value");
                            String count = object.optString("count");
                            // No notice row is added when the count is empty or "0".
                            if(!TextUtils.isEmpty(count)&&!"0".equals(count)){
                                String unRead = object.optString("no_read");
                                SearchBean bean = new SearchBean();
                                bean.setNotice_count(count);
                                bean.setNotice_unread(unRead);
                                bean.setType(HEAD_NOTICE);
                                SearchAllAdapter.this.userList.add(bean);
                                SearchAllAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }
                }, new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetworkError error) {
                    }
                });
                // Only the rows from the three local passes are returned.
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults ( final CharSequence constraint, FilterResults results){
            // noinspection unchecked
            userList.clear();
            if (results.values != null) {
                userList.addAll((List)results.values);
            }
            // A non-empty result refreshes the list; an empty one invalidates it.
            if (results.count > 0) {
                notiyfyByFilter = true;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


    /**
     * Holder for group, contact and chat-record rows; recordnum is bound to the layout's signature
     * view and is shown only for chat records.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView headerView;
        TextView recordnum;

    }
    /**
     * Holder for invitation rows; accept is the button and accepted is the done label, never both
     * visible at once.
     */
    static class NewFriendHolder{
        ImageView avator;
        TextView name;
        TextView reason;
        TextView accept;
        TextView accepted;
        TextView headerView;

        private NewFriendHolder() {}
    }

    /**
     * Holder for the single notice-count row.
     */
    private static class NoticeHolder{
        ImageView icon;
        TextView count;
        TextView unread;
        TextView headerView;
    }

    /**
     * Shows a progress dialog that a touch outside can't cancel, then runs the chat client call on
     * a new thread. Success and failure are both posted back with runOnUiThread, and both dismiss
     * the dialog. Only the three pending statuses trigger a client call.
     */
    final void acceptInvitation(final TextView accept, final TextView accepted,final InviteMessage message) {
        final ProgressDialog pd = new ProgressDialog(context);
        String agreeingText = context.getResources().getString(R.string.Are_agree_with);
        final String failedText = context.getResources().getString(R.string.Agree_with_failure);
        pd.setMessage(agreeingText);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    if (message.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) { //如果是接到别人的好友邀请
                        EMClient.getInstance().contactManager().acceptInvitation(message.getFrom());
                    } else if (message.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED) { //如果是接到别人的入群申请
                        EMClient.getInstance().groupManager().acceptApplication(message.getFrom(), message.getGroupId());
                    } else if (message.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION) { //如果是收到入群邀请
                        EMClient.getInstance().groupManager().acceptInvitation(message.getGroupId(), message.getGroupInviter());
                    }
                    // The status is only marked AGREED and saved after the client call returns
                    // without an exception. On failure the toast shows the failure text followed by
                    // the exception message.
                    message.setStatus(InviteMessage.InviteMesageStatus.AGREED);

                    // update database
                    ContentValues values = new ContentValues();
                    // The enum ordinal is what gets stored, so reordering InviteMesageStatus would
                    // change the meaning of rows already saved.
                    values.put("status", message.getStatus().ordinal());
                    // Updates the row keyed by the message's id; the in-memory message already
                    // holds the new status, so later searches show it as agreed.
                    messgeDao.updateMessage(message.getId(), values);

                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            accept.setVisibility(View.GONE);
                            accepted.setVisibility(View.VISIBLE);
                        }
                    });

                } catch (final Exception e) {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(context, failedText + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
