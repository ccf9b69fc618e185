/*
 * Passes a fixed Twitter profile URL and the menu_twitter string as title to the inherited
 * loadUrl.
 */
package com.selnonix.android;

import android.os.Bundle;

public class TwitterActivity extends WebviewActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl("https://mobile.twitter.com/sample_station", getResources().getString(R.string.menu_twitter));
    }

}
