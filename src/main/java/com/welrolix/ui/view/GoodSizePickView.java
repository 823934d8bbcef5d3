/*
 * A size, quantity and action sheet for one product held in GoodsSizeSelectModel. The view acts as
 * both view provider and click listener for the size grid. Choosing a size moves selectedSize,
 * which drives the stock, price and quantity limits. The buttons either run the model's join task
 * with a progress dialog or open ConfirmOrderActivity with a SaleItem. setUseForType decides which
 * of the two buttons is visible.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model2.SaleItem;
import com.welrolix.model.CheckableCellModel;
import com.welrolix.page.GoodsSizeSelectModel;
import com.welrolix.ui.activity.ConfirmOrderActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.controls.ItemListController.ItemClickListener;
import com.solravia.android.extends_ui.controls.ViewProvider;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_pick_good_size)
public class GoodSizePickView extends BaseView implements ItemClickListener, ViewProvider {
    /**
     * CartCallback dismisses the dialog registered under this id.
     */
    public static final String TAG = "pick_good_size_view";
    /**
     * Values accepted by setUseForType.
     */
    public static final int TYPE_BOTH = 0;
    public static final int TYPE_CART_ONLY = 1;
    public static final int TYPE_BUY_ONLY = 2;
    @ViewById(id = R.id.picIV)
    private ImageView picImage;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.storeTV)
    private TextView storeText;
    @ViewById(id = R.id.priceTV)
    private TextView priceText;
    @ViewById(id = R.id.goodSizeLL)
    private LinearLayout sizeLayout;
    @ViewById(id = R.id.minusTV)
    private TextView minusText;
    @ViewById(id = R.id.countTV)
    private TextView countText;
    @ViewById(id = R.id.plusTV)
    private TextView plusText;
    @ViewById(id = R.id.joinShopCarTV)
    private TextView joinCartText;
    @ViewById(id = R.id.buyImmediatelyTV)
    private TextView buyNowText;
    private ItemListController sizePicker;
    private GoodsSizeSelectModel good;

    public GoodSizePickView(Context context) {
        super(context);
        initSizePicker();
    }

    public GoodSizePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizePicker();
    }

    private void initSizePicker() {
        // Size cells are drawn inside sizeLayout; this view supplies them through getCount and
        // getView and receives their clicks.
        sizePicker = new ItemListController(sizeLayout, true, 3);
        sizePicker.setSpacing(DimenUtils.dpToPx(10.0F));
        sizePicker.setOnItemClickListener(this);
    }

    public int usageType = TYPE_BOTH;

    public void setUseForType(int type) {
        // Both buttons are hidden first, so an unknown type leaves neither visible.
        joinCartText.setVisibility(GONE);
        buyNowText.setVisibility(GONE);
        switch (type) {
            case TYPE_BOTH:
                joinCartText.setVisibility(VISIBLE);
                buyNowText.setVisibility(VISIBLE);
                break;
            case TYPE_CART_ONLY:
                joinCartText.setVisibility(VISIBLE);
                break;
            case TYPE_BUY_ONLY:
                buyNowText.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setData(Object data) {
        // goods and selectedSize must be non-null before the refresh calls below read them.
        good = (GoodsSizeSelectModel) data;
        /**使用ImageRequest加载图片*/
        ImageRequest request = new ImageRequest(getContext(), "http://upload.media.example/" + good.goods.address, picImage, 6)
                .setLoadingResId(R.drawable.ic_default_tou).setTransformer(new RoundedCornerFilter(1, 1));
        ImageLoader.getInstance().load(request);

        nameText.setText(good.goods.cover);
        refreshStockAndPrice();
        refreshCount();
        // Set last so the grid builds its cells from sizeItems through getCount and getView.
        sizePicker.setViewProvider(this);
    }

    private void refreshStockAndPrice() {
        storeText.setText("库存：" + good.selectedSize.count);
        priceText.setText("￥" + good.selectedSize.price);
        // Redraws the size cells so the changed selected flags show.
        sizePicker.refresh();
    }

    private void refreshCount() {
        // Clamps the quantity to the stock: quantity 5 with a count of 3 shows 3.
        if (good.quantity > good.selectedSize.count) {
            good.quantity = good.selectedSize.count;
        }
        countText.setText(String.valueOf(good.quantity));
    }

    @Override
    public void onItemClick(LinearLayout parent, ViewGroup viewGroup, View v, int position) {
        // Every item must be a CheckableCellModel. For example, tapping position 1 of three marks
        // only item 1 selected and makes its data the selectedSize.
        for (int i = 0; i < good.sizeItems.size(); i++) {
            CheckableCellModel model = (CheckableCellModel) good.sizeItems.get(i);
            if (i == position) {
                good.selectedSize = model.data;
            }
            model.selected = i == position;
        }
        refreshStockAndPrice();
    }

    @ViewClick(ids = R.id.minusTV)
    private void onMinusClick(View v) {
        // Lower bound is 1; pressing minus at 1 does nothing.
        if (good.quantity > 1) {
            good.quantity--;
            refreshCount();
        }
    }

    @ViewClick(ids = R.id.plusTV)
    private void onPlusClick(View v) {
        // Upper bound is the selected size's stock: with count 3 and quantity 3, plus does
        // nothing.
        if (good.quantity < good.selectedSize.count) {
            good.quantity++;
            refreshCount();
        }
    }

    @ViewClick(ids = R.id.joinShopCarTV)
    private void onJoinCartClick(View v) {
        // The join task runs on the single-thread executor behind a progress dialog; CartCallback
        // handles success.
        TaskManager.getSingleThreadExecutor().execute(new WorkTask(good.createJoinTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new CartCallback())));
    }

    @ViewClick(ids = R.id.buyImmediatelyTV)
    private void onBuyNowClick(View v) {
        SaleItem confirmOrderGood = new SaleItem();
        confirmOrderGood.setSeller(good.goods);
        // Writes the selected size's goodsId into good.goods.currency. The SaleItem, with goods
        // and quantity, then goes to ConfirmOrderActivity under "confirmOrderGood" with request
        // code -1.
        good.goods.currency = good.selectedSize.goodsId;
        confirmOrderGood.setQuantity(good.quantity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("confirmOrderGood", confirmOrderGood);
        ActivityLauncher.startActivity(ConfirmOrderActivity.class, -1, bundle);
    }

    @Override
    public int getCount() {
        return good.sizeItems.size();
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        // DimenUtils.createView receives the recycled item view and the cell model for this
        // position.
        itemView = DimenUtils.createView(itemView, good.sizeItems.get(position));
        return itemView;
    }

    class CartCallback extends ResultCallback {

        @Override
        public void onSuccess(Object e) {
            // Treats the success value as the message text, then closes the sheet by TAG.
            DimenUtils.showToast((CharSequence) e);
            Dialogs.dismissById(TAG);
        }
    }
}
