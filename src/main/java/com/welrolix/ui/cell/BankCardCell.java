/*
 * Binds a ContentHolder's bank card content to the injected logo, bank name, card type and card
 * number views, and sets the background color when one is given. bindData loads the logo through
 * ImageLoader with a CircleFilter, then fills the three text views from the same content object.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ContentHolder;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.core.util.NumberFormatter;

/**
 * 银行卡CELL
 */
@Layout(id = R.layout.cell_bankcard)
public class BankCardCell extends BaseCell{
    @ViewById(id = R.id.cardIV)
    ImageView cardImage;
    @ViewById(id = R.id.bankNameTV)
    TextView bankNameText;
    @ViewById(id = R.id.cardTypeTV)
    TextView cardTypeText;
    @ViewById(id = R.id.cardNumberTV)
    TextView cardNumberText;
    /**
     * Kept from the last bindData call. It is only read inside that call.
     */
    private ContentHolder bankCard;//银行卡对象
    public BankCardCell(Context context) {
        super(context);
    }

    public BankCardCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object item) {
        // The cast throws ClassCastException if the adapter passes anything other than a
        // ContentHolder.
        bankCard = (ContentHolder) item;
        // The request URL is the upload host prefix with content.image appended. CircleFilter is
        // attached as the transformer before the request is handed to the loader.
        ImageRequest request = new ImageRequest(getContext(), "http://upload.app.example/"+ bankCard.content.image, cardImage, 5)
                .setTransformer(new CircleFilter());
        ImageLoader.getInstance().load(request);
        // The three texts come straight from content, with no formatting.
        bankNameText.setText(bankCard.content.bankName);
        cardTypeText.setText(bankCard.content.cardType);
        cardNumberText.setText(bankCard.content.cardNumber);
        // The background is set only when color is not empty. Otherwise the background
        // from an earlier bind stays. Color.parseColor throws IllegalArgumentException for a
        // string it cannot parse.
        if(!NumberFormatter.isEmpty((CharSequence) bankCard.content.color))setBackgroundColor(Color.parseColor(bankCard.content.color));
    }
}
