/*
 * Drives the character-count screen through the shared helpers. Typing updates a character count
 * and a size label, and the copy, share and clear icons act on the typed input.
 */
package com.misalia.textrepeat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

public class CharacterCountActivityTest extends AppTestCase {

	@Test
	public void countsCopiesSharesAndClears() {
		Activity screen = openFromMenu(R.id.char_count_text);
		type(screen, R.id.text_input, "hello");
		assertEquals("5 characters", text(screen, R.id.character_count));
		// Short text is sized in plain bytes, so five ASCII letters give "5b".
		assertEquals("5b", text(screen, R.id.size_text));

		tap(screen, R.id.copy_image);
		assertEquals("hello", clipboard());
		assertEquals("hello", shared(screen, R.id.share_image));

		tap(screen, R.id.clear_image);
		assertEquals("", text(screen, R.id.text_input));
		assertEquals("0 characters", text(screen, R.id.character_count));
		assertEquals("0b", text(screen, R.id.size_text));
	}

	@Test
	public void singularAndKilobytes() {
		Activity screen = openFromMenu(R.id.char_count_image);
		type(screen, R.id.text_input, "a");
		assertEquals("1 character", text(screen, R.id.character_count));
		type(screen, R.id.text_input, repeated("a", 1023));
		// 1023 letters are still shown in bytes.
		assertEquals("1023b", text(screen, R.id.size_text));
		type(screen, R.id.text_input, repeated("a", 1536));
		assertEquals("1536 characters", text(screen, R.id.character_count));
		// At this length the size is shown in kilobytes of 1000 with two decimals: 1536 / 1000 =
		// 1.536, shown as "1.54kb".
		assertEquals("1.54kb", text(screen, R.id.size_text));
	}
}
