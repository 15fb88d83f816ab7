/*
 * Checks the history screen that each tool opens from its history icon. Entries saved by the
 * repeater, Morse and remover screens are listed newest first, and a long press copies one. The
 * delete icon asks for confirmation and then empties the list and the stored keys. Entries sit in
 * the preferences that settings() returns, under an index key and numbered slot keys, which the
 * test reads directly.
 */
package com.misalia.textrepeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class HistoryActivityTest extends AppTestCase {

	/**
	 * Fills both repeater fields and taps repeat, so each call saves one history entry.
	 */
	private static void repeat(Activity screen, String text, String times) {
		type(screen, R.id.enter_text_input, text);
		type(screen, R.id.how_many_input, times);
		tap(screen, R.id.repeat_button);
	}

	@Test
	public void listsNewestFirstCopiesAndDeletes() {
		Activity tool = openFromMenu(R.id.text_repeater_text);
		repeat(tool, "ab", "3");
		repeat(tool, "xy", "2");
		Activity history = open(tool, R.id.history_image);
		// Two repeats give two rows with the later one on top, and the description line is shown
		// because the list is not empty.
		assertEquals(Arrays.asList("xy repeated 2 times.", "ab repeated 3 times."), historyRows(history));
		assertEquals(View.VISIBLE, history.findViewById(R.id.desc_text).getVisibility());

		// Row 1 is the older entry; its copy is built from the stored text and count: 3 × "ab" =
		// "ababab".
		longPressRow(history, 1);
		assertEquals("ababab", clipboard());
		assertEquals("Copied!", toast());
		// the text is rebuilt with the toggles as they are now
		((CheckBox) tool.findViewById(R.id.space_checkbox)).setChecked(true);
		longPressRow(history, 1);
		assertEquals("ab ab ab", clipboard());

		tap(history, R.id.delete_image);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete all of your history?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Collections.emptyList(), historyRows(history));
		assertEquals(View.GONE, history.findViewById(R.id.desc_text).getVisibility());
		// After the confirmed delete, the index key and the slot keys read back as empty.
		assertEquals("", settings().getString("repeathistoryindex", ""));
		assertEquals("", settings().getString("repeat1text", ""));
		assertEquals("", settings().getString("repeat0reps", ""));

		Activity again = openFromMenu(R.id.text_repeater_text);
		repeat(again, "new", "1");
		// Numbering restarts after a delete: the first new entry goes into slot 0 and the index
		// becomes "1".
		assertEquals("new", settings().getString("repeat0text", ""));
		assertEquals("1", settings().getString("repeathistoryindex", ""));
	}

	@Test
	public void emptyHistoryAsksNothing() {
		Activity history = open(openFromMenu(R.id.word_remove_txt), R.id.history_image);
		assertEquals(View.GONE, history.findViewById(R.id.desc_text).getVisibility());
		assertEquals(Collections.emptyList(), historyRows(history));
		tap(history, R.id.delete_image);
		// With nothing stored, the delete icon opens no confirmation dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void otherScreensCopyTheListedText() {
		Activity morse = openFromMenu(R.id.morse_code_text);
		type(morse, R.id.enter_text_input, "hi yo");
		tap(morse, R.id.convert_button);
		Activity history = open(morse, R.id.history_image);
		longPressRow(history, 0);
		// A Morse row copies the whole listed line, with input and result together, and shows its
		// own toast text.
		assertEquals("hi yo converted to .... ..  -.-- --- ", clipboard());
		assertEquals("Copied to clipboard!", toast());

		Activity remover = openFromMenu(R.id.word_remove_txt);
		type(remover, R.id.original_input, "one two");
		type(remover, R.id.to_remove_input, "one ");
		tap(remover, R.id.generate_button);
		longPressRow(open(remover, R.id.history_image), 0);
		// A remover row copies only the result: "one two" without "one " leaves "two".
		assertEquals("two", clipboard());
	}
}
