/*
 * Shows one goods row on a user's page from a ContentItem: a rounded image, a status icon, the
 * name, a trade count, an optional sale-status label and the price.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ContentItem;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.loader.FilterTransformation;
import com.solravia.android.extends_ui.loader.ImageLoaderProxy;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 用户交易的商品
 */
@Layout(id = R.layout.cell_user_info_good)
public class UserInfoGoodCell extends BaseCell
{
    @ViewById(id = R.id.imageIV) private ImageView image;
    @ViewById(id = R.id.goodLightIV) private ImageView goodLightImage;
    @ViewById(id = R.id.nameTV) private TextView nameText;
    @ViewById(id = R.id.contentTV) private TextView contentText;
    @ViewById(id = R.id.statusTV) private TextView statusText;
    @ViewById(id = R.id.priceTV) private TextView priceText;
    @ViewById(id = R.id.lineV) private View lineView;
    /*data*/ private ContentItem userGoodData;

    public UserInfoGoodCell(Context context)
    {
        super(context);
        init(context);
    }

    public UserInfoGoodCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {

    }

    @Override
    public void bind(Object data)
    {
        // data must be a ContentItem; any other type throws ClassCastException.
        userGoodData = (ContentItem) data;
        // The image comes from content.address under a fixed prefix, with a placeholder and 5 dp
        // rounded corners applied through FilterTransformation.
        ImageLoaderProxy.getInstance().display("http://files.app.example/" + userGoodData.content.address, R.drawable.ic_default_tou, image, new FilterTransformation(new RoundedCornerFilter(1, 1, DimenUtils.dpToPx(5.0F))));
        goodLightImage.setImageResource(userGoodData.content.getStatusIconRes());
        nameText.setText(userGoodData.content.cover);
        // %d needs rank to be an integral value; a floating value makes String.format throw
        // IllegalFormatConversionException.
        contentText.setText(String.format("交易数：%d", userGoodData.content.rank));
        // Visibility comes from the wrapper's visible flag, not from content; the text below is
        // set either way, so a hidden label still holds current text.
        statusText.setVisibility(userGoodData.visible ? View.VISIBLE : View.GONE);
        statusText.setText(userGoodData.content.getSaleStatusText());
        // %.2f rounds to two decimals, so a latitude of 12.5 shows as ￥12.50; the value must be a
        // floating-point or BigDecimal value.
        priceText.setText(String.format("￥%.2f", userGoodData.content.latitude));
    }
}
