/*
 * Renders one lesson comment in a list cell and opens the author's profile on tap. bind casts the
 * item to ShopInfoCellModel, keeps it in commentData, then fills the head image, role badge,
 * nickname, time and comment text from the data and its author. Both click handlers read
 * commentData, so bind must have run before the head image or nickname is tapped.
 */
package com.welrolix.ui.cell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ShopInfoCellModel;
import com.welrolix.ui.activity.UserInfoActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 微课 评论 cell
 */

@Layout(id = R.layout.cell_lessoncomment)
public class LessonCommentCell extends BaseCell {
    @ViewById(id = R.id.headIV)
    ImageView headImage;
    @ViewById(id = R.id.nickNameTV)
    private TextView nickNameText;
    @ViewById(id = R.id.roleIV)
    ImageView roleImage;
    @ViewById(id = R.id.timeTV)
    private TextView timeText;
    @ViewById(id = R.id.commentTV)
    private TextView commentText;
    /**
     * Last bound model; the click handlers read the author's user id from it.
     */
    private ShopInfoCellModel commentData;


    public LessonCommentCell(Context context) {
        super(context);
    }

    public LessonCommentCell(Context context, AttributeSet opt) {
        super(context, opt);
    }


    @Override
    public void bind(Object object) {
        commentData = (ShopInfoCellModel) object;
        // Loads the path built from the author's getProvince() value under the image host into the
        // head view, cropped to a circle, with a round placeholder while it loads.
        ImageRequest imageRequest = new ImageRequest(getContext(), "http://images.example/" + commentData.data.getAuthor().getProvince(), headImage, 4).setTransformer(new CircleFilter()).setLoadingResId(R.drawable.default_circle_image_bg);
        ImageLoader.getInstance().load(imageRequest);
        int role = commentData.data.getAuthor().getRoleAvatarRes();
        // A role value of -1 hides the badge with GONE, which also frees its space in the layout;
        // any other value is shown as a drawable resource.
        if (role == -1) {
            roleImage.setVisibility(GONE);
        } else {
            roleImage.setVisibility(VISIBLE);
            roleImage.setImageResource(role);
        }
        nickNameText.setText(commentData.data.getAuthor().getEmail());
        timeText.setText(commentData.data.getDate());
        commentText.setText(commentData.data.getDetails());
    }

    @ViewClick(ids = R.id.headIV)
    private void onHeadClick(View view) {
        // Starts the profile screen from the activity currently in front, passing the author's id
        // under the key userId; the nickname handler below does the same.
        Activity atvty = ActivityLauncher.getCurrentActivity();
        atvty.startActivity(new Intent(atvty, UserInfoActivity.class).putExtra("userId", commentData.data.getAuthor().getUserId()));
    }

    @ViewClick(ids = R.id.nickNameTV)
    private void onNameClick(View view) {
        Activity atvty = ActivityLauncher.getCurrentActivity();
        atvty.startActivity(new Intent(atvty, UserInfoActivity.class).putExtra("userId", commentData.data.getAuthor().getUserId()));
    }

}
