/*
 * Flips text upside down on the flip screen: the string is reversed and each character is mapped
 * to an upside-down form. Results are counted, copied and saved to history, and empty input only
 * shows a toast.
 */
package com.misalia.textrepeat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;

public class UpsidedownActivityTest extends AppTestCase {

	@Test
	public void flipsCopiesClearsAndKeepsHistory() {
		Activity upside = openFromMenu(R.id.cool_text_image);
		type(upside, R.id.original_input, "Hello, world!");
		tap(upside, R.id.flip_button);
		// Reversed, the leading H ends up last as "ɥ". The comma becomes an apostrophe and "!"
		// becomes "¡", for 13 characters in all.
		assertEquals("¡pʃɹoʍ 'oʃʃǝɥ", text(upside, R.id.output_disp));
		assertEquals("13 characters", text(upside, R.id.character_count));

		type(upside, R.id.original_input, "(Quiz) [a_b]? {x<y>z}.");
		tap(upside, R.id.flip_button);
		// Paired signs are swapped after the reversal, so they still open on the left: "(Quiz)"
		// gives "(zᴉnb)" and "x<y>z" gives "z<ʎ>x".
		assertEquals("˙{z<ʎ>x} ¿[q‾ɐ] (zᴉnb)", text(upside, R.id.output_disp));

		tap(upside, R.id.copy_image);
		assertEquals("˙{z<ʎ>x} ¿[q‾ɐ] (zᴉnb)", clipboard());

		Activity history = open(upside, R.id.history_image);
		assertEquals(Arrays.asList("˙{z<ʎ>x} ¿[q‾ɐ] (zᴉnb)", "¡pʃɹoʍ 'oʃʃǝɥ"), historyRows(history));
		longPressRow(history, 1);
		assertEquals("¡pʃɹoʍ 'oʃʃǝɥ", clipboard());

		tap(upside, R.id.clear_image);
		assertEquals("", text(upside, R.id.original_input));
		assertEquals("", text(upside, R.id.output_disp));
	}

	@Test
	public void emptyInputOnlyAsks() {
		Activity upside = openFromMenu(R.id.cool_text_text);
		tap(upside, R.id.flip_button);
		assertEquals("Enter some text to flip", toast());
		// An empty input writes no history index.
		assertEquals("", settings().getString("coolhistoryindex", ""));
	}

	@Test
	public void unmappedCharactersStayAsTheyAreInReverseOrder() {
		Activity upside = openFromMenu(R.id.cool_text_text);
		type(upside, R.id.original_input, "É1 ⭐😀-");
		tap(upside, R.id.flip_button);
		// Characters without a mapping are kept as they are. The emoji, two UTF-16 chars, comes
		// out whole, so the reversal does not split surrogate pairs.
		assertEquals("-😀⭐ 1É", text(upside, R.id.output_disp));
	}
}
