/*
 * Contract for page indicators: set the total, select a position, and read both back.
 */
package com.welrolix.ui.pager;

public interface PageIndicator {
	void setNum(int num);
	int getTotal();
	void setSelected(int position);
	int getCurrentIndex();
}
