/*
 * Renders one activity search result. bindData casts the item to CategoryItem and loads a
 * rounded-corner image. It then colours each character of details.getName() that
 * NumberFormatter.match reports for the characters of name, and fills the address, date and
 * sign-up views from details. Views come from the @ViewById fields and the layout from @Layout.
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
import com.welrolix.model.CategoryItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动搜索结果item
 */
@Layout(id = R.layout.cell_activitysearch)
public class ActivitySearchCell extends BaseCell {
    @ViewById(id = R.id.activityIV) ImageView activityImage;
    @ViewById(id = R.id.activityNameTV) TextView nameText;
    @ViewById(id = R.id.activityAddressTV) TextView addressText;
    @ViewById(id = R.id.activityDateTV) TextView dateText;
    @ViewById(id = R.id.activityNumberTV) TextView numberText;

    /**
     * Replaced on every bind, so a recycled cell refers to the row it currently shows.
     */
    private CategoryItem activityData;

    public ActivitySearchCell(Context context) {
        super(context);
    }

    public ActivitySearchCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data) {
        activityData = (CategoryItem) data;

        // 展示活动图片
        com.solravia.android.extends_ui.image.ImageRequest request = new com.solravia.android.extends_ui.image.ImageRequest(getContext(), "http://upload.media.example/" + activityData.details.getImageUrl(), activityImage, 4)
                .setTransformer(new com.solravia.android.extends_ui.filter.RoundedCornerFilter(3, 2, com.solravia.android.extends_ui.DimenUtils.dpToPx(5.0F)))
                .setLoadingResId(R.drawable.ic_default_tou);
        // The request built above ties together the image view, the placeholder drawable and the
        // rounded-corner transformer, and the shared ImageLoader instance performs the load.
        com.solravia.android.extends_ui.image.ImageLoader.getInstance().load(request);

        // 高亮匹配字符并设置活动名称
        List<String> strList = new ArrayList<>();
        // Splits the query in name into one-character strings, so "ab" becomes ["a","b"]. charAt
        // works on UTF-16 units, so a character outside the Basic Multilingual Plane becomes two
        // entries.
        for(int i = 0; i < activityData.name.length(); i++) {
            strList.add(String.valueOf(activityData.name.charAt(i)));
        }
        List<List<com.solravia.core.util.Range>> arrayList = new ArrayList<>();
        com.solravia.core.util.NumberFormatter.match(activityData.details.getName(), strList, arrayList);
        // The coloured text is details.getName(), not the query in name, so the ranges must index
        // into this same string.
        SpannableString spannableString = new SpannableString(activityData.details.getName());
        // arrayList is indexed by strList position, so NumberFormatter.match must add one list per
        // search character. Fewer lists throw IndexOutOfBoundsException.
        for (int i = 0; i < strList.size(); i++) {
            for (com.solravia.core.util.Range position : arrayList.get(i)) {
                // Adding one to end turns the inclusive match end into setSpan's exclusive end.
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(0xEC, 0x45, 0x31)), position.start, position.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        nameText.setText(spannableString);

        // 设置活动地址
        addressText.setText(activityData.details.getLocation());

        // 设置活动时间
        String activityDate = activityData.details.getStartTime();
        // Keeps only the part before the first space and turns '-' into '.', so "yyyy-MM-dd HH:mm"
        // becomes "yyyy.MM.dd". A value with no space passes through whole.
        String date = activityDate.split(" ")[0];
        date = date.replaceAll("-", ".");
        dateText.setText(date);

        // 设置报名数量
        if(activityData.details.getStatus() == 5) {
            // Status 5 shows a message built from getSignedNum(); every other status shows
            // getStatusText() as given.
            numberText.setText("已报名" + activityData.details.getSignedNum() + "人");
        } else {
            numberText.setText(activityData.details.getStatusText());
        }
    }
}
