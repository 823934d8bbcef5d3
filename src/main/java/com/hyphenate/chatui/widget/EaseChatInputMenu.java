/*
 * Builds a vertical input bar from an inflated layout: a text field with send and more buttons,
 * and below it a grid of extra actions. Callers add actions with registerExtendMenuItem, which
 * appends them to a list. The grid's adapter and its click handler both read that list by
 * position, so list order is grid order. The more button toggles the grid's visibility, and a tap
 * on a grid cell forwards that item's itemId. The send button passes the field's text to the
 * ChatInputMenuListener only when it holds something other than whitespace, and then clears the
 * field.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's input bar: the text field with the send and "+" buttons (the primary menu) and,
 * under it, the grid of extra actions the "+" button opens (pictures, video, cards...).
 */
public class EaseChatInputMenu extends LinearLayout {

    /** An extra action was tapped. */
    public interface ExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /** The send button was tapped with text in the field. */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    /** The row with the text field. */
    public static final class PrimaryMenu {
        private final EditText editText;

        PrimaryMenu(EditText editText) {
            this.editText = editText;
        }

        public EditText getEditText() {
            return editText;
        }
    }

    /**
     * Backs both the adapter and the grid click handler, which index it by position; appending
     * here without notifying the adapter would leave the grid showing a stale count.
     */
    private final List<ExtendMenuItem> extendItems = new ArrayList<ExtendMenuItem>();
    private final ExtendMenuAdapter extendAdapter = new ExtendMenuAdapter();
    private PrimaryMenu primaryMenu;
    private GridView extendMenu;
    /**
     * Null until setChatInputMenuListener is called; while null, send taps do nothing and the
     * typed text stays in the field.
     */
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        init(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflates into this view, so the lookups below depend on the layout holding
        // et_sendmessage, extend_menu, btn_send and btn_more; a missing grid or button id makes
        // the calls below throw.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenu = new PrimaryMenu((EditText) findViewById(R.id.et_sendmessage));
        extendMenu = (GridView) findViewById(R.id.extend_menu);
        extendMenu.setAdapter(extendAdapter);
        extendMenu.setOnItemClickListener(new ExtendItemClickListener());
        findViewById(R.id.btn_send).setOnClickListener(new SendClickListener());
        findViewById(R.id.btn_more).setOnClickListener(new MoreClickListener());
    }

    public PrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Adds an extra action shown with its name and icon; a tap goes to listener with itemId. */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, ExtendMenuItemClickListener listener) {
        extendItems.add(new ExtendMenuItem(nameRes, drawableRes, itemId, listener));
        // Redraws the grid so the new item appears at the end; items are never removed, and
        // registering the same itemId twice shows two cells.
        extendAdapter.notifyDataSetChanged();
    }

    /** Closes the grid of extra actions. */
    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }

    private static final class ExtendMenuItem {
        final int nameRes;
        final int drawableRes;
        final int itemId;
        final ExtendMenuItemClickListener listener;

        ExtendMenuItem(int nameRes, int drawableRes, int itemId, ExtendMenuItemClickListener listener) {
            this.nameRes = nameRes;
            this.drawableRes = drawableRes;
            this.itemId = itemId;
            this.listener = listener;
        }
    }

    private final class ExtendMenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return extendItems.size();
        }

        @Override
        public ExtendMenuItem getItem(int position) {
            return extendItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the caller's itemId rather than the position, though the click handler
            // ignores the id argument and looks items up by position.
            return getItem(position).itemId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A convertView handed back here is a TextView this method made earlier, so the cast
            // holds. Gravity and padding (raw pixels) are set once per new view, while text and
            // icon are set on every call because a recycled view may have shown another item.
            TextView item = (TextView) convertView;
            if (item == null) {
                item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setPadding(0, 16, 0, 16);
            }
            ExtendMenuItem menuItem = getItem(position);
            item.setText(menuItem.nameRes);
            // Puts the icon above the label; 0 for the other sides means no drawable there.
            item.setCompoundDrawablesWithIntrinsicBounds(0, menuItem.drawableRes, 0, 0);
            return item;
        }
    }

    private final class ExtendItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ExtendMenuItem item = extendItems.get(position);
            // An item registered with a null listener is still shown, but a tap on it does
            // nothing.
            if (item.listener != null) {
                item.listener.onClick(item.itemId, view);
            }
        }
    }

    private final class SendClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            String content = primaryMenu.getEditText().getText().toString();
            // Trimming only decides whether to send; the content passed on keeps its whitespace.
            // For example, "  hi " is sent as "  hi ", while "   " is ignored and left in the
            // field.
            if (!TextUtils.isEmpty(content.trim()) && listener != null) {
                listener.onSendMessage(content);
                // The field is cleared only after the listener returns, so the listener can still
                // read it.
                primaryMenu.getEditText().setText("");
            }
        }
    }

    private final class MoreClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Toggles: a grid that is GONE or INVISIBLE becomes VISIBLE, and a visible one becomes
            // GONE.
            extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }
}
