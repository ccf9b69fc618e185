/*
 * Shows the about text from resources in a single TextView that fills the screen, after
 * BaseActivity's own onCreate has run.
 */
package com.selnonix.android;

import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.about_text);
		setContentView(text);
	}

}
