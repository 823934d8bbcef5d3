/*
 * Personal QR card screen. setData casts its argument to UserCardModel and requests the avatar
 * through ImageLoader with a rounded-corner filter. It then shows the display name and draws a QR
 * code of the card URL into the barcode view.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.UserCardModel;
import com.google.zxing.WriterException;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.zxing.encoding.QrCodeEncoder;

/**
 * 功能：我的二维名片
 */
@Layout(id = R.layout.view_my2dbarcode)
public class MyQrCodeView extends BaseView {
    @ViewById(id = R.id.headIV)
    private ImageView headImageView;
    @ViewById(id = R.id.nickNameTV)
    private TextView nickNameTextView;
    @ViewById(id = R.id.barcodeUIV)
    private ImageView barcodeImageView;

    private UserCardModel data;

    public MyQrCodeView(Context context) {
        super(context);
    }

    public MyQrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(Object data) {
        this.data = (UserCardModel)data;
        // The avatar path is appended to a fixed image host prefix, and R.drawable.ic_tou is set
        // as the loading resource.
        ImageRequest imageRequest = new ImageRequest(getContext(),
                "http://img.example/" + this.data.avatarUrl, headImageView, 4)
                .setTransformer(new RoundedCornerFilter(1, 1))
                .setLoadingResId(R.drawable.ic_tou);
        ImageLoader.getInstance().load(imageRequest);
        nickNameTextView.setText(this.data.displayName);
        try {
            // The code's size comes from 250 dp converted to pixels, so it scales with screen
            // density.
            Bitmap bitmap = QrCodeEncoder.createQrCode(this.data.cardUrl, DimenUtils.dpToPx(250.0F));
            barcodeImageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
