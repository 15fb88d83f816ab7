/*
 * Covers the settings screen's vibration, limit and theme controls and its two store links. Each
 * control writes an "on"/"off" or theme value to the preferences from settings(). Tool screens
 * that are already open, screens opened later, and a newly opened settings screen all follow the
 * stored value. Screens are opened from one launched main screen, so several stay alive at once.
 */
package com.misalia.textrepeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.widget.Spinner;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVibrator;

public class SettingsActivityTest extends AppTestCase {

	/**
	 * Reads the root layout's background colour; this assumes the background is a plain
	 * ColorDrawable.
	 */
	private static int background(Activity a) {
		return ((ColorDrawable) a.findViewById(R.id.overall_linear).getBackground()).getColor();
	}

	/**
	 * Idling the main looper lets the spinner's selection callback run before the test reads the
	 * stored value or the colour.
	 */
	private static void chooseTheme(Activity settings, int position) {
		((Spinner) settings.findViewById(R.id.theme_spinner)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void vibrationSwitchSilencesTaps() {
		MainActivity main = launch();
		Activity settings = open(main, R.id.settings_image);
		Switch vibration = settings.findViewById(R.id.vibration_switch);
		// Vibration starts enabled.
		assertTrue(vibration.isChecked());
		vibration.performClick();
		assertEquals("off", settings().getString("vibration", ""));

		// The reset means the duration read below counts only taps made after this point.
		ShadowVibrator.reset();
		Activity tool = open(main, R.id.char_count_text);
		tap(tool, R.id.copy_image);
		Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
		// With vibration "off", a copy tap does not vibrate at all.
		assertEquals(0, shadowOf(vibrator).getMilliseconds());

		vibration.performClick();
		assertEquals("on", settings().getString("vibration", ""));
		tap(tool, R.id.copy_image);
		// Turned back on while the tool screen is still open, the next copy tap vibrates for 25
		// ms.
		assertEquals(25, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void limitSwitchLiftsTheLimits() {
		MainActivity main = launch();
		Switch limit = open(main, R.id.settings_image).findViewById(R.id.limit_switch);
		// The limit starts enabled.
		assertTrue(limit.isChecked());
		limit.performClick();
		assertEquals("off", settings().getString("limit", ""));
		// A newly opened settings screen reads the stored "off" back into the switch.
		assertFalse(((Switch) open(main, R.id.settings_image).findViewById(R.id.limit_switch)).isChecked());

		Activity repeat = open(main, R.id.text_repeater_text);
		type(repeat, R.id.enter_text_input, "abcdefghij");
		type(repeat, R.id.how_many_input, "2001");
		tap(repeat, R.id.repeat_button);
		// 10 letters × 2001 = 20010 characters would be refused with the limit on; here they pass
		// and show as 20010 / 1000 = "20.01kb".
		assertEquals("20.01kb", text(repeat, R.id.size_text));

		limit.performClick();
		assertEquals("on", settings().getString("limit", ""));
	}

	@Test
	public void themeIsStoredAppliedAtOnceAndOnEveryScreen() {
		MainActivity main = launch();
		Activity settings = open(main, R.id.settings_image);
		// The light colour is shown before any theme is chosen.
		assertEquals(0xFFE0E0E0, background(settings));
		// Position 1 stores "dark" and recolours the open settings screen at once.
		chooseTheme(settings, 1);
		assertEquals("dark", settings().getString("theme", ""));
		assertEquals(0xFF212121, background(settings));
		assertEquals(1, ((Spinner) open(main, R.id.settings_image).findViewById(R.id.theme_spinner)).getSelectedItemPosition());
		// Every tool screen opened afterwards takes the dark colour, and so does a newly launched
		// main screen.
		for (int entry : new int[] {R.id.text_repeater_text, R.id.random_text_text, R.id.cool_text_text, R.id.word_remove_txt,
				R.id.morse_code_text, R.id.char_count_text, R.id.text_to_speech_text}) {
			assertEquals(0xFF212121, background(open(main, entry)));
		}
		assertEquals(0xFF212121, background(launch()));

		// Position 2 stores "system": in the default day configuration the screen is light, and
		// after switching the qualifiers to night, new screens are dark.
		chooseTheme(settings, 2);
		assertEquals("system", settings().getString("theme", ""));
		assertEquals(0xFFE0E0E0, background(settings));
		RuntimeEnvironment.setQualifiers("+night");
		assertEquals(0xFF212121, background(launch()));
		assertEquals(0xFF212121, background(openFromMenu(R.id.morse_code_text)));

		// Position 0 stores "light" and brings back the light colour.
		chooseTheme(open(main, R.id.settings_image), 0);
		assertEquals("light", settings().getString("theme", ""));
		assertEquals(0xFFE0E0E0, background(launch()));
	}

	@Test
	public void rateAndMoreAppsOpenTheStore() {
		Activity settings = open(launch(), R.id.settings_image);
		settings.findViewById(R.id.rate_app).performClick();
		Intent rate = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate link opens a store page named by this app's package.
		assertTrue(rate.getDataString().endsWith("details?id=com.misalia.textrepeat"));

		settings.findViewById(R.id.more_apps_linear).performClick();
		Intent more = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// The second link opens a developer page in the store.
		assertTrue(more.getDataString().contains("/store/apps/dev?id="));
	}
}
