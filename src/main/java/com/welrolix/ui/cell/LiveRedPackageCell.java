/*
 * Shows a red-package message in the live chat list as the sender's round picture and name. bind
 * casts the item to ShopOrderCellModel and reads both values from its user; the cell sets up no
 * click handling.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ShopOrderCellModel;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 直播中 红包消息 cell
 */

@Layout(id = R.layout.cell_live_chat_message_red_package)
public class LiveRedPackageCell extends BaseCell {
    @ViewById(id = R.id.headIV)
    private ImageView headImage;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    private ShopOrderCellModel redPackageData;

    public LiveRedPackageCell(Context context) {
        super(context);
    }

    public LiveRedPackageCell(Context context, AttributeSet opt) {
        super(context, opt);
    }


    @Override
    public void bind(Object object) {
        redPackageData = (ShopOrderCellModel) object;
        // The image path comes from the user's getProvince() value under the image host, shown in
        // a circle with a round placeholder while it loads.
        ImageRequest imageRequest = new ImageRequest(getContext(), "http://images.example/" + redPackageData.data.getUser().getProvince(), headImage, 6).setLoadingResId(R.drawable.default_circle_image_bg).setTransformer(new CircleFilter());
        ImageLoader.getInstance().load(imageRequest);
        nameText.setText(redPackageData.data.getUser().getEmail());
    }
}
