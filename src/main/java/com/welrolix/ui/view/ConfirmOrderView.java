/*
 * Shows the order being confirmed: the receiving address, the shop rows, the coupon line with the
 * resulting total, and the chosen pay mode, all read from one AddressEditPage held in orderData.
 * Clicks open picker activities tagged with REQUEST_ADDRESS or REQUEST_COUPON. Their results, and
 * address edits or deletions from other views, come back as EventBus events, which reach this view
 * only between attach and detach. Result and edit handlers write into orderData and redraw only
 * the section they touch. bindData has to run before the other handlers, since most of them read
 * orderData without a null check.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.AddressEditPage;
import com.welrolix.model2.Coupon;
import com.welrolix.model2.ModeSelector;
import com.welrolix.model2.ReceiveAddress;
import com.welrolix.model2.Shipping;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.CanUseCouponActivity;
import com.welrolix.ui.activity.ConfirmOrderActivity;
import com.welrolix.ui.activity.ExchangeCouponActivity;
import com.welrolix.ui.activity.MyOrdersActivity;
import com.welrolix.ui.activity.MyReceiveGoodAddressActivity;
import com.welrolix.ui.activity.NowBuyCouPonActivity;
import com.welrolix.ui.activity.ShopCarActivity;
import com.welrolix.ui.bean.CouponListItemBean;
import com.welrolix.ui.model.OrderSuccessEvent;
import com.welrolix.ui.model.PlaceOrderEvent;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;
import com.solravia.core.util.NumberFormatter;

@Layout(id = R.layout.view_confirm_order)
public class ConfirmOrderView extends BaseView{
	/**
	 * Request codes that tag the address and coupon pickers. onActivityResult compares
	 * event.requestCode against them to choose which extra to read, and ignores any other code.
	 */
	public static final int REQUEST_ADDRESS = 1000;
	public static final int REQUEST_COUPON = 1001;

	@ViewById(id = R.id.addReceiveGoodAddressFL) private FrameLayout addressAddFrame;
	@ViewById(id = R.id.receiveGoodAddressEmptyLL) private LinearLayout addressEmptyLayout;
	@ViewById(id = R.id.addReceiveGoodAddressLL) private LinearLayout addressLayout;
	@ViewById(id = R.id.receivePoepleTV) private TextView receiverNameText;
	@ViewById(id = R.id.receivePeopleMobileTV) private TextView receiverMobileText;
	@ViewById(id = R.id.addressTV) private TextView addressText;
	@ViewById(id = R.id.shopLL) private LinearLayout shopLayout;
	@ViewById(id = R.id.shopCouponLL) private LinearLayout shopCouponLayout;
	@ViewById(id = R.id.shopCouponNameTV) private TextView shopCouponNameText;
	@ViewById(id = R.id.shopCouponPriceTV) private TextView shopCouponPriceText;
	@ViewById(id = R.id.shopCouponLineV) private View shopCouponLine;
	@ViewById(id = R.id.zhifubaoLL) private LinearLayout alipayLayout;
	@ViewById(id = R.id.zhifubaoPickCB) private CheckBox alipayCheckBox;
	@ViewById(id = R.id.weixinLL) private LinearLayout wechatLayout;
	@ViewById(id = R.id.weixinPickCB) private CheckBox wechatCheckBox;
	@ViewById(id = R.id.totalMessageTV) private TextView totalText;
	@ViewById(id = R.id.couponPriceTV) private TextView couponPriceText;
	@ViewById(id = R.id.payTV) private TextView payText;
	/**
	 * Lays out one row per entry of orderData.rows inside shopLayout, 5dp apart. It is created in
	 * the constructors, so it exists before bindData gives it an adapter.
	 */
	private ItemListController shopListAdapter;

	/**
	 * Package-private so ConfirmOrderReloadCallback can rebind it; null until the first bindData.
	 */
	AddressEditPage orderData;

	public ConfirmOrderView(Context context) {
		super(context);
		initShopList();
	}
	public ConfirmOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShopList();
	}
	private void initShopList() {
		shopListAdapter = new ItemListController(shopLayout);
		shopListAdapter.setSpacing(DimenUtils.dpToPx(5.0F));
	}
	@Override
	public void bindData(Object data) {
		// The cast throws ClassCastException for any other type. The address is drawn first, then
		// the rows, coupon and pay mode, each read only from orderData.
		orderData = (AddressEditPage) data;
		refreshAddress();
		shopListAdapter.setAdapter(new DataListAdapter(orderData.rows));
		refreshCoupon();
		refreshPayMethod();
	}
	private void refreshAddress() {
		// A null buyer shows the empty placeholder and hides the filled block; otherwise the block
		// is filled from the consignee and region.
		ReceiveAddress address = orderData.address.getBuyer();
		if (address == null) {
			addressEmptyLayout.setVisibility(VISIBLE);
			addressLayout.setVisibility(GONE);
		} else {
			addressEmptyLayout.setVisibility(GONE);
			addressLayout.setVisibility(VISIBLE);
			receiverNameText.setText(address.getConsignee().getEmail());
			receiverMobileText.setText(address.getConsignee().getAvatar());
			addressText.setText(address.getRegion().getDetail());
		}
	}
	private void refreshCoupon() {
		// Three cases: no coupon hides the coupon line and shows the plain total; an invalid
		// coupon shows greyed text, the plain total and an invisible discount label; a valid
		// coupon subtracts the picked fee. Example: a total of 100.0 and a fee of 15.5 give
		// "-￥15.50", a total of "￥84.50" and a discount label of 15.50.
		if (orderData.address.getCoupon() != null) {
			shopCouponLayout.setVisibility(VISIBLE);
			shopCouponLine.setVisibility(VISIBLE);
			shopCouponNameText.setText(orderData.address.getCoupon().getCode());
			shopCouponNameText.setTextColor(orderData.address.getCoupon().isValid() ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
			if (orderData.address.getCoupon().isValid()) {
				// The shipping is the coupon picked via REQUEST_COUPON; it is null until one is
				// chosen, and then the discount is zero.
				Shipping shipping = orderData.address.getShipping();
				double fee = shipping == null ? 0 : shipping.getFee();
				shopCouponPriceText.setText(String.format("-￥%.2f", fee));
				totalText.setText(String.format("￥%.2f", orderData.address.getTotal() - fee));
				couponPriceText.setVisibility(VISIBLE);
				couponPriceText.setText(String.format("（以优惠:￥%.2f）", fee));
			} else {
				shopCouponPriceText.setText("无可用优惠券");
				totalText.setText(String.format("￥%.2f", orderData.address.getTotal()));
				// INVISIBLE rather than GONE keeps the label's space in the layout.
				couponPriceText.setVisibility(INVISIBLE);
			}
		} else {
			shopCouponLayout.setVisibility(GONE);
			shopCouponLine.setVisibility(GONE);
			totalText.setText(String.format("￥%.2f", orderData.address.getTotal()));
		}
	}
	@ViewClick(ids = R.id.addReceiveGoodAddressFL)
	private void onAddressClick(View v) {
		Bundle bundle = new Bundle();
		// The address list receives useFor 2; the address picked there comes back through
		// onActivityResult under REQUEST_ADDRESS.
		bundle.putInt("useFor", 2);
		ActivityLauncher.startActivity(MyReceiveGoodAddressActivity.class, REQUEST_ADDRESS, bundle);
	}
	@Subscribe(mode = 0)
	public void onActivityResult(BaseActivity.ReceiveDataEvent event) {
		if (event.requestCode == REQUEST_ADDRESS) {
			orderData.address.setBuyer((ReceiveAddress) event.data.getSerializable("receiveGoodAddress"));
			refreshAddress();
		} else if (event.requestCode == REQUEST_COUPON) {
			CouponListItemBean bean = (CouponListItemBean) event.data.getSerializable("coupon");
			Shipping shipping = new Shipping();
			shipping.setCarrier(bean.getCoupon_id());
			shipping.setDays(Integer.parseInt(bean.getType()));
			shipping.setFee(Double.parseDouble(bean.getMoney()));
			orderData.address.setShipping(shipping);
			refreshCoupon();
		}
	}
	@Subscribe(mode = 0)
	public void onAddressChanged(ReceiveAddressView.AddressEvent event) {
		// An edited address is adopted when no buyer is set yet, or when its last id equals the
		// current buyer's id; edits to other addresses are ignored.
		if (orderData.address.getBuyer() == null || event.data.getLastId().equals(orderData.address.getBuyer().getAddId())) {
			orderData.address.setBuyer(event.data);
			refreshAddress();
		}
	}
	@Subscribe(mode = 0)
	public void onAddressDeleted(AddressItemView.AddressDeletedEvent event) {
		// Only deleting the current buyer clears it. The section then falls back to the empty
		// placeholder, and paying is refused until another address is chosen.
		if (orderData.address.getBuyer() != null && event.address.getAddId().equals(orderData.address.getBuyer().getAddId())) {
			orderData.address.setBuyer((ReceiveAddress) null);
			refreshAddress();
		}
	}
	private void refreshPayMethod() {
		ModeSelector modeSelector = orderData.address.getScore();
		// Mode 2 checks alipayCheckBox and mode 1 checks wechatCheckBox; any other mode leaves
		// both unchecked.
		alipayCheckBox.setChecked(modeSelector.getMode() == 2);
		wechatCheckBox.setChecked(modeSelector.getMode() == 1);
	}
	@ViewClick(ids = R.id.shopCouponLL)
	private void onCouponClick(View v) {
		// With a null coupon the click does nothing. For a valid coupon the picker gets the
		// current carrier as coupon_id, or "" when none is picked. An empty note selects the
		// single-item picker with size, quantity and group "0", while a non-empty note is passed
		// as cart_ids. An invalid coupon opens the exchange screen with no request code, so no
		// result returns.
		Coupon coupon = orderData.address.getCoupon();
		if (coupon != null) {
			if (coupon.isValid()) {
				Bundle bundle = new Bundle();
				Shipping shipping = orderData.address.getShipping();
				bundle.putString("coupon_id", shipping == null ? "" : shipping.getCarrier());
				if (NumberFormatter.isEmpty((CharSequence) orderData.address.getNote())) {
					bundle.putString("size_id", orderData.original.getSeller().currency);// 商品尺寸id
					bundle.putInt("num", orderData.original.getQuantity());// 商品数量
					bundle.putString("group_id", "0");// 商品组合id
					ActivityLauncher.startActivity(NowBuyCouPonActivity.class, REQUEST_COUPON, bundle);
				} else {
					bundle.putString("cart_ids", orderData.address.getNote());
					ActivityLauncher.startActivity(CanUseCouponActivity.class, REQUEST_COUPON, bundle);
				}
			} else {
				ActivityLauncher.startActivity(ExchangeCouponActivity.class);
			}
		}
	}
	@Subscribe(mode = 0)
	public void onPlaceOrder(PlaceOrderEvent order) {
		// Runs the order's save task on the default executor behind a DialogProcessView; on
		// success, ConfirmOrderReloadCallback redraws every section from orderData.
		TaskManager.getDefaultExecutor().execute(
				new WorkTask(orderData.createSaveTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new ConfirmOrderReloadCallback(this))));
	}
	@ViewClick(ids = R.id.zhifubaoLL)
	private void onAlipayClick(View v) {
		orderData.address.getScore().setMode(2);
		refreshPayMethod();
	}
	@ViewClick(ids = R.id.weixinLL)
	private void onWechatClick(View v) {
		orderData.address.getScore().setMode(1);
		refreshPayMethod();
	}
	@ViewClick(ids = R.id.payTV)
	private void onPayClick(View v) {
		// Without a buyer, the pay click only shows a toast and starts no task.
		if (orderData.address.getBuyer() == null) {
			DimenUtils.showToast("请选择收货地址");
		} else {
			TaskManager.getDefaultExecutor().execute(
					new WorkTask(orderData.createLoadTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new OrdersRefreshCallback())));
		}
	}
	/**
	 * Only a non-null result opens MyOrdersActivity with 2 and finishes the cart and confirm
	 * activities; a null result leaves the user on this screen.
	 */
	class OrdersRefreshCallback extends ResultCallback {
		@Override
		public void onSuccess(Object object) {
			if (object != null) {
				ActivityLauncher.startActivity(MyOrdersActivity.class, 2);
				ActivityLauncher.finishActivity(ShopCarActivity.class);
				ActivityLauncher.finishActivity(ConfirmOrderActivity.class);
			}
		}
	}
	@Subscribe(mode = 0)
	public void onOrderSuccess(OrderSuccessEvent model) {
		ActivityLauncher.startActivity(MyOrdersActivity.class, 2);
		ActivityLauncher.finishActivity(ShopCarActivity.class);
		ActivityLauncher.finishActivity(ConfirmOrderActivity.class);
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering here and unregistering on detach limits event delivery to the time the view
		// is attached; events posted while it is detached never reach it.
		EventBus.getDefault().register(this);
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}
}
