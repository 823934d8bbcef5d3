/*
 * Shows one good in the order confirmation list from a SpecItem. It loads the image with rounded
 * corners and a placeholder, and fills the name, price, spec and quantity texts.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.SpecItem;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_confirm_order_good)
public class OrderGoodCell2 extends BaseCell {
    @ViewById(id = R.id.goodIV)
    private ImageView goodImage;
    @ViewById(id = R.id.goodNameTV)
    private TextView goodNameText;
    @ViewById(id = R.id.goodPriceTV)
    private TextView goodPriceText;
    @ViewById(id = R.id.goodSizeTV)
    private TextView goodSizeText;
    @ViewById(id = R.id.goodNumberTV)
    private TextView goodNumberText;
    private SpecItem good;

    /**
     * Both constructors call init, which has no body.
     */
    public OrderGoodCell2(Context context) {
        super(context);
        init();
    }

    public OrderGoodCell2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void bindData(Object item) {
        good = (SpecItem) item;
        // The good's image path is appended to the upload host. ic_default_tou and a
        // RoundedCornerFilter built with DimenUtils.dpToPx(5.0F) are attached. The request is only
        // sent on the next statement.
        ImageRequest request = new ImageRequest(getContext(), "http://upload.app.example/"+ good.source.getSeller().address, goodImage, 4)
                .setLoadingResId(R.drawable.ic_default_tou)
                .setTransformer(new RoundedCornerFilter(1, 1, DimenUtils.dpToPx(5.0F)));
        ImageLoader.getInstance().load(request);
        // The seller's fields are used as they stand: cover supplies the name, latitude the price
        // argument and brand the spec text.
        goodNameText.setText(good.source.getSeller().cover);
        // The price text comes from the good_good_price_str format resource with latitude as its
        // argument.
        goodPriceText.setText(getContext().getString(R.string.good_good_price_str, good.source.getSeller().latitude));
        // The spec text is the literal prefix followed by brand, so a null brand is shown as
        // "规格：null".
        goodSizeText.setText("规格："+ good.source.getSeller().brand);
        // The quantity is formatted through the good_good_number_str resource, independent of the
        // seller object.
        goodNumberText.setText(getContext().getString(R.string.good_good_number_str, good.source.getQuantity()));
    }
}
