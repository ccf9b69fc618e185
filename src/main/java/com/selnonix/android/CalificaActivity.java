/*
 * Rate Us screen: sets up the toolbar and styles the button with a bundled bold font, and
 * goButtonClicked opens this app's store listing, falling back to the web listing when no app
 * handles the market scheme.
 */
package com.selnonix.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class CalificaActivity extends BaseActivity {

    AnimationDrawable rocketAnimation;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_califica);

        // The layout must contain activity_my_toolbar, since its logo, title and overflow icon are
        // set next.
        Toolbar toolbar = findViewById (R.id.activity_my_toolbar);
        setSupportActionBar (toolbar);

        toolbar.setLogo(R.mipmap.ic_launcher);
        toolbar.setTitle(" Rate Us");

        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.menubar);
        toolbar.setOverflowIcon(drawable);

        TextView goButton = findViewById (R.id.goButton);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/RobotoBold.ttf");
        goButton.setTypeface(custom_font);

    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs.
     */
    public void goButtonClicked(View v)	{
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

}
