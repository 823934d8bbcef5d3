/*
 * Bank card choice row. bind loads the bank logo from the upload host as a circle and shows the
 * bank name, plus a line made of the card type and card number.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.BankCardPickCellModel;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_pickbankcard)
public class PickBankCardCell extends BaseCell {
    @ViewById(id = R.id.bankIV) ImageView bankImage;
    @ViewById(id = R.id.bankNameTV) TextView bankNameText;
    @ViewById(id = R.id.bankInfoTV) TextView bankInfoText;
    private BankCardPickCellModel bankCard;

    public PickBankCardCell(Context context) {
        super(context);
    }

    public PickBankCardCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(Object object) {
        // The cast assumes BankCardPickCellModel items; bankCard.data must be non-null.
        bankCard = (BankCardPickCellModel) object;
        ImageLoader.getInstance().load(new ImageRequest(getContext(), "http://upload.media-host.example/" + bankCard.data.logo, bankImage, 5)
                .setTransformer(new CircleFilter()));
        bankNameText.setText(bankCard.data.bankName);
        // Type and number are joined with one space, so type Debit and number 1234 give Debit
        // 1234. A null part is printed as the text null.
        bankInfoText.setText(bankCard.data.cardType + " " + bankCard.data.cardNumber);
    }
}
