/*
 * Keeps an in-memory map from object sn to the last known type, updated each time a device's
 * objects are scanned. That type is put back on an object whose type reads as unknown. The map
 * lasts only as long as the process.
 */
package com.ixnezo.utils;

import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.Equipment;
import com.ixnezo.clib.Obj;
import com.ixnezo.clib.Slave;

import java.util.HashMap;

/**
 * 记住设备下各对象（按 sn）的类型。对象报告未知类型时用记住的类型，并标记 is_type_last。
 */
public class ObjLocalInfoUtil {
	private static ObjLocalInfoUtil instance;
	private final HashMap<Long, Integer> types = new HashMap<Long, Integer>();

	public static ObjLocalInfoUtil getInstance() {
		if (instance == null)
			instance = new ObjLocalInfoUtil();
		return instance;
	}

	/** dev 为 null 或没有对象时什么也不做 */
	public void setDevAllObjType(DevInfo dev) {
		if (dev == null || dev.objs == null)
			return;
		for (Obj obj : dev.objs) {
			if (obj == null)
				continue;
			if (obj.type != Obj.OT_UNKNOW) {
				types.put(obj.sn, obj.type);
				obj.is_type_last = false;
				continue;
			}
			// A remembered slave or appliance type is restored only when the object is an instance
			// of the matching class. A remembered USB video type is restored for any object, and
			// other remembered types are not restored.
			Integer last = types.get(obj.sn);
			// 子设备、电器类型的对象必须是对应的类，Obj 的方法按类型强转
			if (last != null && (last == Obj.OT_USB_VIDEO || (last == Obj.OT_SLAVE && obj instanceof Slave)
					|| (last == Obj.OT_APPLIANCES && obj instanceof Equipment))) {
				obj.type = last;
				obj.is_type_last = true;
			}
		}
	}
}
