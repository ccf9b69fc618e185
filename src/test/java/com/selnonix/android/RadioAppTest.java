/*
 * Robolectric tests that drive the activities as a user would and check the screen text, media
 * player, notifications, started activities and the service binding. setUpHost registers fake
 * stream info for every station URL and makes one RadioService instance answer every bindService.
 * Each activity and the test therefore share the service field. Small helpers build activities,
 * flatten visible text and tap dialog buttons, and each test clicks and then asserts on that
 * shared state.
 */
package com.selnonix.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioAppTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Read from the same resources the app uses, so the expectations follow the arrays rather than
	 * fixed text.
	 */
	private final String[] names = app.getResources().getStringArray(R.array.station_names);
	private final String[] urls = app.getResources().getStringArray(R.array.station_urls);
	private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
	/**
	 * The one instance every activity binds to, so its state is visible to the assertions.
	 */
	private RadioService service;

	/** The host's part: the streams, and the binder that Android hands to bindService. */
	@Before
	public void setUpHost() {
		// The shadow player must know each URL; here each is a 60000 ms stream with a preparation
		// delay of 0, so prepareAsync finishes on the next idle of the main looper.
		for (String url : urls)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		service = Robolectric.setupService(RadioService.class);
		// Passing a null intent is acceptable because RadioService.onBind ignores its argument.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.onBind(null));
	}

	private static <T extends Activity> T start(Class<T> activity) {
		// setup() creates, starts and resumes the activity before returning it.
		return Robolectric.buildActivity(activity).setup().get();
	}

	/** The text of each TextView shown, action bar included, one a line. */
	private static String screen(View view) {
		// Hidden views drop out, and a Button counts as a TextView, so the play button appears as
		// its label, for example Play.
		if (view instanceof TextView && view.isShown())
			return ((TextView) view).getText() + "\n";
		String text = "";
		// The loop condition makes a view that is neither a TextView nor a group contribute an
		// empty string.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			text += screen(((ViewGroup) view).getChildAt(i));
		return text;
	}

	private static View content(Activity activity) {
		// The first child of the content frame is the view that the activity passed to
		// setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void clickDialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Runs the work the click posted, such as the dialog's dismissal and its listener.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The start: the manifest's launcher activity, as Android starts it; prints the screen. */
	@Test
	public void launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Resolves the launcher from the manifest rather than naming a class, so the test follows
		// whatever is declared there.
		String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
		Activity main = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
		String shown = screen(main.getWindow().getDecorView());
		System.out.print(shown);
		// Station 0 shown as stopped comes first, as name and then button label; later text such
		// as the title is allowed.
		assertTrue(shown.startsWith(names[0] + "\nPlay\n"));
	}

	@Test
	public void playAndStop() {
		MainActivity main = start(MainActivity.class);
		View button = main.findViewById(R.id.play_button);
		button.performClick();
		// Runs the posted preparation, so onPrepared moves the player to STARTED.
		shadowOf(Looper.getMainLooper()).idle();
		// The shadow is kept because stop sets service.player back to null.
		ShadowMediaPlayer player = shadowOf(service.player);
		assertEquals(DataSource.toDataSource(urls[0]), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(names[0], shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentTitle());
		assertEquals(names[0] + "\nStop\n", screen(content(main)));

		button.performClick();
		// END is the state after release, which stop uses.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertEquals(names[0] + "\nPlay\n", screen(content(main)));
	}

	@Test
	public void stationListPlaysTappedStationAndCloses() {
		// A paused MainActivity stands for the screen the list was opened over.
		ActivityController<MainActivity> below = Robolectric.buildActivity(MainActivity.class).setup().pause();
		StationList list = start(StationList.class);
		((ListView) content(list)).performItemClick(null, 1, 1);
		assertEquals(DataSource.toDataSource(urls[1]), shadowOf(service.player).getDataSource());
		assertTrue(list.isFinishing());
		// Resuming the screen below redraws it from the service, now playing station 1.
		assertEquals(names[1] + "\nStop\n", screen(content(below.resume().get())));
	}

	@Test
	public void menuOpensEachScreenButNotItsOwnAndWebPagesLoadTheirUrlUnderTheirTitle() {
		// Parallel arrays: item i must open screens[i], and the first four screens are web pages
		// expected to load pages[i] under titles[i].
		int[] items = {R.id.thewebsite, R.id.facebook, R.id.twitter, R.id.instagram, R.id.radio, R.id.stations, R.id.calif, R.id.contact, R.id.about};
		Class<?>[] screens = {SelnoNix.class, FacebookActivity.class, TwitterActivity.class, InstagramActivity.class,
				MainActivity.class, StationList.class, CalificaActivity.class, ContactActivity.class, AboutActivity.class};
		String[] pages = {"http://www.samplestation.example/", "https://m.facebook.com/samplestation",
				"https://mobile.twitter.com/sample_station", "https://www.instagram.com/sample_station/"};
		String[] titles = {"Website", "Facebook", "Twitter", "Instagram"};
		for (int i = 0; i < items.length; i++) {
			Activity own = start(screens[i].asSubclass(Activity.class));
			// The click comes from a different screen; at i = 4 the own screen is MainActivity, so
			// AboutActivity is used there.
			Class<? extends Activity> other = i == 4 ? AboutActivity.class : MainActivity.class;
			shadowOf(start(other)).clickMenuItem(items[i]);
			assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			// The same item on its own screen must start nothing.
			shadowOf(own).clickMenuItem(items[i]);
			assertNull(shadowOf(app).getNextStartedActivity());
			if (i < 4) {
				assertEquals(pages[i], shadowOf((WebView) content(own)).getLastLoadedUrl());
				// The web page adds no TextView, so the title is the only text left on screen.
				assertEquals(titles[i] + "\n", screen(own.getWindow().getDecorView()));
			}
		}
	}

	@Test
	public void rateUsOpensTheStoreElseTheWebPage() {
		CalificaActivity rate = start(CalificaActivity.class);
		rate.findViewById(R.id.goButton).performClick();
		// With activity checks off by default, the first tap asks for the store URI and that
		// intent is recorded.
		assertEquals(Uri.parse("market://details?id=com.selnonix.android"), shadowOf(app).getNextStartedActivity().getData());

		// No store app, only a browser, in an app that targets Android 9.
		app.getApplicationInfo().targetSdkVersion = 28;
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.selnonix.android"));
		// An empty ResolveInfo is enough to make the web intent resolvable.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		// From here startActivity fails for intents nothing resolves, so the store intent fails
		// and the web intent is the one started.
		shadowOf(app).checkActivities(true);
		rate.findViewById(R.id.goButton).performClick();
		assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
	}

	@Test
	public void aboutAndContactShowTheirText() {
		// The about screen is that one text view and nothing else.
		assertEquals(app.getString(R.string.about_text) + "\n", screen(content(start(AboutActivity.class))));
		TextView contact = (TextView) content(start(ContactActivity.class));
		// getUrls lists the links in text order, so the email link comes before the web link.
		assertEquals("mailto:radio@samplestation.example", contact.getUrls()[0].getURL());
		assertEquals("http://www.samplestation.example/", contact.getUrls()[1].getURL());
	}

	@Test
	public void exitYesClosesEveryScreenAndNoChangesNothing() {
		// A paused screen below, which must also close on exit.
		ActivityController<AboutActivity> below = Robolectric.buildActivity(AboutActivity.class).setup().pause();
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.play_button).performClick();

		shadowOf(main).clickMenuItem(R.id.exit);
		// No must leave playback and the screen untouched.
		clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(service.isPlaying());
		assertFalse(main.isFinishing());

		shadowOf(main).clickMenuItem(R.id.exit);
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertFalse(service.isPlaying());
		assertEquals(0, notifications.getActiveNotifications().length);
		// Yes also stops the service, stops playback and clears the notification.
		assertEquals(RadioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(main.isFinishing());
		// The screen below finishes once it is resumed.
		assertTrue(below.resume().get().isFinishing());
		below.destroy();
		// After the lower screen is destroyed, one connection is left, the one for the
		// still-undestroyed main screen.
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
	}

	@Test
	public void exitYesBeforeTheServiceIsConnectedOnlyClosesTheDialog() {
		// Binding fails from here on, so the activity's radioService stays null.
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, RadioService.class));
		MainActivity main = start(MainActivity.class);
		shadowOf(main).clickMenuItem(R.id.exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		// Without a service, Yes only dismisses the dialog, and the screen keeps running.
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

}
