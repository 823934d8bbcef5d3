/*
 * Groups trades under a MonthlyTrades filter for CommissionGroupCell and exposes one ReviewItem
 * row for each trade the filter takes in through addIfAccepted.
 */
package com.welrolix.model;

import com.welrolix.model2.MonthlyTrades;
import com.welrolix.model2.Trade;
import com.welrolix.ui.cell.CommissionGroupCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.item.TypedItemSource;

import java.util.ArrayList;
import java.util.List;

public class FilteredList implements TypedItemSource {

	public FilteredList(MonthlyTrades filter) {
		this.filter = filter;
		this.items = new ArrayList<>();
	}

	public MonthlyTrades filter;
	public List<Object> items;

	/**
	 * Only queries the filter and leaves items untouched.
	 */
	public boolean accepts(Trade source) {
		return this.filter.containsTrade(source);
	}

	/**
	 * The filter's addTrade decides; a ReviewItem is appended only when it returns true, so items
	 * grows in step with the trades accepted here.
	 */
	public boolean addIfAccepted(Trade source) {
		boolean accepted;
		if (accepted = filter.addTrade(source)) {
			items.add(new ReviewItem(source));
		}
		return accepted;
	}

	@Override
	public List<Object> getItems() {
		return items;
	}

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return CommissionGroupCell.class;
	}
}
