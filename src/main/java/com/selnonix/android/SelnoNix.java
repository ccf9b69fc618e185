/*
 * Passes the station website URL and the menu_website string as title to the inherited loadUrl.
 */
package com.selnonix.android;

import android.os.Bundle;

public class SelnoNix extends WebviewActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl("http://www.samplestation.example/", getResources().getString(R.string.menu_website));
    }

}
