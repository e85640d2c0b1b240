/*
 * Robolectric tests drive MainActivity through its lifecycle and check what the user gets: the
 * game asset loaded into the WebView, labelled buttons, a banner that moves to the top when
 * clicked, a delayed toast, the store link, the interstitial and the back-press dialog. Each test
 * builds a fresh activity, acts on its views, then reads Robolectric shadows for started intents,
 * toasts and dialogs. A last test checks that boot-completed broadcasts for this package resolve
 * to exactly one receiver.
 */
package com.fennevan.menon.quietmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import java.io.InputStream;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String STORE = "market://details?id=com.fennevan.menon.quietmagic";

	/**
	 * setup() runs create, start and resume, so views exist and timers are already scheduled when
	 * a test gets the activity.
	 */
	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void assertStoreOpened(MainActivity activity) {
		// getNextStartedActivity removes the intent it returns, so each call checks one launch;
		// with no launch it returns null and the next line throws NullPointerException.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(STORE, started.getDataString());
	}

	@Test
	public void launchLoadsTheGameAndShowsTheBanner() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		WebView webView = activity.findViewById(R.id.webview);
		assertEquals("file:///android_asset/fennevan.swf", shadowOf(webView).getLastLoadedUrl());
		try (InputStream game = activity.getAssets().open("fennevan.swf")) {
			assertEquals('F', game.read());
		}
		assertFalse(((Button) activity.findViewById(R.id.rate)).getText().toString().isEmpty());
		assertFalse(((Button) activity.findViewById(R.id.top)).getText().toString().isEmpty());
		LinearLayout adLayout = activity.findViewById(R.id.adlayout);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		controller.destroy();
		// java.util.Timer throws IllegalStateException when scheduling on a cancelled timer, so
		// this shows that destroy cancelled the activity's timer.
		assertThrows(IllegalStateException.class, () -> activity.timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	@Test
	public void toastShowsAfterFiveSeconds() {
		long before = SystemClock.uptimeMillis();
		MainActivity activity = start();
		long after = SystemClock.uptimeMillis();
		// Idles to 4999 ms after the earliest moment setup could have begun; if setup took 30 ms,
		// that is 4969 ms, one short of the five-second delay.
		ShadowLooper.idleMainLooper(before + 4999 - after, TimeUnit.MILLISECONDS);
		assertNull(ShadowToast.getTextOfLatestToast());
		// Advances to exactly 5000 ms after setup ended, the latest the delay can run out, so the
		// toast must now exist.
		ShadowLooper.idleMainLooper(after + 5000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
		assertEquals(activity.getString(R.string.push_click), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensTheStorePage() {
		MainActivity activity = start();
		activity.findViewById(R.id.rate).performClick();
		assertStoreOpened(activity);
	}

	@Test
	public void clickedBannerMovesToTheTop() {
		MainActivity activity = start();
		LinearLayout adLayout = activity.findViewById(R.id.adlayout);
		// The mask drops the horizontal bits, so only the vertical placement is compared.
		assertEquals(Gravity.BOTTOM, adLayout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		adLayout.getChildAt(0).performClick();
		assertEquals(Gravity.TOP, adLayout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
	}

	@Test
	public void topShowsTheInterstitial() {
		MainActivity activity = start();
		activity.findViewById(R.id.top).performClick();
		// The latest dialog is the full-screen one that the interstitial's show() puts up.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backShowsTheExitDialog() {
		MainActivity activity = start();
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Item 0 must open the store page and item 1 must close the dialog; the third item is
		// counted but not clicked.
		assertEquals(3, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(0);
		assertStoreOpened(activity);
		shadowOf(dialog).clickOnItem(1);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bootReceiverTakesBootCompletedQuietly() throws Exception {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage("com.fennevan.menon.quietmagic");
		// setPackage limits the query to this app's manifest receivers.
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(boot, 0);
		assertEquals(1, found.size());
		assertEquals(BootReceiver.class.getName(), found.get(0).activityInfo.name);
		// Has no assertion: the test passes as long as onReceive does not throw.
		new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), boot);
	}
}
