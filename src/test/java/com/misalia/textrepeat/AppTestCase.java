/*
 * Base for Robolectric tests that drive the app's screens by clicking real views. open follows the
 * intent that a tap started, builds that activity with the same intent and keeps its controller in
 * lastController. The static helpers type into fields, tap and let the main looper run. They also
 * read toasts, the clipboard, shared text, the "settings" preferences and history list rows.
 */
package com.misalia.textrepeat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Starts screens the way a user reaches them: from the launcher, by tapping the views that carry the listeners. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Set by open; null until a screen has been opened through it.
	 */
	protected ActivityController<? extends Activity> lastController;

	protected MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the view and sets up the screen that the tap started. */
	protected Activity open(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", next);
		try {
			// The started intent names its target only by class name, so the class is loaded by
			// reflection. A class that cannot be found fails the test as an AssertionError.
			Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			lastController = Robolectric.buildActivity(screen, next).setup();
			return lastController.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens a tool from the main menu by its entry text. */
	protected Activity openFromMenu(int menuTextId) {
		return open(launch(), menuTextId);
	}

	protected static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	protected static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		// Runs work posted to the main looper so its effects are visible before the test checks.
		ShadowLooper.idleMainLooper();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String clipboard() {
		ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		// Null when nothing was copied; otherwise the first item's text.
		return cm.getPrimaryClip() == null ? null : cm.getPrimaryClip().getItemAt(0).getText().toString();
	}

	protected static SharedPreferences settings() {
		return context().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The text that a chooser started by the tap would share. */
	protected static String shared(Activity a, int shareId) {
		a.findViewById(shareId).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertNotNull("no chooser", chooser);
		// The chooser carries the real ACTION_SEND intent in EXTRA_INTENT, and that intent's
		// EXTRA_TEXT is the shared text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	/** The rows that the history list shows, top first. */
	protected static List<String> historyRows(Activity history) {
		ListView list = history.findViewById(R.id.history_listview);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with no recycled view, then read from its textview1.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.textview1)).getText().toString());
		}
		return rows;
	}

	protected static void longPressRow(Activity history, int position) {
		ListView list = history.findViewById(R.id.history_listview);
		// Calls the listener directly with no row view, passing the position as the id too.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
	}

	protected static String repeated(String s, int n) {
		// n NUL characters are each replaced by s, so ("ab", 3) gives "ababab" and an n of 0 gives
		// "".
		return new String(new char[n]).replace("\0", s);
	}
}
