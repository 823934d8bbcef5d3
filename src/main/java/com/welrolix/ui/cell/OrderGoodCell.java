/*
 * Binds one ordered good to a row, with the image loaded by Glide and a coloured prefix on the
 * name for featured goods. The price comes from a string resource, followed by the size and count
 * lines.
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
import com.welrolix.model.SortableCellModel;
import com.welrolix.util.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.umeng.socialize.utils.DeviceConfig;

@Layout(id = R.layout.cell_ordergood)
public class OrderGoodCell extends BaseCell {
    // view
    @ViewById(id = R.id.goodIV)
    private ImageView goodImage;
    @ViewById(id = R.id.goodName)
    private TextView goodNameText;
    @ViewById(id = R.id.goodPriceTV)
    private TextView goodPriceText;
    @ViewById(id = R.id.sizeTV)
    private TextView sizeText;
    @ViewById(id = R.id.countTV)
    private TextView countText;
    private SortableCellModel data;

    public OrderGoodCell(Context context) {
        super(context);
    }

    public OrderGoodCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object model) {
        data = (SortableCellModel) model;
        // Glide loads the upload host plus the address and passes 4 to the app's rounded-corners
        // transformation. It shows the middle placeholder while loading, and dontAnimate skips the
        // cross-fade so recycled rows switch images at once.
        Glide.with(getContext()).load("http://upload.market.example/" + data.data.address)
                .transform(new RoundedCornersTransformation(DeviceConfig.context, 4))
                .placeholder(R.drawable.ic_default_middle_pic).dontAnimate().into(goodImage);
        if (data.data.featured) {
            SpannableString str = new SpannableString("[团]" + data.data.cover);
            // The span from 0 to 3 covers exactly the three characters of the "[团]" prefix, so
            // only the tag is coloured and the name keeps its normal colour.
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6969")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            goodNameText.setText(str);
        } else {
            goodNameText.setText(data.data.cover);
        }
        goodPriceText.setText(getContext().getString(R.string.good_good_price_str, data.data.latitude));
        sizeText.setText(String.format("规格：%s", data.data.brand));
        // A quantity of 2 shows as x2, and %d needs quantity to be an integral type.
        countText.setText(String.format("x%d", data.data.quantity));
    }
}
