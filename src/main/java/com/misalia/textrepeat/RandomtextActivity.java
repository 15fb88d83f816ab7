/*
 * Lets the user type a length, builds that many characters drawn at random from a 62-character
 * pool, and shows the result with a count and a size label. onCreate binds every view, wires the
 * click listeners and applies the font and colour theme once. onStart then reloads the history
 * counter from the "settings" preferences before any tap can save. A generate tap runs validation,
 * builds output_text, displays it, then calls _char_count and _save_history in that order. The
 * same preferences also decide vibration, theme and whether the 20000-character limit applies.
 */
package com.misalia.textrepeat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Screen that generates the given number of random letters and digits, then shows the result with
 * character count and size. It saves each result to settings-based history.
 */
public class RandomtextActivity extends Activity {

	/**
	 * Holds the last generated text. The share button sends this field rather than the displayed
	 * text; generate and clear keep the two equal.
	 */
	private String output_text = "";
	/**
	 * Pool of 62 characters. Each output character comes from a random index from 0 to 61.
	 */
	private String random_chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	/**
	 * Requested length as parsed from the input. It is truncated to int when used as the loop
	 * bound, so "3.7" yields 3 characters.
	 */
	private double length = 0;
	private double char_count_var = 0;
	/**
	 * Next free history slot. It is loaded in onStart from "randomhistoryindex" and written back
	 * after each save. It is held as a double but always stored as a whole number through a long
	 * cast.
	 */
	private double history_index = 0;
	/**
	 * Written only on the "system" theme path, where it records whether the device is in night
	 * mode.
	 */
	private boolean dark_mode_enabled = false;
	/**
	 * One intent reused for every history tap; its "screen" extra is overwritten on each tap.
	 */
	private Intent change_screen = new Intent();

	private LinearLayout overall_linear;
	private LinearLayout action_bar_linear;
	private ImageView back_image;
	private TextView title_text;
	private ImageView history_image;
	private LinearLayout input_linear;
	private LinearLayout output_linear;
	private Button generate_button;
	private TextView length_text;
	private EditText length_input;
	private TextView your_text;
	private TextView output_disp;
	private TextView size_text;
	private TextView character_count;
	private ImageView copy_image;
	private ImageView share_image;
	private ImageView clear_image;

	private Vibrator vibrator;
	/**
	 * Private "settings" preferences, read for "vibration", "theme", "limit" and
	 * "randomhistoryindex" and written by each history save.
	 */
	private SharedPreferences settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.randomtext);
		// Views must be bound before initializeLogic styles them; the font and theme calls read
		// these fields.
		initialize(savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle savedInstanceState) {
		overall_linear = findViewById(R.id.overall_linear);
		action_bar_linear = findViewById(R.id.action_bar_linear);
		back_image = findViewById(R.id.back_image);
		title_text = findViewById(R.id.title_text);
		history_image = findViewById(R.id.history_image);
		input_linear = findViewById(R.id.input_linear);
		output_linear = findViewById(R.id.output_linear);
		generate_button = findViewById(R.id.generate_button);
		length_text = findViewById(R.id.length_text);
		length_input = findViewById(R.id.length_input);
		your_text = findViewById(R.id.your_text);
		output_disp = findViewById(R.id.output_disp);
		size_text = findViewById(R.id.size_text);
		character_count = findViewById(R.id.character_count);
		copy_image = findViewById(R.id.copy_image);
		share_image = findViewById(R.id.share_image);
		clear_image = findViewById(R.id.clear_image);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		settings = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		
		back_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_back();
			}
		});
		
		history_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				change_screen.setClass(getApplicationContext(), HistoryActivity.class);
				// Passes "random", the same prefix that _save_history puts in its keys.
				change_screen.putExtra("screen", "random");
				startActivity(change_screen);
			}
		});
		
		generate_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// An empty field only shows a prompt; nothing is generated or saved.
				if (length_input.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter the number of characters");
				}
				else {
					try {
						// Text that Double.parseDouble rejects shows the same prompt and returns
						// early. "0", a negative number or any value below 1 passes, leaves the
						// loop with no iterations and still saves an empty entry to history.
						length = Double.parseDouble(length_input.getText().toString());
					} catch (NumberFormatException e) {
						SketchwareUtil.showMessage(getApplicationContext(), "Enter the number of characters");
						return;
					}
					// Same output limit as the text repeater, lifted only when the "limit" setting
					// is exactly "off".
					if ((length > 20000) && !settings.getString("limit", "").equals("off")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Character limit will be exceeded, try fewer characters");
					}
					else {
						// Reset first because the field still holds the previous result, and the
						// loop appends to it.
						output_text = "";
						for (int _repeat = 0; _repeat < (int)(length); _repeat++) {
							// getRandom includes both bounds, so the upper bound is length() - 1
							// (61) to keep the index valid. Characters are appended one per
							// iteration.
							output_text = output_text.concat(String.valueOf(random_chars.charAt(SketchwareUtil.getRandom(0, random_chars.length() - 1))));
						}
						output_disp.setText(output_text);
						// _char_count reads the displayed text, so setText must come first. The
						// history save then stores that same displayed text.
						_char_count();
						_save_history();
					}
				}
			}
		});
		
		copy_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// With no output, the tap only vibrates; nothing is copied and no message shows.
				if (!(output_disp.getText().toString().length() == 0)) {
					((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", output_disp.getText().toString()));
					SketchwareUtil.showMessage(getApplicationContext(), "Text copied!");
				}
			}
		});
		
		share_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// Same empty check as copy. The chooser wraps an ACTION_SEND intent that carries
				// output_text as plain text.
				if (!(output_disp.getText().toString().length() == 0)) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_SUBJECT, "My Random Text");
					share.putExtra(Intent.EXTRA_TEXT, output_text);
					startActivity(Intent.createChooser(share, "Share via"));
				}
			}
		});
		
		clear_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				output_text = "";
				length_input.setText("");
				output_disp.setText("");
				// Recounts so the labels read "0 characters" and "0b". Saved history is left as it
				// is.
				_char_count();
			}
		});
	}
	
	private void initializeLogic() {
		// Font first, then theme, both once per creation. A theme change in settings shows only
		// when this screen is created again.
		_set_font();
		_set_theme();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A missing or empty key means no history yet, so numbering starts at 0. The counter is
		// reloaded on every start, so it matches the stored value before this visit saves
		// anything.
		if (settings.getString("randomhistoryindex", "").equals("")) {
			history_index = 0;
		}
		else {
			history_index = Double.parseDouble(settings.getString("randomhistoryindex", ""));
		}
	}
	
	@Override
	public void onBackPressed() {
		_back();
	}
	
	/**
	 * Shared by the back icon and the system back key: vibrate, then finish.
	 */
	public void _back() {
		_vibrate();
		finish();
	}
	
	public void _vibrate() {
		// Vibrates for 25 ms unless the setting is exactly "off"; a missing key counts as on.
		if (!settings.getString("vibration", "").equals("off")) {
			vibrator.vibrate(25);
		}
	}
	
	
	public void _set_font() {
		// Each view gets a typeface loaded fresh from the bundled asset; only the title is bold.
		title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		generate_button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		length_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		length_input.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		your_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		output_disp.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		size_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		character_count.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
	}
	
	
	public void _set_theme() {
		// "dark" always uses the dark palette and "system" follows the device night mode. Any
		// other value, including a missing key, falls to the light palette.
		if (settings.getString("theme", "").equals("dark")) {
			action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
			overall_linear.setBackgroundColor(0xFF212121);
			back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			history_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			copy_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			share_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			clear_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			title_text.setTextColor(0xFF757575);
			length_text.setTextColor(0xFF757575);
			length_input.setTextColor(0xFF757575);
			your_text.setTextColor(0xFF757575);
			output_disp.setTextColor(0xFF757575);
			size_text.setTextColor(0xFF757575);
			character_count.setTextColor(0xFF757575);
			// The anonymous GradientDrawable subclass adds getIns, which sets corner radius and
			// fill colour and returns itself, so each background is built in one expression.
			// Panels use radius 30 and the button uses 70.
			input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFF323232));
			output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFF323232));
			generate_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(70, 0xFF212121));
			generate_button.setTextColor(0xFF757575);
		}
		else {
			if (settings.getString("theme", "").equals("system")) {
				// Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES, so
				// an undefined night mode counts as light.
				dark_mode_enabled = (getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
				if (dark_mode_enabled) {
					action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
					overall_linear.setBackgroundColor(0xFF212121);
					back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					history_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					copy_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					share_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					clear_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					title_text.setTextColor(0xFF757575);
					length_text.setTextColor(0xFF757575);
					length_input.setTextColor(0xFF757575);
					your_text.setTextColor(0xFF757575);
					output_disp.setTextColor(0xFF757575);
					size_text.setTextColor(0xFF757575);
					character_count.setTextColor(0xFF757575);
					input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFF323232));
					output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFF323232));
					generate_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(70, 0xFF212121));
					generate_button.setTextColor(0xFF757575);
				}
				else {
					action_bar_linear.setBackgroundColor(0xFF0D47A1);
					overall_linear.setBackgroundColor(0xFFE0E0E0);
					back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
					history_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
					copy_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
					share_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
					clear_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
					title_text.setTextColor(0xFFFFFFFF);
					length_text.setTextColor(0xFF000000);
					length_input.setTextColor(0xFF000000);
					your_text.setTextColor(0xFF000000);
					output_disp.setTextColor(0xFF000000);
					size_text.setTextColor(0xFF000000);
					character_count.setTextColor(0xFF000000);
					input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
					output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
					generate_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(70, 0xFF0D47A1));
					generate_button.setTextColor(0xFFFFFFFF);
				}
			}
			else {
				// Fallback for any theme value other than "dark" or "system"; it uses the same
				// palette as the system-light branch.
				action_bar_linear.setBackgroundColor(0xFF0D47A1);
				overall_linear.setBackgroundColor(0xFFE0E0E0);
				back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				history_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				copy_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				share_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				clear_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				title_text.setTextColor(0xFFFFFFFF);
				length_text.setTextColor(0xFF000000);
				length_input.setTextColor(0xFF000000);
				your_text.setTextColor(0xFF000000);
				output_disp.setTextColor(0xFF000000);
				size_text.setTextColor(0xFF000000);
				character_count.setTextColor(0xFF000000);
				input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
				output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
				generate_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(70, 0xFF0D47A1));
				generate_button.setTextColor(0xFFFFFFFF);
			}
		}
	}
	
	
	public void _char_count() {
		// Length of the displayed text in UTF-16 units.
		char_count_var = output_disp.getText().toString().length();
		// Only exactly 1 takes the singular, so an empty output reads "0 characters".
		if (char_count_var == 1) {
			character_count.setText(String.valueOf((long)(char_count_var)).concat(" ".concat("character")));
		}
		else {
			character_count.setText(String.valueOf((long)(char_count_var)).concat(" ".concat("characters")));
		}
		// Three ranges set the size label. Below 1024 it shows the raw count with "b", so 500
		// gives "500b". From 1024 up to 1048575 it divides by 1000, so 1500 gives "1.50kb". From
		// 1048576 it divides by 1000000, so 2000000 gives "2.00mb".
		if (char_count_var < 1024) {
			size_text.setText(String.valueOf((long)(char_count_var)).concat("b"));
		}
		if ((char_count_var > 1023) && (char_count_var < Math.pow(1024, 2))) {
			// DecimalFormat uses the default locale's symbols, so the decimal separator may be a
			// comma.
			size_text.setText(new DecimalFormat("0.00").format(char_count_var / 1000).concat("kb"));
		}
		if (char_count_var >= Math.pow(1024, 2)) {
			size_text.setText(new DecimalFormat("0.00").format(char_count_var / 1000000).concat("mb"));
		}
	}
	
	
	// Stores the output under "random<index>text" and advances the saved history index
	public void _save_history() {
		// With history_index at 3, the text goes under "random3text" and the counter is stored as
		// "4". Each commit writes synchronously, with the entry written before the counter.
		settings.edit().putString("random".concat(String.valueOf((long)(history_index)).concat("text")), output_disp.getText().toString()).commit();
		history_index++;
		settings.edit().putString("randomhistoryindex", String.valueOf((long)(history_index))).commit();
	}
}
