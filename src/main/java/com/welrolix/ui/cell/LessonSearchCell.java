/*
 * Shows one lesson search result with the search keyword highlighted in the lesson subtitle. bind
 * casts the item to LessonSearchItem and loads two images, the cover with rounded corners and the
 * lecturer's picture in a circle, then fills the lecturer name and title text. The keyword is
 * split into single characters, NumberFormatter.match collects ranges for them in the subtitle,
 * and every range is painted in the highlight colour. formatPlayCount turns the view count into
 * the short count text.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.LessonSearchItem;
import com.welrolix.model2.User;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.core.util.Range;
import com.solravia.core.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课搜索 cell
 */

@Layout(id = R.layout.cell_lessonsearch)
public class LessonSearchCell extends BaseCell {

    @ViewById(id = R.id.lessonIV)
    private ImageView lessonImage;
    @ViewById(id = R.id.userIV)
    private ImageView userImage;
    @ViewById(id = R.id.userTV)
    private TextView userText;
    @ViewById(id = R.id.dateTV)
    private TextView dateText;
    @ViewById(id = R.id.lessonNameTV)
    private TextView lessonNameText;
    @ViewById(id = R.id.playCountTV)
    private TextView playCountText;
    private LessonSearchItem lessonSearchData;


    public LessonSearchCell(Context context) {
        super(context);
    }

    public LessonSearchCell(Context context, AttributeSet opt) {
        super(context, opt);
    }


    @Override
    public void bind(Object object) {
        // The object must be a LessonSearchItem. Its title is the search keyword and data
        // holds the lesson.
        lessonSearchData = (LessonSearchItem) object;
        // The rounded-corner filter's last argument is 5 dp converted to pixels; the default head
        // drawable stands in while the cover loads.
        ImageRequest imageRequest = new ImageRequest(getContext(), "http://images.example/" + lessonSearchData.data.getCoverImage(), lessonImage, 4).setTransformer(new RoundedCornerFilter(3, 2, DimenUtils.dpToPx(5.0F))).setLoadingResId(R.drawable.ic_default_tou);
        ImageLoader.getInstance().load(imageRequest);
        User user = lessonSearchData.data.getLecturer();
        ImageRequest userImageRequest = new ImageRequest(getContext(), "http://images.example/" + user.getProvince(), userImage, 8).setLoadingResId(R.drawable.ic_default_tou).setTransformer(new CircleFilter());
        ImageLoader.getInstance().load(userImageRequest);
        userText.setText(user.getEmail());
        dateText.setText(lessonSearchData.data.getTeacherTitle());
        // one search key per character of the keyword
        List<String> matchStrings = new ArrayList<>();
        for (int j = 0; j < lessonSearchData.title.length(); j++) {
            matchStrings.add(String.valueOf(lessonSearchData.title.charAt(j)));
        }
        // match fills this list; each inner list holds Range values, and the loops below colour
        // all of them regardless of which key produced them.
        List<List<Range>> matchGroups = new ArrayList<>();
        NumberFormatter.match(lessonSearchData.data.getSubtitle(), matchStrings, matchGroups);
        SpannableString ss = new SpannableString(lessonSearchData.data.getSubtitle());
        for (List<Range> matchRanges : matchGroups) {
            for (Range matchRange : matchRanges) {
                // The +1 treats Range.end as inclusive, because setSpan's end is exclusive. A
                // match at 2..3 becomes span (2, 4) and colors two characters.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6969")), matchRange.start, matchRange.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        lessonNameText.setText(ss);
        playCountText.setText(String.format("%s | %s人观看", lessonSearchData.data.getSubtitle(), formatPlayCount(lessonSearchData.data.getViewCount())));
    }


    /**
     * Counts from 0 to 9999 print whole, so 532 gives 532次播放. From 10000 up the count is divided
     * by 10000 and shown with one decimal, so 12345 gives 1.2万次播放 because 12345 / 10000 = 1.2345.
     * A negative count returns null.
     */
    private String formatPlayCount(int count) {
        return count >= 0 && count < 10000 ? (count + "次播放") : (count >= 10000 ? String.format("%.1f万次播放", count * 1f / 10000) : null);
    }


}
