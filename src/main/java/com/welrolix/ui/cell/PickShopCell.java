/*
 * One shop in a shop picker: a circular logo from the upload host, the area as its name, a line
 * with goods and pending counts, and a check box.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.WithdrawCellModel;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_pick_shop)
public class PickShopCell extends BaseCell {
    @ViewById(id = R.id.pictureIV)
    private ImageView imageView;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.goodCountAndConfirmCountTV)
    private TextView countText;
    @ViewById(id = R.id.selectCB)
    private CheckBox checkBox;

    private WithdrawCellModel data;

    public PickShopCell(Context context) {
        super(context);
    }

    public PickShopCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object model) {
        data = (WithdrawCellModel) model;
        // The circle filter crops the logo round, and the default avatar drawable shows while it
        // loads.
        ImageRequest imageRequest = new ImageRequest(getContext(), "http://upload.market.example/" + data.data.getLogo(), imageView, 6).setLoadingResId(R.drawable.ic_default_tou)
                .setTransformer(new CircleFilter());
        ImageLoader.getInstance().load(imageRequest);

        nameText.setText(data.data.getArea());
        // With 3 goods and 1 pending the text reads 共3件商品 认证1次. %d needs both getters to return
        // integral types.
        countText.setText(String.format("共%d件商品 认证%d次", data.data.getGoodsCount(), data.data.getPendingCount()));
        // The box shows getClosed() as bound, and nothing in this class writes a toggle back into
        // the model.
        checkBox.setChecked(data.data.getClosed());
    }
}
