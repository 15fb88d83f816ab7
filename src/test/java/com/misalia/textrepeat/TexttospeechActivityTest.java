/*
 * Speaks the typed text through the platform TextToSpeech and closes on the back icon. The speech
 * engine is shut down when the screen is destroyed.
 */
package com.misalia.textrepeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class TexttospeechActivityTest extends AppTestCase {

	@Test
	public void speaksTheTypedTextAndBackCloses() {
		Activity screen = openFromMenu(R.id.text_to_speech_text);
		type(screen, R.id.enter_text_input, "hello there");
		tap(screen, R.id.speak_button);
		// Robolectric's shadow records what the screen's TextToSpeech instance was last asked to
		// speak.
		assertEquals("hello there", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

		tap(screen, R.id.back_image);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void leavingWhileSilentShutsSpeechDown() {
		Activity screen = openFromMenu(R.id.text_to_speech_text);
		tap(screen, R.id.back_image);
		lastController.pause().stop().destroy();
		// The engine is shut down on destroy even when nothing was spoken.
		assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
	}
}
