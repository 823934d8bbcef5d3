/*
 * Stores one int mode; setMode accepts any value, not only MODE_1 or MODE_2.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class ModeSelector implements Serializable {
	public static final int MODE_1	= 1;
	public static final int MODE_2	= 2;
	
	private int mode;
	
	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}
}
