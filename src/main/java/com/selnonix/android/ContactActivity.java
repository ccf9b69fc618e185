/*
 * Shows the contact text in one full-screen TextView, with email addresses and web URLs in it
 * turned into tappable links.
 */
package com.selnonix.android;

import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

public class ContactActivity extends BaseActivity {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		// The mask is set before the text because links are found when the text is set, not
		// afterwards.
		text.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
		text.setText(R.string.contact_text);
		setContentView(text);
	}

}
