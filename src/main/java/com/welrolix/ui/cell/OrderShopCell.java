/*
 * Shows one shop section of order confirmation: the shop name, freight, a totals line and the
 * shop's goods list, plus a message field whose edits are written back into the bound SpecSection.
 * The cell acts as the ViewProvider for goodList, feeding it from shop.items, and as the
 * TextWatcher for the message field.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.SpecSection;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.controls.ViewProvider;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_confirm_order_shop)
public class OrderShopCell extends BaseCell implements TextWatcher, ViewProvider {
    @ViewById(id = R.id.shopImageIV)
    private ImageView shopImage;
    @ViewById(id = R.id.shopNameTV)
    private TextView shopNameText;
    @ViewById(id = R.id.goodLL)
    private LinearLayout goodContainer;
    @ViewById(id = R.id.freightTV)
    private TextView freightText;
    @ViewById(id = R.id.totalMessageTV)
    private TextView totalMessageText;
    @ViewById(id = R.id.leaveMessageET)
    private EditText leaveMessageEdit;

    /**
     * Created in init and kept for the cell's life. bindData only re-attaches the provider.
     */
    private ItemListController goodList;
    /**
     * Shared by bindData, afterTextChanged, getCount and getView, so all four work on the last
     * bound section.
     */
    private SpecSection shop;

    public OrderShopCell(Context context) {
        super(context);
        init();
    }

    public OrderShopCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after super(), and uses goodContainer and leaveMessageEdit right away, so it relies on
     * those injected views being set by then.
     */
    private void init() {
        goodList = new ItemListController(goodContainer);
        goodList.setSpacing(DimenUtils.dpToPx(10.0F));
        leaveMessageEdit.addTextChangedListener(this);
    }

    @Override
    public void bindData(Object item) {
        shop = (SpecSection) item;
        // This cell is passed as goodList's ViewProvider. getCount and getView read shop, so shop
        // must be assigned first.
        goodList.setViewProvider(this);
        shopNameText.setText(shop.header.getPlace().getArea());
        // The freight is read from getLatitude(). An exact 0 is shown as "包邮" and any other value
        // with two decimals, so 8 is shown as "￥8.00".
        double f = shop.header.getLatitude();
        freightText.setText(f == 0 ? "包邮" : String.format("￥%.2f", f));
        // getLongitude() is used as the total and getLatitude() as the freight: 3 items, 58.5 and
        // 8 give "共3件商品 合计：￥58.50(含运费￥8.00)".
        totalMessageText.setText(String.format("共%d件商品 合计：￥%.2f(含运费￥%.2f)", shop.items.size(), shop.header.getLongitude(), shop.header.getLatitude()));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit of the message field is stored through header.setAddress, so the section
        // always holds the field's current text.
        shop.header.setAddress(leaveMessageEdit.getText().toString());
    }

    @Override
    public int getCount() {
        return shop.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built for each position with DimenUtils.createView, and convertView is not
        // reused.
        return DimenUtils.createView(shop.items.get(position));
    }

    /**
     * TextWatcher requires this method and onTextChanged. Only afterTextChanged acts on edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
