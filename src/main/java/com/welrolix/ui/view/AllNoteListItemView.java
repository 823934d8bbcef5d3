/*
 * Renders one note row for a list. createView inflates the row layout and keeps it in rootView.
 * bindData then either collapses the row when the bean is marked empty, or fills the bound widgets
 * from an AllNoteListItemBean. The bean stays in item so the avatar and name click handler can
 * later read its user id and open UserInfoActivity with it under the "userId" extra.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.AllNoteListItemBean;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.RoundedCornersTransformation;
import com.bumptech.glide.Glide;

public class AllNoteListItemView extends ListItemView {
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.watch_num)
    TextView watchNum;
    @Bind(R.id.role)
    ImageView role;
    @Bind(R.id.empty_view)
    View emptyView;


    /**
     * Holds the bean last passed to bindData; onClick reads the user id from it.
     */
    AllNoteListItemBean item;

    public AllNoteListItemView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // Kept in rootView because bindData later resizes this view and attaches the row click
        // listener to it.
        rootView = inflater.inflate(R.layout.item2_all_note_list, null);
        return rootView;
    }

    @Override
    public void bindData(Object data) {
        item = (AllNoteListItemBean) data;

        // For an empty bean only the placeholder is shown: no content widget is filled and no row
        // listener is set.
        if (item.is_empty()) {
            emptyView.setVisibility(View.VISIBLE);
            // 空占位项只保留 1 像素高度
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            emptyView.setVisibility(View.GONE);
            // The bean's image path is appended to a fixed URL prefix, and the image is drawn with
            // corners rounded by 4 through the transformation.
            Glide.with(context)
                    .load("http://upload.example/" + item.getImage())
                    .transform(new RoundedCornersTransformation(context, 4))
                    .into(image);
            title.setText(item.getTitle());
            ImageLoader.loadPrefixedCircleImage(context, item.getHead_image(), avatar);
            name.setText(item.getUsername());
            date.setText(item.getDate());
            watchNum.setText(item.getView_num());

            // Role codes "2", "3" and "4" each pick a badge drawable and make the badge visible,
            // while any other code hides it. A null role would throw, since a String switch calls
            // hashCode.
            switch (item.getRole()) {
                case "2":
                    role.setImageResource(R.drawable.icon_avatar_producer_nor);
                    role.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    role.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                    role.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    role.setImageResource(R.drawable.icon_avatar_expert_nor);
                    role.setVisibility(View.VISIBLE);
                    break;
                default:
                    role.setVisibility(View.GONE);
                    break;
            }

            rootView.setOnClickListener(new AllNoteItemClickListener(this));
        }
    }

    @OnClick({R.id.avatar, R.id.name})
    public void onClick(View view) {
        // Both ids fall through to one branch, so tapping either the avatar or the name opens the
        // profile for item's user id.
        switch (view.getId()) {
            case R.id.name:
            case R.id.avatar:
                context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", item.getUser_id()));
                break;
        }
    }
}
