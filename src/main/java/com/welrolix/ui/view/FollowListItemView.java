/*
 * Builds one contact row and binds an EaseUser to it: circular avatar, display name, role badge
 * and check mark. bind shows or hides the check by the selectable flag and tags it true or false
 * by whether the username is in selectedContacts. On row clicks, SelectToggleListener reads that
 * tag and reports the opposite state to selectListener. bindNonSelectable hides the check and
 * reports every click as a deselect through SelectOnlyListener. attachListener has to run before
 * any row click on that path, since SelectOnlyListener calls selectListener without a null check.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.util.ImageLoader;
import com.hyphenate.chatui.domain.EaseUser;

import java.util.List;

public class FollowListItemView {

    Context context;
    private final View itemView;
    private final ImageView iconImage;
    private final TextView nameText;
    private final ImageView roleImage;
    /**
     * Package-private so the click listeners can read its tag and hand it to itemClick.
     */
    final ImageView checkImage;

    public FollowListItemView(Context context) {
        this.context = context;
        // Inflated with no parent, so the row's root layout params are not applied until a
        // container adds it.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_follow_list, null);
        iconImage = (ImageView) itemView.findViewById(R.id.icon_dialog);
        nameText = (TextView) itemView.findViewById(R.id.text_dialog);
        checkImage = (ImageView)itemView.findViewById(R.id.check);
        roleImage = (ImageView)itemView.findViewById(R.id.role);
    }

    SelectionListener selectListener;
    public interface SelectionListener{
        void itemClick(String userName, boolean isSelect, ImageView iv);
    }

    public void attachListener(Context context){
        // The context must implement SelectionListener, or the cast throws ClassCastException. It
        // may be a different context from the one used for inflation.
        selectListener = (SelectionListener) context;
    }

    public void bind(final EaseUser user, boolean selectable, List<String> selectedContacts) {
        ImageLoader.loadPrefixedCircleImage(context, user.getAvatar(), iconImage);
        iconImage.setOnClickListener(new FriendInfoOpenListener(this, user));
        nameText.setText(user.getShow_name());
        if(selectable){
            checkImage.setVisibility(View.VISIBLE);
        }else {
            checkImage.setVisibility(View.GONE);
        }
        // The tag is set on every bind, even when the check is hidden, so the toggle listener
        // always finds a Boolean. The icon and tag change only here, not on click.
        if(selectedContacts.contains(user.getUsername())){
            checkImage.setImageResource(R.drawable.icon_selected_nor);
            checkImage.setTag(true);
        }else{
            checkImage.setImageResource(R.drawable.icon_selected1_nor);
            checkImage.setTag(false);
        }
        // Roles "2", "3" and "4" show a badge and any other value hides it; a null role throws
        // NullPointerException in the string switch.
        switch (user.getRole()){
            case "2":
                roleImage.setImageResource(R.drawable.icon_avatar_producer_nor);
                roleImage.setVisibility(View.VISIBLE);
                break;
            case "3":
                roleImage.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                roleImage.setVisibility(View.VISIBLE);
                break;
            case "4":
                roleImage.setImageResource(R.drawable.icon_avatar_expert_nor);
                roleImage.setVisibility(View.VISIBLE);
                break;
            default:
                roleImage.setVisibility(View.GONE);
                break;
        }

        itemView.setOnClickListener(new SelectToggleListener(this, user));
    }

    public void bindNonSelectable(final EaseUser user) {
        checkImage.setVisibility(View.GONE);
        ImageLoader.loadPrefixedCircleImage(context, user.getAvatar(), iconImage);
        iconImage.setOnClickListener(new FriendInfoOpenOnlyListener(this, user));
        nameText.setText(user.getShow_name());
        itemView.setOnClickListener(new SelectOnlyListener(this, user));
    }

    public View getView() {
        return itemView;
    }
}
