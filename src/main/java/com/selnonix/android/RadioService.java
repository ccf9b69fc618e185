/*
 * Owns at most one MediaPlayer, for the current station. play() releases any old player, prepares
 * the new URL asynchronously and posts an ongoing notification titled with the station name;
 * onPrepared then starts the sound. stop() releases the player, and isPlaying only tests whether
 * one exists. Names and URLs are two parallel resource arrays loaded in onCreate and indexed by
 * the same station number.
 */
package com.selnonix.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

/** Plays the stations' streams for the activities that bind it; a notification shows what plays. */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener {

	/**
	 * One fixed id, so each play replaces the earlier notification and exitNotification removes
	 * it.
	 */
	private static final int NOTIFICATION_ID = 1;
	private final IBinder binder = new RadioBinder();
	private String[] stationNames;
	private String[] stationUrls;
	/**
	 * Index into both arrays; starts at 0 and keeps the last played station after stop.
	 */
	private int currentStation;
	/**
	 * Package-private so the tests in this package can inspect the current player.
	 */
	MediaPlayer player;

	/**
	 * Returned from onBind, so clients bound in this process get the service object itself and
	 * call it directly.
	 */
	public class RadioBinder extends Binder {
		RadioService getService() {
			return RadioService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		stationNames = getResources().getStringArray(R.array.station_names);
		stationUrls = getResources().getStringArray(R.array.station_urls);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public int getTotalStationNumber() {
		return stationNames.length;
	}

	public int getCurrentStation() {
		return currentStation;
	}

	/** True from play() until stop(), while the stream is prepared too. */
	public boolean isPlaying() {
		return player != null;
	}

	public void play(int station) {
		// Releases the previous stream first, so only one player ever exists.
		stop();
		currentStation = station;
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		try {
			player.setDataSource(stationUrls[station]);
			// Returns at once; playback begins in onPrepared when preparation ends.
			player.prepareAsync();
		} catch (IOException ex) {
			ex.printStackTrace();
			// On a failed data source the new player is released and no notification is posted.
			stop();
			return;
		}

		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(stationNames[station])
				.setOngoing(true)
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		mediaPlayer.start();
	}

	public void stop() {
		if (player != null) {
			// release() also stops a stream that is still being prepared, where stop() is not allowed.
			player.release();
			player = null;
		}
	}

	public void exitNotification() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
	}

}
