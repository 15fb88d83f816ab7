/*
 * Generates random strings of a typed length on the random-text screen, using only letters and
 * digits. Each result is saved to history, listed newest first, and can be copied back from there.
 * Lengths over 20000 are refused unless the limit setting is "off", and an empty or non-number
 * length only asks for input.
 */
package com.misalia.textrepeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;

public class RandomtextActivityTest extends AppTestCase {

	@Test
	public void generatesCopiesClearsAndKeepsHistory() {
		Activity random = openFromMenu(R.id.random_text_text);
		type(random, R.id.length_input, "12");
		tap(random, R.id.generate_button);
		String first = text(random, R.id.output_disp);
		// The string itself is the failure message, so a mismatch shows what was generated.
		assertTrue(first, first.matches("[a-zA-Z0-9]{12}"));
		assertEquals("12 characters", text(random, R.id.character_count));

		type(random, R.id.length_input, "300");
		tap(random, R.id.generate_button);
		String second = text(random, R.id.output_disp);
		assertTrue(second.matches("[a-zA-Z0-9]{300}"));

		tap(random, R.id.copy_image);
		assertEquals(second, clipboard());
		assertEquals("Text copied!", toast());
		assertEquals(second, shared(random, R.id.share_image));

		Activity history = open(random, R.id.history_image);
		// The newer 300-character result is listed above the first one.
		assertEquals(Arrays.asList(second, first), historyRows(history));
		// Row 1 is the older 12-character result.
		longPressRow(history, 1);
		assertEquals(first, clipboard());

		tap(random, R.id.clear_image);
		assertEquals("", text(random, R.id.length_input));
		assertEquals("", text(random, R.id.output_disp));
		assertEquals("0 characters", text(random, R.id.character_count));
	}

	@Test
	public void emptyOrNonNumberInputOnlyAsks() {
		Activity random = openFromMenu(R.id.random_text_text);
		tap(random, R.id.generate_button);
		// "-" is not a number, so it is treated like the empty field.
		type(random, R.id.length_input, "-");
		tap(random, R.id.generate_button);
		assertEquals("Enter the number of characters", toast());
		assertEquals("", text(random, R.id.output_disp));
		// Neither refused tap writes a history index.
		assertEquals("", settings().getString("randomhistoryindex", ""));
	}

	@Test
	public void limitRefusesMoreThan20000UnlessOff() {
		Activity random = openFromMenu(R.id.random_text_text);
		// 20001 is one past the limit.
		type(random, R.id.length_input, "20001");
		tap(random, R.id.generate_button);
		assertEquals("Character limit will be exceeded, try fewer characters", toast());
		assertEquals("", text(random, R.id.output_disp));

		type(random, R.id.length_input, "20000");
		tap(random, R.id.generate_button);
		assertEquals(20000, text(random, R.id.output_disp).length());
		// every letter and digit, the first and last of the range included, turns up in 20000 draws
		assertEquals(62, text(random, R.id.output_disp).chars().distinct().count());

		settings().edit().putString("limit", "off").commit();
		type(random, R.id.length_input, "20001");
		tap(random, R.id.generate_button);
		// With the limit off, the tap that was refused before now produces all 20001 characters.
		assertEquals(20001, text(random, R.id.output_disp).length());
	}
}
