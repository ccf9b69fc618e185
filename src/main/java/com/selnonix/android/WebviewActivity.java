/*
 * Serves as a base for screens that show one web page. onCreate makes a JavaScript-enabled WebView
 * the whole content, and subclasses then call loadUrl to set the title and load the page.
 */
package com.selnonix.android;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A screen that shows one web page in a web view that fills it. */
public class WebviewActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		// Keeps redirects and links in this web view instead of handing them to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
	}

	/**
	 * Only valid after onCreate, since webView is null before it.
	 */
	protected void loadUrl(String url, String title) {
		setTitle(title);
		webView.loadUrl(url);
	}

}
