/*
 * Renders one user search result. It shows a circle-cropped head image, the user's email with
 * query characters coloured, and an ID line built from a fixed label plus config.getJob() with the
 * same characters coloured. The characters in strList come from label and feed both
 * NumberFormatter.match calls, each writing into its own output list.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.LabelItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户搜索结果item
 */
@Layout(id = R.layout.cell_usersearch)
public class UserSearchCell extends BaseCell {
    @ViewById(id = R.id.headerIV) private ImageView headerImage;
    @ViewById(id = R.id.userNameTV) private TextView userNameText;
    @ViewById(id = R.id.welrolixIdTV) private TextView welrolixIdText;

    private LabelItem userData;

    public UserSearchCell(Context context) {
        super(context);
    }

    public UserSearchCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data) {
        userData = (LabelItem) data;

        com.solravia.android.extends_ui.image.ImageRequest request = new com.solravia.android.extends_ui.image.ImageRequest(getContext(), "http://upload.media.example/" + userData.config.getProvince(), headerImage, 6)
                .setTransformer(new com.solravia.android.extends_ui.filter.CircleFilter()).setLoadingResId(R.drawable.ic_default_tou);
        // The shared ImageLoader performs the load with the circle transformer and the head
        // placeholder.
        com.solravia.android.extends_ui.image.ImageLoader.getInstance().load(request);

        // 高亮匹配字符并设置用户名
        List<String> strList = new ArrayList<>();
        // One string per UTF-16 unit of label; an empty label gives an empty strList.
        for(int i = 0; i < userData.label.length(); i++) {
            strList.add(String.valueOf(userData.label.charAt(i)));
        }
        List<List<com.solravia.core.util.Range>> arrayList = new ArrayList<>();
        com.solravia.core.util.NumberFormatter.match(userData.config.getEmail(), strList, arrayList);
        SpannableString spannableString = new SpannableString(userData.config.getEmail());
        // Walks the produced lists directly, so their count need not match strList.size().
        for (List<com.solravia.core.util.Range> list : arrayList) {
            for (com.solravia.core.util.Range position : list) {
                // position.end is inclusive, so one is added for setSpan's exclusive end; a match at
                // 2..3 colours characters 2 and 3.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6969")), position.start, position.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        userNameText.setText(spannableString);

        // 高亮匹配字符并设置ID
        String idStr = "乐享ID：" + userData.config.getJob();
        // A fresh list keeps the email ranges out of the ID highlights without needing a clear().
        List<List<com.solravia.core.util.Range>> list = new ArrayList<>();
        com.solravia.core.util.NumberFormatter.match(idStr, strList, list);
        SpannableString spannableString2 = new SpannableString(idStr);
        for (List<com.solravia.core.util.Range> list2 : list) {
            for (com.solravia.core.util.Range position : list2) {
                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6969")), position.start, position.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        welrolixIdText.setText(spannableString2);
    }
}
