/*
 * Shows one note search result with the keyword highlighted in both the note title and its
 * summary. bind loads the cover through Glide with rounded corners, splits the keyword into one
 * key per character and runs NumberFormatter.match over the title. It then clears the shared
 * result list and runs match again over the summary. Each pass colours every returned range and
 * puts the spanned text in its view.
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
import com.welrolix.model.CommentItemCellModel;
import com.welrolix.util.RoundedCornersTransformation;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.core.util.Range;
import com.solravia.core.util.NumberFormatter;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记搜索 cell
 */

@Layout(id = R.layout.cell_note_search)
public class NoteSearchCell extends BaseCell {
    @ViewById(id = R.id.imageIV)
    private ImageView coverImage;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.timeAndCountTV)
    private TextView timeAndCountText;
    @ViewById(id = R.id.contentTV)
    private TextView contentText;
    private CommentItemCellModel noteSearchData;


    public NoteSearchCell(Context context) {
        super(context);
    }

    public NoteSearchCell(Context context, AttributeSet opt) {
        super(context, opt);
    }


    @Override
    public void bind(Object object) {
        this.noteSearchData = (CommentItemCellModel) object;
        // The same default picture is used as placeholder and on error, and dontAnimate shows the
        // loaded image without a fade.
        com.bumptech.glide.Glide.with(getContext()).load("http://images.example/" + noteSearchData.data.getCoverUrl()).transform(new RoundedCornersTransformation(DeviceConfig.context, 4)).placeholder(R.drawable.ic_default_middle_pic).error(R.drawable.ic_default_middle_pic).dontAnimate().into(coverImage);
        // one search key per character of the keyword
        List<String> matchStrings = new ArrayList<>();
        for (int j = 0; j < noteSearchData.title.length(); j++) {
            matchStrings.add(String.valueOf(noteSearchData.title.charAt(j)));
        }
        List<List<Range>> matchGroups = new ArrayList<>();
        NumberFormatter.match(noteSearchData.data.getTitle(), matchStrings, matchGroups);
        SpannableString ss = new SpannableString(noteSearchData.data.getTitle());
        // Reads one group per search key by index, so match must add at least matchStrings.size()
        // groups, and an empty keyword paints nothing; end + 1 turns the inclusive range end into
        // setSpan's exclusive end.
        for (int k = 0; k < matchStrings.size(); k++) {
            for (Range matchRange : matchGroups.get(k)) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6969")), matchRange.start, matchRange.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        nameText.setText(ss);

        timeAndCountText.setText(String.format("%s    %s", noteSearchData.data.getDate(), noteSearchData.data.getViewNum()));
        // Cleared so the summary pass does not index into the groups left over from the title.
        matchGroups.clear();
        NumberFormatter.match(noteSearchData.data.getSummary(), matchStrings, matchGroups);
        SpannableString ss2 = new SpannableString(noteSearchData.data.getSummary());
        for (int i = 0; i < matchStrings.size(); i++) {
            for (Range matchRange : matchGroups.get(i)) {
                ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6969")), matchRange.start, matchRange.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        contentText.setText(ss2);

    }
}
