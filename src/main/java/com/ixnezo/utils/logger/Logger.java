/*
 * Wraps android.util.Log behind one tag and one on/off flag. Each level method writes nothing when
 * the flag is false. Otherwise it passes the message through buildMessage, so every log line
 * starts with the location of the code that called the logger.
 */
package com.ixnezo.utils.logger;

import android.util.Log;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public class Logger {
	private static FileOutputStream fileOutputStream = null;
	private static SimpleDateFormat dateFormat = null;
	private String TAG;
	/**
	 * The constructor overwrites this default, and the constructor is the only place the flag is
	 * set.
	 */
	private boolean DEBUG = true;

	public Logger(String mTAG, boolean mDEBUG) {

		TAG = mTAG;
		DEBUG = mDEBUG;
	}

	public void v(final String msg) {
		if (DEBUG) {
			Log.v(TAG, buildMessage(msg));

		}

	}

	public void v(final String msg, final Throwable thr) {
		if (DEBUG) {
			Log.v(TAG, buildMessage(msg), thr);

		}
	}

	public void d(final String msg) {
		if (DEBUG) {
			Log.d(TAG, buildMessage(msg));

		}

	}

	public void d(final String msg, final Throwable thr) {
		if (DEBUG) {
			Log.d(TAG, buildMessage(msg), thr);


		}
	}

	public void i(final String msg) {
		if (DEBUG) {
			Log.i(TAG, buildMessage(msg));

		}

	}

	public void i(final String msg, final Throwable thr) {
		if (DEBUG) {
			Log.i(TAG, buildMessage(msg), thr);

		}
	}

	public void e(final String msg) {
		if (DEBUG) {
			Log.e(TAG, buildMessage(msg));

		}

	}

	public void w(final String msg) {
		if (DEBUG) {
			Log.w(TAG, buildMessage(msg));

		}
	}

	public void w(final String msg, final Throwable thr) {
		if (DEBUG) {
			Log.w(TAG, buildMessage(msg), thr);
		}
	}

	public void w(final Throwable thr) {
		if (DEBUG) {
			Log.w(TAG, buildMessage(""), thr);
		}
	}

	public void e(final String msg, final Throwable thr) {
		if (DEBUG) {
			Log.e(TAG, buildMessage(msg), thr);
		}
	}

	// Prefixes the message with the file, method and line of the logging call site
	protected String buildMessage(final String msg) {
		// Index 4 skips the frames of the stack-trace call itself, of buildMessage and of the
		// public level method, landing on the code that called the logger. Adding another wrapper
		// layer between them would shift this index.
		StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
		return caller.getFileName().replace(".java", "") + "."
				+ caller.getMethodName() + "(" + caller.getLineNumber() + "):"
				+ msg;

	}

}
