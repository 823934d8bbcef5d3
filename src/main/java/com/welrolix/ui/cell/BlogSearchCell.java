/*
 * Renders one blog search result from a ChildrenGroup. It shows the author's circle-cropped head
 * image and an optional role badge, colours the query characters from title inside the author's
 * email and inside the post content, and shows a prefixed date. When the post has media, the grid
 * controller built once in initView gets an adapter over children. The strList query is reused for
 * both matches, and arrayList is cleared between them.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.model.ChildrenGroup;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 博客搜索item
 */
@Layout(id = R.layout.cell_welrolix_blog_search)
public class BlogSearchCell extends BaseCell {
    @ViewById(id = R.id.headIV) private ImageView headImage;
    @ViewById(id = R.id.roleIV) private ImageView roleImage;
    @ViewById(id = R.id.nameTV) private TextView nameText;
    @ViewById(id = R.id.timeTV) private TextView timeText;
    @ViewById(id = R.id.contentTV) private TextView contentText;
    @ViewById(id = R.id.imageLL) private LinearLayout imageLayout;
    /**
     * Built once per cell and kept across binds; a bind with media only swaps its adapter.
     */
    private com.solravia.android.extends_ui.controls.ItemListController gridLayout;

    private ChildrenGroup data;

    public BlogSearchCell(Context context) {
        super(context);
        initView(context);
    }

    public BlogSearchCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Reads imageLayout, so the injected views must already be bound once super(...) returns.
     * Spacing is 7dp converted to pixels.
     */
    private void initView(Context context) {
        gridLayout = new com.solravia.android.extends_ui.controls.ItemListController(imageLayout, true, 3, 1, 1);
        gridLayout.setSpacing(com.solravia.android.extends_ui.DimenUtils.dpToPx(7.0F));
    }

    @Override
    public void bindData(Object data) {
        this.data = (ChildrenGroup) data;

        User user = this.data.source.getAuthor();

        // 展示头像
        com.solravia.android.extends_ui.image.ImageRequest request = new com.solravia.android.extends_ui.image.ImageRequest(getContext(), "http://upload.media.example/" + user.getProvince(), headImage, 6)
                .setLoadingResId(R.drawable.ic_default_tou)
                .setTransformer(new com.solravia.android.extends_ui.filter.CircleFilter());
        com.solravia.android.extends_ui.image.ImageLoader.getInstance().load(request);

        // A getRoleAvatarRes() value of -1 hides the badge; any other value is used as a drawable
        // resource id.
        roleImage.setVisibility(user.getRoleAvatarRes() != -1 ? View.VISIBLE : View.INVISIBLE);

        if(user.getRoleAvatarRes() != -1) {
            roleImage.setImageResource(user.getRoleAvatarRes());
        }

        List<String> strList = new ArrayList<>();
        for(int i = 0; i < this.data.title.length(); i++) {
            strList.add(String.valueOf(this.data.title.charAt(i)));
        }
        List<List<com.solravia.core.util.Range>> arrayList = new ArrayList<>();
        // The author's email is both the searched text and the text nameText shows.
        com.solravia.core.util.NumberFormatter.match(user.getEmail(), strList, arrayList);
        SpannableString spannableString = new SpannableString(user.getEmail());
        // arrayList is indexed by strList position, so NumberFormatter.match must add one list per
        // character. Fewer lists throw IndexOutOfBoundsException.
        for (int i = 0; i < strList.size(); i++) {
            for (com.solravia.core.util.Range position : arrayList.get(i)) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6969")), position.start, position.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        nameText.setText(spannableString);

        // Prefixes the raw getDate() value with a fixed label.
        timeText.setText(String.format("昨天 %s", this.data.source.getDate()));

        // The content loop reads arrayList.get(i) from index 0, so leftover lists from the email
        // match would otherwise colour the content at the email's positions.
        arrayList.clear();
        com.solravia.core.util.NumberFormatter.match(this.data.source.getContent(), strList, arrayList);
        SpannableString spannableString1 = new SpannableString(this.data.source.getContent());
        for (int i = 0; i < strList.size(); i++) {
            for (com.solravia.core.util.Range position : arrayList.get(i)) {
                spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6969")), position.start, position.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        contentText.setText(spannableString1);

        // With an empty media list the grid is set to GONE and keeps whatever adapter it had
        // before.
        imageLayout.setVisibility(this.data.source.getMediaList().size() != 0 ? View.VISIBLE : View.GONE);

        if(this.data.source.getMediaList().size() != 0) {
            // The adapter is built from children, not from the media list that decides visibility.
            gridLayout.setAdapter(new com.solravia.android.extends_ui.controls.DataListAdapter(this.data.children));
        }
    }
}
