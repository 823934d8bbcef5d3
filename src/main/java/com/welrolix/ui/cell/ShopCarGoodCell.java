/*
 * Shows one goods row in the shop cart and writes the user's edits back into its
 * CategoryCellModel. The checkbox writes data.selected and the quantity field writes
 * data.quantity, and each real change posts a ShopCarView event on the default EventBus. bind
 * assigns the model before setting the views, so the change guards see matching values and
 * rebinding posts nothing. Leaving the quantity field empty or at 0 puts 1 back.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.CategoryCellModel;
import com.welrolix.ui.view.ShopCarView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.ulfybus.EventBus;

/**
 * 店铺购物车商品（购物车界面）
 */
@Layout(id = R.layout.cell_shop_car_good)
public class ShopCarGoodCell extends BaseCell implements TextWatcher, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener
{
    @ViewById(id = R.id.containerLL) private LinearLayout container;
    @ViewById(id = R.id.selectCB) private CheckBox selectBox;
    @ViewById(id = R.id.imageIV) private ImageView image;
    @ViewById(id = R.id.nameTV) private TextView nameText;
    @ViewById(id = R.id.sizeTV) private TextView sizeText;
    @ViewById(id = R.id.priceTV) private TextView priceText;
    @ViewById(id = R.id.buyNumET) private EditText buyNumEdit;
    /*data*/ private CategoryCellModel shopCarGoodData;

    public ShopCarGoodCell(Context context)
    {
        super(context);
        // Relies on selectBox being set once super returns; the checkbox listener is attached once
        // per cell, not per bind.
        initListeners();
    }

    public ShopCarGoodCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initListeners();
    }

    /**
     * 初始化监听器
     */
    private void initListeners()
    {
        selectBox.setOnCheckedChangeListener(this);
    }

    /**
     * 填充UI
     */
    @Override
    public void bind(Object data)
    {
        // data must be a CategoryCellModel. Assigning it first means the setChecked and setText
        // calls below find the model already equal to the views, so onCheckedChanged and
        // afterTextChanged post no event.
        shopCarGoodData = (CategoryCellModel) data;

        // 复选框
        selectBox.setChecked(shopCarGoodData.data.selected);

        // 图片
        ImageRequest request = new ImageRequest(getContext(), "http://files.app.example/" + shopCarGoodData.data.goods.address, image, 4)
                .setLoadingResId(R.drawable.ic_default_tou)
                .setTransformer(new RoundedCornerFilter(1, 1, DimenUtils.dpToPx(5.0F)));
        // The image is loaded from the goods address under a fixed file-server prefix, with a
        // placeholder and 5 dp rounded corners.
        ImageLoader.getInstance().load(request);

        // 名字
        nameText.setText(shopCarGoodData.data.goods.cover);

        // 规格
        sizeText.setText("规格：" + shopCarGoodData.data.goods.brand);

        // 价格
        priceText.setText("￥" + shopCarGoodData.data.goods.latitude);

        // 购买数量
        buyNumEdit.setText(String.valueOf(shopCarGoodData.data.quantity));
        // Attached after the quantity text is set, so on the first bind that setText fires no
        // afterTextChanged.
        buyNumEdit.addTextChangedListener(this);
        buyNumEdit.setOnFocusChangeListener(this);
    }

    /**
     * 单击整个容器
     */
    @ViewClick(ids = R.id.containerLL) private void onContainerClick(View v)
    {
        // Toggling the box sends the click through onCheckedChanged, which performs the model
        // update.
        selectBox.setChecked(!selectBox.isChecked());
    }

    /**
     * 商品的复选框状态改变
     */
    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked)
    {
        // Comparing the model with the box means only a real difference is written and posted.
        if (shopCarGoodData.data.selected != selectBox.isChecked())
        {
            shopCarGoodData.data.selected = selectBox.isChecked();
            EventBus.getDefault().post(new ShopCarView.ClearSelectionEvent());
        }
    }

    /**
     * 文本框文本改变之前
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    /**
     * 文本框文本改变中
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    /**
     * 文本框文本改变之后
     */
    @Override
    public void afterTextChanged(Editable s)
    {
        int count = readBuyNum();
        // Example: with quantity 2, typing 3 gives count 3, which is stored and posted as
        // EditModeEvent; clearing the field stores 0.
        if (shopCarGoodData.data.quantity != count)
        {
            shopCarGoodData.data.quantity = count;
            EventBus.getDefault().post(new ShopCarView.EditModeEvent());
        }
    }

    /**
     * 文本框焦点改变状态
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus)
        {
            int count = readBuyNum();
            // A count of 0 covers both an empty field and a typed 0.
            if (count == 0)
            {
                // setText re-enters afterTextChanged, which stores 1 and posts EditModeEvent.
                buyNumEdit.setText(String.valueOf(1));
            }
        }
    }

    /**
     * 获取购买条目数量
     */
    private int readBuyNum()
    {
        // A field that DimenUtils.isEmpty reports empty reads as 0; otherwise the trimmed text is
        // parsed as a decimal int, so " 5 " gives 5.
        return DimenUtils.isEmpty(buyNumEdit) ? 0 : Integer.valueOf(buyNumEdit.getText().toString().trim());
    }
}
