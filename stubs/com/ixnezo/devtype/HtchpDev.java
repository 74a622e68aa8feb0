/*
 * Stand-in for the HTCHP device type (com.ixnezo.devtype.HtchpDev), a device family this app does not
 * register. Only what the shared code names is here: the class, so that `instanceof HtchpDev`
 * compiles (it is never true in this app).
 */
package com.ixnezo.devtype;

import java.util.ArrayList;

public abstract class HtchpDev extends WuDev {
	protected HtchpDev(int[] devTypes, int[][] devExtTypes, ArrayList<String> ids) {
		super(devTypes, devExtTypes, ids);
	}
}
