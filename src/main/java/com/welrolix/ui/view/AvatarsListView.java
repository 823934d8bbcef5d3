/*
 * Inflates one container and, on each bindData, fills it with one inflated entry per list item.
 * Each entry shows a circular head image, an optional role badge and the user name. Each entry
 * gets its own PgsWebLinkListener holding this object and that item. The same root is reused
 * across binds and handed out through getRootView for the caller to place.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.util.ImageLoader;

import java.util.List;

public class AvatarsListView {

    Context context;
    /**
     * Holds only the most recently inflated entry; after bindData it points at the last one in the
     * list.
     */
    private View itemView;
    private final LinearLayout avatarsLayout;
    private final View rootView;

    public AvatarsListView(Context context) {
        this.context = context;
        // Inflated without a parent, so the caller must attach getRootView() to a layout itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_avatars_new_pgs_list, null);
        avatarsLayout = (LinearLayout) rootView.findViewById(R.id.layout);
    }

    public void bindData(NewPgsListItemBean bean) {
        // Clearing first makes a rebind replace the entries instead of appending to them; an empty
        // list leaves the container empty.
        avatarsLayout.removeAllViews();
        List<NewPgsListItemBean.ListBean> list = bean.getList();
        for (int i = 0; i < list.size(); i++) {
            final NewPgsListItemBean.ListBean listBean = list.get(i);
            itemView = LayoutInflater.from(context).inflate(R.layout.item_hoscrollview, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
            ImageView icon = (ImageView) itemView.findViewById(R.id.role);
            TextView name = (TextView) itemView.findViewById(R.id.name);
            ImageLoader.loadPrefixedCircleImage(context, listBean.getHead_image(), imageView);
            // Role codes "2", "3" and "4" each pick their own badge and make it visible; any other
            // value hides the badge. A null role throws NullPointerException, because a switch on
            // a String calls hashCode.
            switch (listBean.getRole()) {
                case "2":
                    icon.setImageResource(R.drawable.icon_avatar_producer_nor);
                    icon.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    icon.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                    icon.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    icon.setImageResource(R.drawable.icon_avatar_expert_nor);
                    icon.setVisibility(View.VISIBLE);
                    break;
                default:
                    icon.setVisibility(View.GONE);
                    break;
            }
            name.setText(listBean.getUsername());
            avatarsLayout.addView(itemView);
            itemView.setOnClickListener(new PgsWebLinkListener(this, listBean));
        }
    }

    public View getRootView() {
        return rootView;
    }
}
