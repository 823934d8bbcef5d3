/*
 * Renders one address-book search result. bindData casts the item to SettingsItem and loads a
 * circle-cropped head image from the URL prefix plus settings.getProvince(). It then colours the
 * characters of settings.getEmail() that NumberFormatter.match finds for each character of text,
 * and nickNameText shows that coloured email.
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
import com.welrolix.model.SettingsItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录搜索item
 */
@Layout(id = R.layout.cell_addressbooksearch)
public class AddressBookSearchCell extends BaseCell {
    @ViewById(id = R.id.headIV) private ImageView headImage;
    @ViewById(id = R.id.nickNameTV) private TextView nickNameText;

    private SettingsItem data;

    public AddressBookSearchCell(Context context) {
        super(context);
    }

    public AddressBookSearchCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data) {
        this.data = (SettingsItem) data;

        // 展示搜索结果图片
        com.solravia.android.extends_ui.image.ImageRequest request = new com.solravia.android.extends_ui.image.ImageRequest(getContext(), "http://upload.media.example/" + this.data.settings.getProvince(),
                headImage, 6).setTransformer(new com.solravia.android.extends_ui.filter.CircleFilter()).setLoadingResId(R.drawable.ic_default_tou);
        // The request carries the head view, the circle transformer and the placeholder; the
        // shared ImageLoader performs the load.
        com.solravia.android.extends_ui.image.ImageLoader.getInstance().load(request);

        List<String> strList = new ArrayList<>();
        // One entry per UTF-16 unit of text; an empty text gives an empty strList.
        for(int i = 0; i < this.data.text.length(); i++) {
            strList.add(String.valueOf(this.data.text.charAt(i)));
        }
        List<List<com.solravia.core.util.Range>> arrayList = new ArrayList<>();
        com.solravia.core.util.NumberFormatter.match(this.data.settings.getEmail(), strList, arrayList);
        SpannableString spannableString = new SpannableString(this.data.settings.getEmail());
        // Walks every list that match produced instead of indexing by query position, so their
        // count need not equal strList.size().
        for (List<com.solravia.core.util.Range> list : arrayList) {
            for (com.solravia.core.util.Range position : list) {
                // A Range of 0..1 colours the first two characters, because end + 1 is the
                // exclusive end.
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(0xEC, 0x45, 0x31)), position.start, position.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        nickNameText.setText(spannableString);
    }
}
