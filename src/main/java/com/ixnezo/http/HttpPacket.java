/*
 * Sends one request to the application server on a new thread and turns the JSON reply into a
 * Bundle for the caller's Handler. Callers get an instance from clone, which returns null when no
 * server address is configured. They then call makeSendBuffer to build the query string, and then
 * SendRequest; calling SendRequest first sends an empty query. The worker thread posts exactly one
 * Message every time, so the handler must cope with a Bundle that lacks keys when the request or
 * the parsing fails.
 */
package com.ixnezo.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixnezo.upperclass.BannerImgDown;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 向应用服务器（Config.SERVER_IP）发一条命令，在后台线程请求，回复的 JSON 以 Bundle 发给 reply handler。
 * 回复：{"language": "...", "BannerImgDownList": [{"down_url", "str_img_name", "str_txt_color"}]}。
 */
public class HttpPacket {
	private final String cmd;
	private final Handler reply;
	/**
	 * Empty until makeSendBuffer runs; the URL carries a '?' even when this stays empty.
	 */
	private String query = "";

	private HttpPacket(String cmd, Handler reply) {
		this.cmd = cmd;
		this.reply = reply;
	}

	/** 没有配置服务器地址时返回 null */
	public static HttpPacket clone(Context context, String cmd, Handler reply) {
		if (Config.SERVER_IP.isEmpty())
			return null;
		return new HttpPacket(cmd, reply);
	}

	/** 把 Bundle 中的字符串参数组成请求参数 */
	public void makeSendBuffer(Bundle data) {
		StringBuilder sb = new StringBuilder();
		try {
			for (String key : data.keySet()) {
				String v = data.getString(key);
				// The first pair gets no '&', and a null value is sent as empty. URLEncoder turns
				// spaces into '+', so a Bundle holding a="x y" yields a=x+y.
				sb.append(sb.length() == 0 ? "" : "&").append(key).append('=')
						.append(URLEncoder.encode(v == null ? "" : v, "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			Log.Activity.e("makeSendBuffer: " + e);
		}
		query = sb.toString();
	}

	public void SendRequest(final String method) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bundle b = new Bundle();
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL("http://" + Config.SERVER_IP + "/" + cmd + "?" + query)
							.openConnection();
					conn.setRequestMethod(method);
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					// The whole body is read into memory until read reports no more bytes, and
					// only then parsed as UTF-8 JSON.
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					while ((n = in.read(buf)) > 0)
						out.write(buf, 0, n);
					in.close();
					JSONObject json = new JSONObject(out.toString("UTF-8"));
					// Put before the banner list, so a malformed list still leaves the language in
					// the Bundle; a missing key gives an empty string.
					b.putString("language", json.optString("language"));
					JSONArray arr = json.optJSONArray("BannerImgDownList");
					ArrayList<BannerImgDown> list = new ArrayList<BannerImgDown>();
					// A missing or non-array BannerImgDownList yields an empty list, not a
					// failure.
					for (int i = 0; arr != null && i < arr.length(); i++) {
						JSONObject o = arr.getJSONObject(i);
						BannerImgDown item = new BannerImgDown();
						item.down_url = o.optString("down_url");
						item.str_img_name = o.optString("str_img_name");
						item.str_txt_color = o.optString("str_txt_color");
						list.add(item);
					}
					// Reached only after every item parsed; any exception earlier leaves this key
					// out of the Bundle.
					b.putSerializable("BannerImgDownList", list);
				} catch (Exception e) {
					Log.Activity.e(cmd + " request failed: " + e);
				} finally {
					if (conn != null)
						conn.disconnect();
				}
				// Runs after the try in every case, so the handler hears about failures as well as
				// successes.
				Message msg = Message.obtain();
				msg.setData(b);
				reply.sendMessage(msg);
			}
		}).start();
	}
}
