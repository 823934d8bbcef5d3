/*
 * Shows one note: author picture and role badge, name, date, title and a body that folds to a line
 * limit with an expand control. bind stores the CommentCellModel and rebuilds the fold limiter
 * each time, handing it a NoteFoldListener that toggles the expand-all view. Taps on the picture
 * or name open the author's profile, the see-activity view opens the process detail screen for the
 * note's pgs id, and the expand view unfolds the body. All three handlers read fields set by bind,
 * so a cell must be bound before it is tapped.
 */
package com.welrolix.ui.cell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.CommentCellModel;
import com.welrolix.model2.User;
import com.welrolix.ui.activity.PgsProcessDetailActivity;
import com.welrolix.ui.activity.UserInfoActivity;

import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.helper.FlexLineLimiter;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 笔记 cell
 */

@Layout(id = R.layout.cell_note)
public class NoteCell extends BaseCell {
    @ViewById(id = R.id.headIV)
    private ImageView headImage;
    @ViewById(id = R.id.roleIV)
    private ImageView roleImage;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.dateTV)
    private TextView dateText;
    @ViewById(id = R.id.seeActivityTV)
    private TextView seeActivityText;
    @ViewById(id = R.id.imageLL)
    private LinearLayout imageLayout;
    @ViewById(id = R.id.titleTV)
    private TextView titleText;
    @ViewById(id = R.id.contentTV)
    private TextView contentText;
    /**
     * Left package-private because NoteFoldListener sets its visibility directly.
     */
    @ViewById(id = R.id.expendAllTV)
    TextView expandAllText;
    private CommentCellModel noteData;
    private ItemListController foldHelper;
    private FlexLineLimiter foldListener;

    public NoteCell(Context context) {
        super(context);
        initView();
    }

    public NoteCell(Context context, AttributeSet opt) {
        super(context, opt);
        initView();
    }

    private void initView() {
        // Sets up the item list controller over the image row once per cell, with 10 dp of spacing
        // between items.
        foldHelper = new ItemListController(imageLayout, true, 3);
        foldHelper.setSpacing(DimenUtils.dpToPx(10.0F));
    }


    @Override
    public void bind(Object object) {
        noteData = (CommentCellModel) object;
        ImageRequest imageRequest = new ImageRequest(getContext(), "http://images.example/" + noteData.data.getUser().getProvince(), headImage, 6).setTransformer(new CircleFilter()).setLoadingResId(R.drawable.ic_default_tou);
        ImageLoader.getInstance().load(imageRequest);
        int role = noteData.data.getUser().getRoleAvatarRes();
        // -1 means no role; INVISIBLE keeps the badge's space in the layout, and the drawable is
        // only set for a real resource id.
        roleImage.setVisibility(role == -1 ? View.INVISIBLE : View.VISIBLE);
        if (role != -1) {
            roleImage.setImageResource(role);
        }
        nameText.setText(noteData.data.getUser().getEmail());
        dateText.setText(noteData.data.getDate());
        titleText.setText(noteData.data.getTitle());
        contentText.setText("笔记内容发生变动导致显示样式错误");
        // A new limiter on each bind caps the body at 4 lines and reports to the listener;
        // onExpandClick always acts on the latest one.
        foldListener = new FlexLineLimiter(contentText, 4, new NoteFoldListener(this));
    }

    @ViewClick(ids = {R.id.headIV, R.id.nameTV})
    private void onUserClick(View view) {
        // Opens the profile of the note's author.
        Activity atvty = ActivityLauncher.getCurrentActivity();
        User user = noteData.data.getUser();
        atvty.startActivity(new Intent(atvty, UserInfoActivity.class).putExtra("userId", user.getUserId()));
    }

    @ViewClick(ids = R.id.seeActivityTV)
    private void setSeeActivityTV(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("pgs_id", noteData.data.getPgsId());
        ActivityLauncher.startActivity(PgsProcessDetailActivity.class, -1, bundle);
    }

    @ViewClick(ids = R.id.expendAllTV)
    private void onExpandClick(View view) {
        foldListener.expand();
    }
}
