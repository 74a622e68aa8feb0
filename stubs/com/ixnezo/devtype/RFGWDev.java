/*
 * Stand-in for the RF gateway device type (com.ixnezo.devtype.RFGWDev), a device family this app does not
 * register. Only what the shared code names is here: the class, so that `instanceof RFGWDev`
 * compiles (it is never true in this app).
 */
package com.ixnezo.devtype;

import java.util.ArrayList;

public abstract class RFGWDev extends WuDev {
	protected RFGWDev(int[] devTypes, int[][] devExtTypes, ArrayList<String> ids) {
		super(devTypes, devExtTypes, ids);
	}
}
