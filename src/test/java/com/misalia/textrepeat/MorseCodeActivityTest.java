/*
 * Converts text to Morse and back on the Morse screen. A spinner picks the direction, the result
 * fills the output view and goes into history, and empty input or a result that is too long only
 * shows a toast.
 */
package com.misalia.textrepeat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;

public class MorseCodeActivityTest extends AppTestCase {

	/**
	 * Types the input, taps convert and returns what the output view then shows.
	 */
	private static String convert(Activity screen, String input) {
		type(screen, R.id.enter_text_input, input);
		tap(screen, R.id.convert_button);
		return text(screen, R.id.output_disp);
	}

	@Test
	public void convertsCopiesSharesClearsAndSavesHistory() {
		Activity screen = openFromMenu(R.id.morse_code_text);
		// Each letter becomes its code plus one space, and the gap between words adds one more
		// space: (4+1) + (2+1) + 1 + (4+1) + (3+1) = 18 characters.
		assertEquals(".... ..  -.-- --- ", convert(screen, "hi yo"));
		assertEquals("18 characters", text(screen, R.id.character_count));

		tap(screen, R.id.copy_image);
		assertEquals(".... ..  -.-- --- ", clipboard());
		assertEquals(".... ..  -.-- --- ", shared(screen, R.id.share_image));

		Activity history = open(screen, R.id.history_image);
		assertEquals(Arrays.asList("hi yo converted to .... ..  -.-- --- "), historyRows(history));

		tap(screen, R.id.clear_image);
		assertEquals("", text(screen, R.id.enter_text_input));
		assertEquals("", text(screen, R.id.output_disp));
	}

	@Test
	public void bothDirections() {
		Activity screen = openFromMenu(R.id.morse_code_image);
		assertEquals("... --- ... ", convert(screen, "SOS"));
		assertEquals("----- .---- ..--- ", convert(screen, "012"));

		((Spinner) screen.findViewById(R.id.morse_spinner)).setSelection(1);
		// Decoding yields capitals, the double space becomes the space between words, and the
		// input needs no trailing space.
		assertEquals("HI YO", convert(screen, ".... ..  -.-- ---"));
		assertEquals("S", convert(screen, "..."));
		assertEquals("SOS", convert(screen, "... --- ..."));
	}

	@Test
	public void emptyInputAndLimit() {
		Activity screen = openFromMenu(R.id.morse_code_text);
		convert(screen, "");
		assertEquals("Enter some text to convert", toast());

		// 30001 letters "e" would become 60002 characters, so the limit refuses them and the
		// output stays empty.
		assertEquals("", convert(screen, repeated("e", 30001)));
		assertEquals("Character limit will be exceeded, try a smaller original text", toast());

		settings().edit().putString("limit", "off").commit();
		// With the limit set to "off", the same input converts in full.
		assertEquals(repeated(". ", 30001), convert(screen, repeated("e", 30001)));
	}
}
