/*
 * Wraps one user label as a selectable item drawn by UserInfoRoleCell, and picks a highlighted or
 * plain icon from the label's count value and the selected flag. Items start selected, so
 * getIconRes returns the highlighted variant until setSelected(false) is called.
 */
package com.welrolix.model;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.ui.cell.UserInfoRoleCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class BadgeItem extends BaseItem {

	public BadgeItem(User.UserLabel role) {
		this.type = role;
	}

	public User.UserLabel type;

	private boolean selected = true;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Holds the last icon chosen by getIconRes; as an int field it reads 0 until a call matches
	 * one of the switch cases.
	 */
	private int iconRes;

	// Picks the icon for the label type; unknown types keep the last chosen icon
	public int getIconRes() {
		switch (type.getCount()) {
			case 7:
				iconRes = selected ? R.drawable.icon_tuandashihui_nor : R.drawable.icon_tuandashi_nor;
				break;
			case 3:
				iconRes = selected ? R.drawable.icon_baohui_nor : R.drawable.icon_bao_nor;
				break;
			case 4:
				iconRes = selected ? R.drawable.icon_zhuanjiahui_nor_ : R.drawable.icon_zhuanjia_nor_;
				break;
			case 6:
				iconRes = selected ? R.drawable.icon_darenhui_nor : R.drawable.icon_daren_nor;
				break;
			case 2:
				iconRes = selected ? R.drawable.icon_shengchanhui_nor : R.drawable.icon_shengchan_nor;
				break;
		}
		return iconRes;
	}

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return UserInfoRoleCell.class;
	}
}
