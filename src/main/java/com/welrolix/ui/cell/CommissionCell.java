/*
 * Shows one commission record from a ReviewItem: the description, the timestamp, the amount tinted
 * by income or expense, and the remaining balance.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ReviewItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

import java.text.SimpleDateFormat;

/**
 * 佣金列表CELL
 */
@Layout(id = R.layout.cell_commission)
public class CommissionCell extends BaseCell {
    @ViewById(id = R.id.describTV)
    TextView describText;
    @ViewById(id = R.id.dateTV)
    TextView dateText;
    @ViewById(id = R.id.moneyTV)
    TextView moneyText;
    @ViewById(id = R.id.restMoneyTV)
    TextView restMoneyText;
    /**
     * Kept from the last bindData call. Only that call reads it.
     */
    private ReviewItem commission;//佣金

    public CommissionCell(Context context) {
        super(context);
    }

    public CommissionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object item) {
        commission = (ReviewItem) item;
        describText.setText(commission.source.getDescription());
        // A new formatter is created on each bind. The pattern gives text such as "yyyy-MM-dd
        // HH:mm:ss" filled with the record's date in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateText.setText(sdf.format(commission.source.getDate()));
        // getMoney() is passed to setText unformatted, so its type decides whether it is shown as
        // text or used as a resource id.
        moneyText.setText(commission.source.getMoney());
        // isIncome() chooses between two fixed colors. Income gets the first and everything else
        // gets the second.
        moneyText.setTextColor(commission.source.isIncome()? Color.parseColor("#89d663"):Color.parseColor("#ff6969"));
        // The balance is rounded to two decimals, so 12.5 is shown as "余额：12.50".
        restMoneyText.setText(String.format("余额：%.2f", commission.source.getRestMoney()));
    }
}
