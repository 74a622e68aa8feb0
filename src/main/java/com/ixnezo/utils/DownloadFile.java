/*
 * Downloads one url on a new thread into a file in the app's external directory, retrying up to a
 * given count, and then signals a Handler. The done message carries no result, so callers must
 * check the file to learn whether the download arrived.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程下载文件到 dirForApp()/subDir/fileName，结束后（成功或失败）向 handler 发 MSG_DOWNLOAD_DONE。
 */
public class DownloadFile {
	public static final int MSG_DOWNLOAD_DONE = 0x123456;

	private final FileUtils fileUtils;

	public DownloadFile(Context context) {
		fileUtils = new FileUtils(context.getApplicationContext());
	}

	/** tries: 最多尝试的次数 */
	public void startDownloadFile(final String url, final String fileName, final String subDir, final int tries,
			final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File dir = new File(fileUtils.dirForApp(), subDir);
				dir.mkdirs();
				File file = new File(dir, fileName);
				// Stops at the first success, and each failure deletes any partial file before the
				// next try. With tries 3 and every attempt failing, download runs three times and
				// no file remains. A tries of 0 or less never downloads but still sends the done
				// message.
				for (int i = 0; i < tries && !download(url, file); i++)
					file.delete();
				if (handler != null)
					handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
			}
		}).start();
	}

	private boolean download(String url, File file) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// Any status other than 200, such as a redirect, counts as a failed attempt.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			out.close();
			in.close();
			return true;
		} catch (Exception e) {
			Log.File.e("download " + url + " failed: " + e);
			return false;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
