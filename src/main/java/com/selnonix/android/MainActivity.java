/*
 * Drives the radio screen from the RadioService held in the inherited radioService field. The
 * button toggles playback, and showStation redraws the name and label from the service's state
 * after every click and resume. Until the service is connected, radioService is null, so clicks do
 * nothing and station 0 is shown as stopped.
 */
package com.selnonix.android;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** The radio screen: the current station's name and a button that plays or stops it. */
public class MainActivity extends BaseActivity {

	private TextView stationName;
	private Button playButton;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		stationName = findViewById(R.id.station_name);
		playButton = findViewById(R.id.play_button);
	}

	public void playButtonClicked(View v) {
		if (radioService == null)
			return;
		if (radioService.isPlaying()) {
			radioService.stop();
			// Stopping also removes the ongoing notification that play posted; the next play posts
			// it again.
			radioService.exitNotification();
		} else {
			// Replays the last station the service remembers, which is 0 before anything has been
			// played.
			radioService.play(radioService.getCurrentStation());
		}
		showStation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		showStation();
	}

	private void showStation() {
		// The index must be valid for station_names, the same array the service indexes, so name
		// and stream stay in step.
		int station = radioService == null ? 0 : radioService.getCurrentStation();
		stationName.setText(getResources().getStringArray(R.array.station_names)[station]);
		// The label reads Stop while a player exists, even while it is still preparing.
		playButton.setText(radioService != null && radioService.isPlaying() ? R.string.stop : R.string.play);
	}

}
