/*
 * Shows the title bar and a WebView that loads the URL from EXTRA_URL. The title comes from
 * EXTRA_TITLE and is left unchanged when that extra is absent.
 */
package com.galmevo.airplug;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页页面：标题栏下用 WebView 打开 UIHelper.showWebViewPage 传来的网址，没有标题时不设。
 */
public class WebPageActivity extends BaseActivity {

	/**
	 * These keys must match the strings the caller uses when it puts the URL and title into the
	 * intent.
	 */
	private static final String EXTRA_URL = "com.galmevo.activity.WebPageActivity.url";
	private static final String EXTRA_TITLE = "com.galmevo.activity.WebPageActivity.title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		if (title != null)
			setTitle(title);

		WebView webView = (WebView) findViewById(R.id.web_page_view);
		// 页面内的链接留在本页打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}
}
