/*
 * Builds one group row. It binds the group name, gathers each child contact's image URL, stores
 * that list with the chat helper's model under the group's id, and shows it in the nine-grid
 * through GroupImageAdapter. Row clicks go to GroupChatClickListener.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.ContactBean;
import com.welrolix.ui.bean.QunBean;
import com.hyphenate.chatui.HuanXinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊条目，点击进入群聊
 */
public class GroupItemView {
    Context context;
    private View itemView;
    private NineGridImageView imageGrid;
    private final TextView nameText;
    private List<String> imageUrls;
    private ImageDisplayer<String> adapter;

    public GroupItemView(Context context) {
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
        nameText = (TextView) itemView.findViewById(R.id.text_dialog);
        imageGrid = (NineGridImageView) itemView.findViewById(R.id.icon_dialog);
        adapter = new GroupImageAdapter(GroupItemView.this);
    }

    public void bind(final QunBean bean) {
        nameText.setText(bean.getName());
        List<ContactBean> children = bean.getChild();
        // A new list is built on every bind, so a rebound row never keeps another group's URLs; a
        // group with no children gives an empty grid.
        imageUrls = new ArrayList<>();
        for (int i = 0; i < children.size(); i++) {
            imageUrls.add(children.get(i).getImg());
        }
        // Stored under hx_group_id before the grid is filled.
        HuanXinHelper.getInstance().getModel().setGroupImages(imageUrls, bean.getHx_group_id());
        imageGrid.setAdapter(adapter);
        imageGrid.setImagesData(imageUrls);

        itemView.setOnClickListener(new GroupChatClickListener(GroupItemView.this, bean));
    }

    public View getView() {
        return itemView;
    }
}
