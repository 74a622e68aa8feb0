/*
 * Offers one named Logger per area of the app, each created once with the shared DEBUG switch, so
 * changing DEBUG affects every category at once.
 */
package com.ixnezo.utils;

import com.ixnezo.utils.logger.Logger;

/**
 * 按模块分类的日志。调用处直接调用 Logger 的方法，Logger 才能取到调用者的文件和行号。
 */
public class Log {
	private static final boolean DEBUG = true;

	public static final Logger Activity = new Logger("Activity", DEBUG);
	public static final Logger AirPlug = new Logger("AirPlug", DEBUG);
	public static final Logger Annotation = new Logger("Annotation", DEBUG);
	public static final Logger BindPhone = new Logger("BindPhone", DEBUG);
	public static final Logger CLib = new Logger("CLib", DEBUG);
	public static final Logger CLibService = new Logger("CLibService", DEBUG);
	public static final Logger File = new Logger("File", DEBUG);
}
