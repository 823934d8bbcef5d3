/*
 * Orders NoCacheViewPager.ItemInfo entries by ascending position.
 */
package com.welrolix.ui.view;

import java.util.Comparator;

final class PageItemComparator implements Comparator {
	PageItemComparator() {
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return this.compareItems((NoCacheViewPager.ItemInfo) lhs, (NoCacheViewPager.ItemInfo) rhs);
	}

	public int compareItems(NoCacheViewPager.ItemInfo lhs, NoCacheViewPager.ItemInfo rhs) {
		// For example, positions 2 and 5 give -3, so position 2 sorts first.
		return lhs.position - rhs.position;
	}
}
