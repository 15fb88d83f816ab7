package com.misalia.textrepeat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

/** The launcher job: every menu entry, by its text and by its icon, and the settings icon open their screen. */
public class MainActivityTest extends AppTestCase {

	@Test
	public void menuOpensEveryScreen() {
		int[][] entries = {
			{R.id.text_repeater_text, R.id.text_repeater_image},
			{R.id.random_text_text, R.id.random_text_image},
			{R.id.cool_text_text, R.id.cool_text_image},
			{R.id.word_remove_txt, R.id.word_remove_img},
			{R.id.morse_code_text, R.id.morse_code_image},
			{R.id.char_count_text, R.id.char_count_image},
			{R.id.text_to_speech_text, R.id.text_to_speech_image},
			{R.id.settings_image},
		};
		Class<?>[] screens = {
			TextrepeaterActivity.class, RandomtextActivity.class, UpsidedownActivity.class, RemoverActivity.class,
			MorseCodeActivity.class, CharacterCountActivity.class, TexttospeechActivity.class, SettingsActivity.class,
		};
		MainActivity main = launch();
		for (int i = 0; i < entries.length; i++) {
			for (int view : entries[i]) {
				Activity screen = open(main, view);
				assertEquals(screens[i], screen.getClass());
				// created, started and resumed by open(); the ads stand-in then runs through pause and destroy
				lastController.pause().stop().destroy();
			}
		}
	}
}
