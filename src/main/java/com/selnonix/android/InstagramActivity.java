/*
 * Passes a fixed Instagram profile URL and the menu_instagram string as title to the inherited
 * loadUrl.
 */
package com.selnonix.android;

import android.os.Bundle;

public class InstagramActivity extends WebviewActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl("https://www.instagram.com/sample_station/", getResources().getString(R.string.menu_instagram));
    }

}
