/*
 * Installs a pull-to-refresh header on a frame layout, using a view class that must be set
 * beforehand; configure() throws until setHeaderViewClass has supplied one. The created view must
 * also implement PtrUIHandler, because it is registered both as the header and as a UI handler.
 * Fixed close durations, resistance and refresh settings are applied after that.
 */
package com.zalravio.loadmore;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import com.solravia.android.extends_ui.DimenUtils;

public final class HeaderConfigurator {
	private static Class<? extends View> headerViewClass;
	public static void setHeaderViewClass(Class<? extends View> clazz) {
		headerViewClass = clazz;
	}
	public static void configure(PtrFrameLayout frameLayout) {
		if(headerViewClass == null) {
			throw new NullPointerException("headerViewClazz null, please config header");
		}
		View headerView = DimenUtils.createView(headerViewClass);
		if(!(headerView instanceof PtrUIHandler)) { 
			throw new IllegalStateException("header view must implements PtrUIHandler");
		}
		frameLayout.setHeaderView(headerView);
		frameLayout.addPtrUIHandler((PtrUIHandler) headerView); 
		frameLayout.setDurationToClose(300);
		frameLayout.setDurationToCloseHeader(700);
		frameLayout.setKeepHeaderWhenRefresh(true);
		frameLayout.setPullToRefresh(false);
		frameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        frameLayout.setResistance(2f);
	}
}
