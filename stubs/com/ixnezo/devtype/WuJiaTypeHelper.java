/*
 * Stand-in for the default device type helper of the shared framework
 * (com.ixnezo.devtype.WuJiaTypeHelper, the "Wujia" app's list of device families), which
 * CLibApplication registers and this app's AppApplication replaces with AppHelper. It
 * registers no device family.
 */
package com.ixnezo.devtype;

public class WuJiaTypeHelper extends DevTypeHelper {
	@Override
	public void setConfig() {
	}
}
