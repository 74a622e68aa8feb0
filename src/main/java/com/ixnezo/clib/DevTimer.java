/*
 * Base for device timers. Subclasses send del and modify to the library and give the on/off action
 * texts. The edit-page texts default to the list texts unless a subclass overrides them.
 */
package com.ixnezo.clib;

import android.content.Context;

/**
 * One timer of a device. del/modify send it to the device and give the library's result
 * (0 = ok).
 */
public abstract class DevTimer {
	public int id;
	public int hour;
	public int minute;
	public boolean enable;
	public boolean onoff;

	public abstract int del(int devHandle);

	public abstract int modify(int devHandle);

	public abstract String getOnDesc(Context ctx);

	public abstract String getOffDesc(Context ctx);

	/** text of the action on the edit page; by default the same as in the list */
	public String getEditOnDesc(Context ctx) {
		return getOnDesc(ctx);
	}

	public String getEditOffDesc(Context ctx) {
		return getOffDesc(ctx);
	}
}
