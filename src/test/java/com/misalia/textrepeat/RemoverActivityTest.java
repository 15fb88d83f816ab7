/*
 * Removes every match of one text from another on the remover screen, optionally replacing each
 * match with a third text. Results are counted, sized, copied, shared and saved to history. Empty
 * fields are refused with separate messages, and an original longer than the limit is refused
 * unless the limit setting is "off".
 */
package com.misalia.textrepeat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import java.util.Arrays;

import org.junit.Test;

public class RemoverActivityTest extends AppTestCase {

	/**
	 * Opens a new remover screen from the menu, fills the original and to-remove fields, and taps
	 * generate.
	 */
	private Activity remove(String original, String toRemove) {
		Activity screen = openFromMenu(R.id.word_remove_txt);
		type(screen, R.id.original_input, original);
		type(screen, R.id.to_remove_input, toRemove);
		tap(screen, R.id.generate_button);
		return screen;
	}

	@Test
	public void removesCopiesSharesClearsAndSavesHistory() {
		Activity screen = remove("the cat the hat", "the");
		// Each "the" is dropped but the spaces around it stay: " cat " + " hat" = " cat  hat",
		// which is 9 characters.
		assertEquals(" cat  hat", text(screen, R.id.output_disp));
		assertEquals("9 characters", text(screen, R.id.character_count));

		tap(screen, R.id.copy_image);
		assertEquals(" cat  hat", clipboard());
		assertEquals(" cat  hat", shared(screen, R.id.share_image));

		Activity history = open(screen, R.id.history_image);
		assertEquals(Arrays.asList(" cat  hat"), historyRows(history));

		tap(screen, R.id.clear_image);
		assertEquals("", text(screen, R.id.original_input));
		assertEquals("", text(screen, R.id.to_remove_input));
		assertEquals("", text(screen, R.id.output_disp));
		// Clearing also resets the size label to "0b".
		assertEquals("0b", text(screen, R.id.size_text));
	}

	@Test
	public void replaceFieldShowsOnlyWhileChecked() {
		Activity screen = remove("the cat the hat", "the");
		CheckBox replace = screen.findViewById(R.id.replace_checkbox);
		View field = screen.findViewById(R.id.replace_with_input);
		// The replacement field stays hidden until its checkbox is checked.
		assertEquals(View.GONE, field.getVisibility());
		replace.setChecked(true);
		assertEquals(View.VISIBLE, field.getVisibility());
		type(screen, R.id.replace_with_input, "a");
		tap(screen, R.id.generate_button);
		// With a replacement, each match is swapped for "a" instead of being dropped.
		assertEquals("a cat a hat", text(screen, R.id.output_disp));

		replace.setChecked(false);
		assertEquals(View.GONE, field.getVisibility());
		// Unchecking hides the field and also empties it, so an old replacement text does not
		// carry over.
		assertEquals("", text(screen, R.id.replace_with_input));
	}

	@Test
	public void emptyFieldsAreRefused() {
		Activity screen = remove("", "the");
		// The original is checked first, so an empty original gives this message even though the
		// to-remove text is set.
		assertEquals("Enter the text you want to remove this from", toast());
		type(screen, R.id.original_input, "the cat");
		type(screen, R.id.to_remove_input, "");
		tap(screen, R.id.generate_button);
		assertEquals("Enter the text you want to remove", toast());
		assertEquals("", text(screen, R.id.output_disp));
	}

	@Test
	public void limitRefusesLongOriginalUnlessOff() {
		// The 40001-letter original is over the limit, so the output stays empty.
		Activity screen = remove(repeated("a", 40001), "b");
		assertEquals("Character limit will be exceeded, try a smaller original text", toast());
		assertEquals("", text(screen, R.id.output_disp));

		settings().edit().putString("limit", "off").commit();
		// The fields are unchanged; after the setting changes, the next tap on the same screen
		// already runs. No "b" is found, so the output equals the original.
		tap(screen, R.id.generate_button);
		assertEquals(40001, text(screen, R.id.output_disp).length());
		// 40001 / 1000 = 40.001, shown as "40.00kb".
		assertEquals("40.00kb", text(screen, R.id.size_text));
	}
}
