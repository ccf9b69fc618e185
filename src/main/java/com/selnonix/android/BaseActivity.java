/*
 * Base screen for the app's activities. On creation it binds to and starts RadioService, and the
 * connection callbacks keep the live service in radioService. It builds a shared options menu
 * whose items open other screens or stop playback and leave. The static exit flag, set by the Exit
 * dialog, makes every instance still on the back stack finish when it next resumes. Items that
 * target the current screen, and unknown items, fall through to the superclass handler.
 */
package com.selnonix.android;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Static, so it is shared by every instance; set only by the Exit dialog's Yes button and
	 * cleared whenever any instance is created.
	 */
	private static boolean isExitMenuClicked;
	/**
	 * Null until onServiceConnected runs and again after a disconnect, so every use checks for
	 * null first.
	 */
	RadioService radioService;
	private Menu mainMenu;
	private Toolbar toolbar;
	/**
	 * Kept so the Exit dialog can stop the same service component that onCreate bound and started.
	 */
	private Intent bindIntent;
	private FirebaseAnalytics mFirebaseAnalytics;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears an exit request left by an earlier run, because the static flag outlives activity
		// instances.
		isExitMenuClicked = false;

		try {
			bindIntent = new Intent(this, RadioService.class);
			// Unbound in onDestroy; started too, so that it outlives the bindings until Exit stops it.
			// radioService stays null until onServiceConnected runs.
			getApplicationContext().bindService(bindIntent, radioConnection, Context.BIND_AUTO_CREATE);
			startService(bindIntent);
			// Hardware volume keys then adjust the music stream while this screen is in front.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//initilize firebase event logs
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unwinds the back stack after Exit: each instance below the one that finished closes as
		// it comes to the front.
		if (isExitMenuClicked)
			finish();
	}

	@Override
	protected void onDestroy() {
		// Uses the application context because the connection was registered on it in onCreate.
		getApplicationContext().unbindService(radioConnection);
		super.onDestroy();
	}

	/**
	 * Shared by onCreate and onDestroy; one instance per activity, so each activity keeps its own
	 * reference.
	 */
	private final ServiceConnection radioConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service)	{
			radioService = ((RadioService.RadioBinder)service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			radioService = null;
		}
	};

	/**
	 * Initiate the contents of the Activity's standard options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		// Saved so onKeyUp can open the more item from the Menu key.
		mainMenu = menu;

		// the service is bound asynchronously and may not be connected yet
		if (radioService != null && radioService.getTotalStationNumber() <= 1) {
			// With a station count of 1 the Stations item is hidden; with 2 or more it stays
			// shown.
			mainMenu.findItem(R.id.stations).setVisible(false);
		}
		return true;
	}


	/**
	 * Handles selection of the options menu items.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		// Compared with package name plus simple class name, so choosing the item for the screen
		// already showing starts no second copy and falls through to super.
		String thisClassName = this.getClass().getName();
		String thisPackageName = this.getPackageName();
		Intent i;

		// radio
		if (item.getItemId() == R.id.radio) {
			if (!thisClassName.equals(thisPackageName + ".MainActivity")) {
				i = new Intent(this, MainActivity.class);
				// CLEAR_TOP reuses an existing MainActivity and removes the screens above it
				// instead of stacking a new one.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				return ret;
			}
		}

		// stations
		else if (item.getItemId() == R.id.stations) {
			if (!thisClassName.equals(thisPackageName + ".StationList")) {
				i = new Intent(this, StationList.class);
				startActivity(i);
				return ret;
			}
		}


		// exit
		else if (item.getItemId() == R.id.exit) {
			String title = "Exit";
			String message = "Are you sure want to quit?";
			String buttonYesString = "Yes";
			String buttonNoString = "No";
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(title);
			ad.setMessage(message);
			ad.setIcon(R.mipmap.ic_launcher);
			ad.setCancelable(true);
			ad.setPositiveButton(buttonYesString, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// While the service is not connected, Yes only closes the dialog and nothing
					// is stopped.
					if (radioService != null) {
						radioService.exitNotification();
						radioService.stop();
						radioService.stopService(bindIntent);
						// Set before finish so the other instances finish in onResume.
						isExitMenuClicked = true;
						finish();
					}
				}
			});

			ad.setNegativeButton(buttonNoString, null);
			ad.show();
			// Exit is always handled here, even if the user then cancels the dialog.
			return ret;
		// about
		} else if (item.getItemId() == R.id.about) {
			if (!thisClassName.equals(thisPackageName + ".AboutActivity")) {
				i = new Intent(this, AboutActivity.class);
				startActivity(i);
				return ret;
			}
		} else if (item.getItemId() == R.id.thewebsite) {
			if (!thisClassName.equals(thisPackageName + ".SelnoNix")) {
				i = new Intent(this, SelnoNix.class);
				startActivity(i);
				return ret;
			}
		} else if (item.getItemId() == R.id.facebook) {
			if (!thisClassName.equals(thisPackageName + ".FacebookActivity")) {
				i = new Intent(this, FacebookActivity.class);
				startActivity(i);
				return ret;
			}
		} else if (item.getItemId() == R.id.twitter) {
			if (!thisClassName.equals(thisPackageName + ".TwitterActivity")) {
				i = new Intent(this, TwitterActivity.class);
				startActivity(i);
				return ret;
			}
		} else if (item.getItemId() == R.id.instagram) {
			if (!thisClassName.equals(thisPackageName + ".InstagramActivity")) {
				i = new Intent(this, InstagramActivity.class);
				startActivity(i);
				return ret;
			}
		} else if (item.getItemId() == R.id.calif) {
			if (!thisClassName.equals(thisPackageName + ".CalificaActivity")) {
				i = new Intent(this, CalificaActivity.class);
				startActivity(i);
				return ret;
			}
		} else if (item.getItemId() == R.id.contact) {
			if (!thisClassName.equals(thisPackageName + ".ContactActivity")) {
				i = new Intent(this, ContactActivity.class);
				startActivity(i);
				return ret;
			}
		}

		// Reached for unknown ids and for items whose target is the current screen.
		ret = super.onOptionsItemSelected(item);
		return ret;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = true;

		switch (event.getAction()) {
			case KeyEvent.ACTION_UP:
				switch (keyCode) {
					case KeyEvent.KEYCODE_MENU:
						// On key release, Menu opens the item with id more instead of the default
						// menu handling.
						mainMenu.performIdentifierAction(R.id.more, 0);
						return ret;
					default:
						break;
				}
				break;
			default:
				break;
		}

		// Key-down events and other keys get the default handling.
		ret = super.onKeyUp(keyCode, event);
		return ret;
	}

}
