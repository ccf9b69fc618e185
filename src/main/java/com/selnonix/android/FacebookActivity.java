/*
 * Passes a fixed Facebook page URL and the menu_facebook string as title to the inherited loadUrl.
 */
package com.selnonix.android;

import android.os.Bundle;

public class FacebookActivity extends WebviewActivity {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadUrl("https://m.facebook.com/samplestation", getResources().getString(R.string.menu_facebook));
	}

}
