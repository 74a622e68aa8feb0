/*
 * Stand-in for the "Wukong" air-plug device type (com.ixnezo.devtype.WukongDev), a device family this app does not
 * register. Only what the shared code names is here: the class, so that `instanceof WukongDev`
 * compiles (it is never true in this app).
 */
package com.ixnezo.devtype;

import java.util.ArrayList;

public abstract class WukongDev extends WuDev {
	protected WukongDev(int[] devTypes, int[][] devExtTypes, ArrayList<String> ids) {
		super(devTypes, devExtTypes, ids);
	}
}
