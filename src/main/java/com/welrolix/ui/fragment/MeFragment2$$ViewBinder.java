/*
 * Connects MeFragment2 to its inflated layout. bind finds each required view in source by id,
 * casts it to the type of the matching field and stores it on the target. For the rows that react
 * to taps, it also attaches a listener that forwards to target.onClick. unbind later sets every
 * one of the same 34 fields back to null. Each target field is written directly, so these fields
 * must stay visible in this package, and every id must exist in the layout or bind fails.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class MeFragment2$$ViewBinder<T extends MeFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view tree searched, here the fragment's root view. target is final because the
   * anonymous listeners below keep it so they can call onClick later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // lookup overwrites view.
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field in that
    // error. castView then checks the view against the field's type, so a layout that changes a
    // widget's type fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.role, "field 'role'");
    target.role = finder.castView(view, R.id.role, "field 'role'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout' and method 'onClick'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onClick once. p0 is the tapped view, and onClick picks its
    // action from that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_collect, "field 'myCollect' and method 'onClick'");
    target.myCollect = finder.castView(view, R.id.my_collect, "field 'myCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_note, "field 'myNote' and method 'onClick'");
    target.myNote = finder.castView(view, R.id.my_note, "field 'myNote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_activity, "field 'myActivity' and method 'onClick'");
    target.myActivity = finder.castView(view, R.id.my_activity, "field 'myActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'onClick'");
    target.myOrder = finder.castView(view, R.id.my_order, "field 'myOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // secondLayout and the icon fields are only stored; with no listener attached, taps on them
    // are not routed to onClick.
    view = finder.findRequiredView(source, R.id.second_layout, "field 'secondLayout'");
    target.secondLayout = finder.castView(view, R.id.second_layout, "field 'secondLayout'");
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // topLine is declared as a plain View, so it is stored without going through castView.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.icon_anbo, "field 'iconAnbo'");
    target.iconAnbo = finder.castView(view, R.id.icon_anbo, "field 'iconAnbo'");
    // The same pairing of a stored icon with a clickable row layout repeats down to
    // setting_layout; only the row layouts carry listeners.
    view = finder.findRequiredView(source, R.id.anbo_layout, "field 'anboLayout' and method 'onClick'");
    target.anboLayout = finder.castView(view, R.id.anbo_layout, "field 'anboLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_wallet, "field 'iconWallet'");
    target.iconWallet = finder.castView(view, R.id.icon_wallet, "field 'iconWallet'");
    view = finder.findRequiredView(source, R.id.wallet_layout, "field 'walletLayout' and method 'onClick'");
    target.walletLayout = finder.castView(view, R.id.wallet_layout, "field 'walletLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_address, "field 'iconAddress'");
    target.iconAddress = finder.castView(view, R.id.icon_address, "field 'iconAddress'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_receiver, "field 'iconReceiver'");
    target.iconReceiver = finder.castView(view, R.id.icon_receiver, "field 'iconReceiver'");
    view = finder.findRequiredView(source, R.id.receiver_layout, "field 'receiverLayout' and method 'onClick'");
    target.receiverLayout = finder.castView(view, R.id.receiver_layout, "field 'receiverLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_team_buy, "field 'iconTeamBuy'");
    target.iconTeamBuy = finder.castView(view, R.id.icon_team_buy, "field 'iconTeamBuy'");
    view = finder.findRequiredView(source, R.id.team_buy_layout, "field 'teamBuyLayout' and method 'onClick'");
    target.teamBuyLayout = finder.castView(view, R.id.team_buy_layout, "field 'teamBuyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_shop, "field 'iconShop'");
    target.iconShop = finder.castView(view, R.id.icon_shop, "field 'iconShop'");
    view = finder.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'onClick'");
    target.shopLayout = finder.castView(view, R.id.shop_layout, "field 'shopLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_status_application, "field 'iconStatusApplication'");
    target.iconStatusApplication = finder.castView(view, R.id.icon_status_application, "field 'iconStatusApplication'");
    view = finder.findRequiredView(source, R.id.status_application_layout, "field 'statusApplicationLayout' and method 'onClick'");
    target.statusApplicationLayout = finder.castView(view, R.id.status_application_layout, "field 'statusApplicationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.icon_setting, "field 'iconSetting'");
    target.iconSetting = finder.castView(view, R.id.icon_setting, "field 'iconSetting'");
    view = finder.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onClick'");
    target.settingLayout = finder.castView(view, R.id.setting_layout, "field 'settingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fansNum is a text view that MeFragment2 fills with the follower count; it takes no clicks.
    view = finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.fans_num, "field 'fansNum'");
    // qr_code is an ImageView, yet it is wired for clicks like the row layouts; it is the last of
    // the 14 views that forward to onClick.
    view = finder.findRequiredView(source, R.id.qr_code, "field 'qrCode' and method 'onClick'");
    target.qrCode = finder.castView(view, R.id.qr_code, "field 'qrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two separator lines are plain View fields, like topLine and bottomLine.
    view = finder.findRequiredView(source, R.id.receiver_layout_top_line, "field 'receiverLayoutTopLine'");
    target.receiverLayoutTopLine = view;
    view = finder.findRequiredView(source, R.id.team_buy_layout_bottom_line, "field 'teamBuyLayoutBottomLine'");
    target.teamBuyLayoutBottomLine = view;
    view = finder.findRequiredView(source, R.id.shop_text, "field 'shopText'");
    target.shopText = finder.castView(view, R.id.shop_text, "field 'shopText'");
    view = finder.findRequiredView(source, R.id.status_application_text, "field 'statusApplicationText'");
    target.statusApplicationText = finder.castView(view, R.id.status_application_text, "field 'statusApplicationText'");
    // No lookup depends on an earlier one, so the order of the pairs can change as long as each
    // assignment stays right after its own lookup.
    view = finder.findRequiredView(source, R.id.welrolix_id, "field 'welrolixId'");
    target.welrolixId = finder.castView(view, R.id.welrolix_id, "field 'welrolixId'");
  }

  /**
   * Drops the fragment's references to its views after the view is destroyed. The listeners stay
   * on the views themselves, and any code that reads these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.role = null;
    target.userName = null;
    target.topLayout = null;
    target.myCollect = null;
    target.myNote = null;
    target.myActivity = null;
    target.myOrder = null;
    target.secondLayout = null;
    target.topLine = null;
    target.iconAnbo = null;
    target.anboLayout = null;
    target.iconWallet = null;
    target.walletLayout = null;
    target.iconAddress = null;
    target.addressLayout = null;
    target.iconReceiver = null;
    target.receiverLayout = null;
    target.iconTeamBuy = null;
    target.teamBuyLayout = null;
    target.iconShop = null;
    target.shopLayout = null;
    target.iconStatusApplication = null;
    target.statusApplicationLayout = null;
    target.bottomLine = null;
    target.iconSetting = null;
    target.settingLayout = null;
    target.fansNum = null;
    target.qrCode = null;
    target.receiverLayoutTopLine = null;
    target.teamBuyLayoutBottomLine = null;
    target.shopText = null;
    target.statusApplicationText = null;
    // A field added to bind must also be cleared here, or it keeps pointing at the old view after
    // unbind.
    target.welrolixId = null;
  }
}
