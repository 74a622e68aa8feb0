/*
 * Installs itself as the default handler for uncaught exceptions. Each crash is logged and its
 * stack trace written to a timestamped file under files/crash. The crash is then passed to the
 * handler that was installed before.
 */
package com.ixnezo.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写入 files/crash/ 下的文件，再交给系统默认处理。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	public static CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// The check stops a second init from saving this handler as its own predecessor, which
		// would make it call itself forever.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.Activity.e("crash in " + thread.getName() + ": " + android.util.Log.getStackTraceString(ex));
		try {
			File dir = new File(context.getFilesDir(), "crash");
			dir.mkdirs();
			// The US locale keeps the digits ASCII. Two crashes in the same second get the same
			// name, and the later write replaces the earlier file.
			String name = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
			PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, name)));
			ex.printStackTrace(pw);
			pw.close();
		} catch (Exception e) {
			Log.Activity.e("save crash log failed: " + e);
		}
		// When no handler was installed before init, the crash is only logged and saved here.
		if (defaultHandler != null)
			defaultHandler.uncaughtException(thread, ex);
	}
}
