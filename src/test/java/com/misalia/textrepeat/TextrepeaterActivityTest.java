/*
 * Repeats a text a given number of times on the repeater screen, with checkboxes for a space, a
 * new line and line numbers between copies. Each accepted repeat saves its text and count to
 * history. The toggle states persist across openings, and output over 20000 characters is refused
 * unless the limit setting is "off". A refused or invalid tap leaves the output and history as
 * they were.
 */
package com.misalia.textrepeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;

public class TextrepeaterActivityTest extends AppTestCase {

	/**
	 * Opens a new repeater screen from the menu, fills both fields and taps repeat.
	 */
	private Activity repeat(String text, String times) {
		Activity screen = openFromMenu(R.id.text_repeater_text);
		type(screen, R.id.enter_text_input, text);
		type(screen, R.id.how_many_input, times);
		tap(screen, R.id.repeat_button);
		return screen;
	}

	/**
	 * Casts are left to the generic findViewById, so this just names the checkbox lookup.
	 */
	private static CheckBox box(Activity a, int id) {
		return a.findViewById(id);
	}

	@Test
	public void repeatsCopiesSharesClearsAndSavesHistory() {
		Activity screen = repeat("ab", "3");
		assertEquals("ababab", text(screen, R.id.output_disp));
		assertEquals("6 characters", text(screen, R.id.character_count));
		assertEquals("6b", text(screen, R.id.size_text));
		// The first entry goes into slot 0 as text and count, and the history index becomes "1".
		assertEquals("ab", settings().getString("repeat0text", ""));
		assertEquals("3", settings().getString("repeat0reps", ""));
		assertEquals("1", settings().getString("repeathistoryindex", ""));

		tap(screen, R.id.copy_image);
		assertEquals("ababab", clipboard());
		assertEquals("Text copied!", toast());
		assertEquals("ababab", shared(screen, R.id.share_image));

		tap(screen, R.id.clear_image);
		assertEquals("", text(screen, R.id.enter_text_input));
		assertEquals("", text(screen, R.id.how_many_input));
		assertEquals("", text(screen, R.id.output_disp));
		assertEquals("0 characters", text(screen, R.id.character_count));
		assertEquals("0b", text(screen, R.id.size_text));
	}

	@Test
	public void separatorsAndLineNumbers() {
		Activity screen = repeat("ab", "3");
		box(screen, R.id.space_checkbox).setChecked(true);
		tap(screen, R.id.repeat_button);
		// The space goes only between copies, so the last copy has no trailing space.
		assertEquals("ab ab ab", text(screen, R.id.output_disp));

		box(screen, R.id.new_line_checkbox).setChecked(true);
		tap(screen, R.id.repeat_button);
		// With the new-line box checked, the expected output still has a space before each line
		// break.
		assertEquals("ab \nab \nab", text(screen, R.id.output_disp));

		box(screen, R.id.line_number_checkbox).setChecked(true);
		tap(screen, R.id.repeat_button);
		// With line numbers, each copy sits on its own line with an "n. " prefix counted from 1,
		// and no other separator.
		assertEquals("1. ab\n2. ab\n3. ab", text(screen, R.id.output_disp));
	}

	@Test
	public void togglesExcludeEachOtherAndComeBack() {
		Activity screen = openFromMenu(R.id.text_repeater_image);
		CheckBox numbers = box(screen, R.id.line_number_checkbox);
		// The line-number box stays hidden until new line is checked.
		assertEquals(View.GONE, numbers.getVisibility());

		box(screen, R.id.space_checkbox).setChecked(true);
		box(screen, R.id.new_line_checkbox).setChecked(true);
		// Checking new line unchecks space, so the two exclude each other, and it reveals the
		// line-number box.
		assertFalse(box(screen, R.id.space_checkbox).isChecked());
		assertEquals(View.VISIBLE, numbers.getVisibility());
		numbers.setChecked(true);

		// A new screen restores the stored toggles, including the visibility of the line-number
		// box.
		Activity again = openFromMenu(R.id.text_repeater_text);
		assertTrue(box(again, R.id.new_line_checkbox).isChecked());
		assertTrue(box(again, R.id.line_number_checkbox).isChecked());
		assertEquals(View.VISIBLE, again.findViewById(R.id.line_number_checkbox).getVisibility());

		// Checking space unchecks new line, and with it the line numbers, which are hidden again.
		box(again, R.id.space_checkbox).setChecked(true);
		assertFalse(box(again, R.id.new_line_checkbox).isChecked());
		assertFalse(box(again, R.id.line_number_checkbox).isChecked());
		assertEquals(View.GONE, again.findViewById(R.id.line_number_checkbox).getVisibility());
		// The space choice is stored too and comes back on the next opening.
		assertTrue(box(openFromMenu(R.id.text_repeater_text), R.id.space_checkbox).isChecked());
	}

	@Test
	public void emptyOrNonNumberFieldsAreRefused() {
		// Empty text is refused. An empty count and a non-number "." are refused in the same way,
		// and no history index is written.
		Activity screen = repeat("", "3");
		assertEquals("Enter text and repetitions", toast());
		type(screen, R.id.enter_text_input, "ab");
		type(screen, R.id.how_many_input, "");
		tap(screen, R.id.repeat_button);
		type(screen, R.id.how_many_input, ".");
		tap(screen, R.id.repeat_button);
		assertEquals("Enter text and repetitions", toast());
		assertEquals("", text(screen, R.id.output_disp));
		assertEquals("", settings().getString("repeathistoryindex", ""));
	}

	@Test
	public void shareAfterRefusedRepeatSendsShownText() {
		Activity screen = repeat("ab", "3");
		type(screen, R.id.how_many_input, "100000");
		tap(screen, R.id.repeat_button);
		// 2 × 100000 = 200000 characters would be over the limit.
		assertEquals("Character limit will be exceeded, try fewer repetitions", toast());
		// Sharing sends the text still shown, which is the last accepted result and not the
		// refused one.
		assertEquals("ababab", shared(screen, R.id.share_image));
	}

	@Test
	public void limitRefusesLongOutputUnlessOff() {
		// 10 × 2001 = 20010 characters is just over 20000, so the repeat is refused.
		Activity screen = repeat("abcdefghij", "2001");
		assertEquals("Character limit will be exceeded, try fewer repetitions", toast());
		assertEquals("", text(screen, R.id.output_disp));

		settings().edit().putString("limit", "off").commit();
		// The setting is changed without reopening the screen, and the next tap already honours
		// it.
		tap(screen, R.id.repeat_button);
		assertEquals(20010, text(screen, R.id.output_disp).length());
		assertEquals("20010 characters", text(screen, R.id.character_count));
		// 20010 / 1000 = 20.01, shown with two decimals.
		assertEquals("20.01kb", text(screen, R.id.size_text));
	}
}
