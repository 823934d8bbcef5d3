/*
 * Binds InviteMessage rows (friend requests, group applications and invitations, and their
 * outcomes) to list rows, and the status of each row decides whether an accept button or an
 * accepted label shows. For pending items, tapping accept first calls the app server's addContact
 * through HttpHelper. Only when that reply has status "0" does acceptInvitation run: it shows a
 * progress dialog, calls the chat SDK on a background thread, stores AGREED through the DAO, and
 * then, on the UI thread, swaps the button for the label and sends a text notice to the sender.
 * The shared context serves rendering, the DAO and the dialog, and acceptInvitation needs it to be
 * an Activity.
 */
package com.hyphenate.chatui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.db.InviteMessgeDao;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.domain.InviteMessage;
import com.hyphenate.chatui.utils.EaseUserUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * application(申请与被申请)和notification(通知)的adapter
 *
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {

    /**
     * Used for inflating rows, reading strings and building the progress dialog; acceptInvitation
     * casts it to Activity to reach the UI thread, so a non-Activity context makes acceptance
     * throw ClassCastException.
     */
    Context context;
    /**
     * Created once per adapter and used only to persist the AGREED status after an acceptance
     * succeeds.
     */
    InviteMessgeDao messgeDao;

    /**
     * The resource id only reaches ArrayAdapter; getView inflates em_row_invite_msg itself.
     */
    public NewFriendsMsgAdapter(Context context, int textViewResourceId, List<InviteMessage> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        messgeDao = new InviteMessgeDao(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view keeps its ViewHolder in the tag, so the findViewById lookups run only
        // once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.em_row_invite_msg, null);
            holder.avator = (ImageView) convertView.findViewById(R.id.avatar);
            holder.reason = (TextView) convertView.findViewById(R.id.message);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.accept = (TextView) convertView.findViewById(R.id.accept);
            holder.accepted = (TextView) convertView.findViewById(R.id.accepted);
            holder.role = (ImageView) convertView.findViewById(R.id.role);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String strAdd = context.getResources().getString(R.string.Has_agreed_to_your_friend_request);
        String strAgree = context.getResources().getString(R.string.agree);
        String strGroup = context.getResources().getString(R.string.Request_to_add_you_as_a_friend);
        String strApply = context.getResources().getString(R.string.Apply_to_the_group_of);
        String strAccept = context.getResources().getString(R.string.Has_agreed_to);
        String strRefuse = context.getResources().getString(R.string.Has_refused_to);
        String strRefuseUp = context.getResources().getString(R.string.refuse);
        String strGroupInvitation = context.getResources().getString(R.string.invite_join_group);
        String strAccepteGroupInvitation = context.getResources().getString(R.string.accept_join_group);
        String strRefuseGroupInvitation = context.getResources().getString(R.string.refuse_join_group);

        // If the item is null, the row is returned with whatever a recycled view already shows.
        final InviteMessage msg = getItem(position);

        if(null != msg){
            // BEAGREED means the other side accepted; avatar and nickname come from EaseUserUtils'
            // user lookup, not from the message's own fields.
            if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEAGREED) {
                holder.accept.setVisibility(View.GONE);
                holder.accepted.setVisibility(View.VISIBLE);
                holder.reason.setText(strAdd);
                String headStr = msg.getFrom();
                EaseUser user = EaseUserUtils.getUserInfo(headStr);
                ImageLoader.loadPrefixedCircleImage(getContext(),user.getAvatar(),holder.avator);
                EaseUserUtils.setUserNick(msg.getFrom(), holder.name);

            } else if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED ||
                    msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED || msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION){
                // Pending statuses take name and avatar straight from the message fields and show
                // only the accept button.
                holder.reason.setText(msg.getReason());
                holder.name.setText(msg.getUser_name());
                ImageLoader.loadPrefixedCircleImage(getContext(),msg.getHead_url(),holder.avator);

                holder.accept.setVisibility(View.VISIBLE);
                holder.accepted.setVisibility(View.GONE);
                holder.reason.setText(msg.getReason());

                // set click listener
                holder.accept.setOnClickListener(new View.OnClickListener() {

                    // The listener is rebound on every bind, so a recycled row's button always
                    // acts on the msg captured here.
                    @Override
                    public void onClick(View view) {
                        String from = msg.getFrom();
                        HttpHelper.getInstance().addContact(from, new ResponseCallbacks.ResponseListener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Any status other than "0" leaves the row unchanged and shows
                                // nothing to the user.
                                if("0".equals(response.optString("status"))){
                                    acceptInvitation(holder.accept, holder.accepted, msg);
                                }

                            }
                        }, new ResponseCallbacks.ErrorListener() {
                            @Override
                            public void onErrorResponse(NetworkError error) {
                                // On a network failure only a toast appears; the SDK is not called
                                // and the status stays pending.
                                ToastUtil.getInstance().showShort("网络加载失败");
                            }
                        });
                    }
                });
            } else if (msg.getStatus() == InviteMessage.InviteMesageStatus.AGREED) {
                // AGREED is the state acceptInvitation writes; the reason text comes from the
                // message, and the user info comes from the same lookup as BEAGREED.
                String headStr = msg.getFrom();
                holder.reason.setText(msg.getReason());
                EaseUserUtils.setUserNick(msg.getFrom(), holder.name);
                EaseUser user = EaseUserUtils.getUserInfo(headStr);
                ImageLoader.loadPrefixedCircleImage(getContext(),user.getAvatar(),holder.avator);
                holder.accepted.setVisibility(View.VISIBLE);
                holder.accept.setVisibility(View.GONE);
            } else {
                // Other statuses hide both controls; clearing the listener stops a recycled view
                // from firing an earlier row's accept handler.
                holder.reason.setText(msg.getReason());
                holder.name.setText(msg.getUser_name());
                ImageLoader.loadPrefixedCircleImage(getContext(),msg.getHead_url(),holder.avator);
                holder.accept.setVisibility(View.GONE);
                holder.accepted.setVisibility(View.GONE);
                holder.accept.setOnClickListener(null);
            }

            // The role string picks a badge: "2", "3" and "4" each map to a drawable and any other
            // value hides it; a null role would throw NullPointerException from the string switch.
            switch (msg.getRole()) {
                case "2":
                    holder.role.setImageResource(R.drawable.icon_avatar_producer_nor);
                    holder.role.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    holder.role.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                    holder.role.setVisibility(View.VISIBLE);
                    break;
                case "4":

                    holder.role.setImageResource(R.drawable.icon_avatar_expert_nor);
                    holder.role.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.role.setVisibility(View.GONE);
                    break;
            }

        }

        return convertView;
    }

    /**
     * Caches the six child views of an inflated row; it lives in the view's tag.
     */
    private static class ViewHolder {
        TextView name;
        TextView reason;
        ImageView avator;
        TextView accept;
        TextView accepted;
        ImageView role;
    }

    /**
     * Called only after the server accepted addContact; button and textView are the row's accept
     * and accepted views, toggled once the SDK call succeeds.
     */
    final void acceptInvitation(final TextView button, final TextView textView, final InviteMessage msg) {
        final ProgressDialog pd = new ProgressDialog(context);
        String agreeingText = context.getResources().getString(R.string.Are_agree_with);
        final String failedText = context.getResources().getString(R.string.Agree_with_failure);
        pd.setMessage(agreeingText);
        // Outside taps cannot dismiss the dialog, so it stays until the success or failure
        // runnable dismisses it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // SDK and database work runs on a new thread; every view change is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // call method in SDK
                    if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
                        // Each of the three pending statuses maps to its own SDK call; for any
                        // other status no SDK call runs, yet the message is still marked AGREED
                        // below.
                        EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
                    } else if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED) { // 同意加群申请

                        EMClient.getInstance().groupManager().acceptApplication(msg.getFrom(), msg.getGroupId());
                    } else if (msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION) { // 同意别人的加群邀请
                        EMClient.getInstance().groupManager().acceptInvitation(msg.getGroupId(), msg.getGroupInviter());
                    }

                    // Reached only if the SDK call did not throw; an exception skips the status
                    // change, the database update and the notice.
                    msg.setStatus(InviteMessage.InviteMesageStatus.AGREED);
                    // update database
                    ContentValues values = new ContentValues();
                    // The status is stored as an enum ordinal, so reordering the
                    // InviteMesageStatus constants would change the meaning of rows already saved.
                    values.put("status", msg.getStatus().ordinal());
                    messgeDao.updateMessage(msg.getId(), values);
                    // Copied into a final local so the UI runnable can address the notice to the
                    // sender.
                    final String from = msg.getFrom();
                    // update the buttons and send a notice message to the new friend
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // The dialog is dismissed before the views change and the notice is
                            // sent.
                            pd.dismiss();

                            button.setVisibility(View.GONE);
                            textView.setVisibility(View.VISIBLE);

                            // The notice goes to msg.getFrom() for all three kinds of acceptance;
                            // its attributes carry the current user's id, display name and avatar,
                            // plus state "single_notice".
                            EMMessage emMessage = EMMessage.createTxtSendMessage("[加好友消息]",from);
                            emMessage.setChatType(EMMessage.ChatType.Chat);
                            emMessage.setAttribute("userId", HuanXinHelper.getInstance().getCurrentUsernName());
                            emMessage.setAttribute("friendId", from);
                            emMessage.setAttribute("state", "single_notice");

                            EaseUser userInfo =   HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
                            emMessage.setAttribute("username", userInfo.getShow_name());
                            emMessage.setAttribute("head_image", userInfo.getAvatar());
                            EMClient.getInstance().chatManager().sendMessage(emMessage);


                        }
                    });
                } catch (final Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // The SDK exception text is appended to the failure string; the button
                            // stays visible, so the user can tap accept again.
                            Toast.makeText(context, failedText + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
