/*
 * Shows one product in a square tile. bind loads the image with rounded corners, then sets the
 * status icon, price, sales and score, and colours the name by the search key through
 * highlightName. The image container is fixed to a 1:1 ratio once in the constructors, so every
 * bound item shares the same shape.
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
import com.welrolix.model.CouponCellModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.AutoScaleLayout;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.loader.FilterTransformation;
import com.solravia.android.extends_ui.loader.ImageLoaderProxy;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.core.util.Range;
import com.solravia.core.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

@Layout(id = R.layout.cell_good)
public class GoodCell extends BaseCell {
    @ViewById(id = R.id.imageContainerASL) private AutoScaleLayout imageContainer;
    @ViewById(id = R.id.goodIV) private ImageView goodImage;	// 商品图片
    @ViewById(id = R.id.goodStatusIV) private ImageView goodStatusImage;
    @ViewById(id = R.id.goodTV) private TextView goodName;	// 商品名称
    @ViewById(id = R.id.goodPriceTV) private TextView goodPrice;	// 商品价格
    @ViewById(id = R.id.saleEvaluateTV) private TextView saleEvaluate;	// 商品销量和评分
    private CouponCellModel good;

    public GoodCell(Context context) {
        super(context);
        init();
    }

    public GoodCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Requires imageContainer to be non-null when the constructor body runs. The ratio is set
        // here and not in bind because it does not depend on the item.
        imageContainer.setRatioWidth(1); imageContainer.setRatioHeight(1);
    }

    @Override
    public void bind(Object object) {
        // The price is printed with two decimals after the currency sign, so latitude 12.5 becomes
        // ￥ 12.50. The score keeps one decimal, so 4.56 shows as 4.6.
        this.good = (CouponCellModel) object;
        // 商品图片
        ImageLoaderProxy.getInstance().display("http://upload.media-host.example/" + good.item.address, R.drawable.ic_default_tou, goodImage,
                new FilterTransformation(new RoundedCornerFilter(1, 1, DimenUtils.dpToPx(4))));
        // 商品状态标记
        goodStatusImage.setImageResource(good.item.getStatusIconRes());
        // 商品名称
        highlightName();
        // 商品价格
        goodPrice.setText(String.format("￥ %.2f", good.item.latitude));
        // 商品销量和评分
        saleEvaluate.setText(String.format("销量：%d  评分：%.1f", good.item.rank, good.item.score));
    }

    // 按关键字的每个字符高亮商品名称
    private void highlightName() {
        // Without a key, the plain name is shown. Otherwise the key is split into single
        // characters, so key "ab" becomes the keywords "a" and "b", and each is matched on its
        // own.
        if (good.key == null) {
            goodName.setText(good.item.cover);
        } else {
            List<String> keywords = new ArrayList<>();
            for (int i = 0; i < good.key.length(); i++) {
                keywords.add(String.valueOf(good.key.charAt(i)));
            }
            List<List<Range>> ranges = new ArrayList<>();
            NumberFormatter.match(good.item.cover, keywords, ranges);
            SpannableString spStr = new SpannableString(good.item.cover);
            for (List<Range> range : ranges) {
                for (Range r : range) {
                    ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.parseColor("#ff6969"));
                    // The range end is treated as inclusive, hence the +1 for the exclusive span
                    // end. A range 2..3 colours characters 2 and 3 as span [2,4).
                    spStr.setSpan(fgcspan, r.start, r.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            goodName.setText(spStr);
        }
    }
}
