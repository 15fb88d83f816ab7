/*
 * Converts what the user types between plain text and Morse code on one screen, and keeps each
 * conversion in a "settings" SharedPreferences file so it can be listed later. onCreate binds the
 * views and listeners. It then calls initializeLogic, which fills the direction spinner, starts
 * loading an interstitial ad and applies the font and a theme read from preferences. The convert
 * button first resets the shared working fields, then calls _text_to_morse or _morse_to_text; both
 * build output_text, show it, refresh the size labels and call _save_history. Preference keys read
 * here are "theme", "vibration", "limit" and "morsehistoryindex", and history entries are written
 * under keys built from that index.
 */
package com.misalia.textrepeat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class MorseCodeActivity extends Activity {
	
	/**
	 * Holds the draw made each time an interstitial finishes loading; the ad is shown only when
	 * the draw equals 1.
	 */
	private double show_ad = 0;
	private double char_count_var = 0;
	/**
	 * Next free history slot, read from "morsehistoryindex" in onStart and advanced by
	 * _save_history; kept as a double and cast to long when it becomes part of a key.
	 */
	private double history_index = 0;
	/**
	 * Accumulated conversion result; both converters append to it, so the convert listener empties
	 * it first, and the share action sends it.
	 */
	private String output_text = "";
	/**
	 * Read position in the input for _text_to_morse; it is advanced once per character and must
	 * start at 0.
	 */
	private double convert_index = 0;
	/**
	 * Holds the current character or Morse token while it is translated, then the translated piece
	 * that is appended to output_text.
	 */
	private String convert = "";
	/**
	 * Number of spaces in the normalised Morse input; with word_count it sets how many tokens
	 * _morse_to_text tries to read.
	 */
	private double spaces_count = 0;
	/**
	 * Scan cursor for _morse_to_text: first over the whole input while counting spaces, then reset
	 * to 0 and used as the offset within the remaining unread input.
	 */
	private double spaces_index = 0;
	/**
	 * Holds one character taken from the Morse input while scanning or while a token is being
	 * built.
	 */
	private String space_convert = "";
	/**
	 * Working copy of the Morse input; _morse_to_text trims it, marks word gaps in it and cuts
	 * each consumed token off its front.
	 */
	private String morse_input = "";
	/**
	 * Set when the token reader reaches a space; it stops the do-while and must be cleared after
	 * each token, or the next token would stop after one character.
	 */
	private boolean space = false;
	private boolean first = false;
	/**
	 * Number of "/" characters in the normalised Morse input, each marking a word gap; word_index
	 * is its scan cursor.
	 */
	private double word_count = 0;
	private double word_index = 0;
	/**
	 * Set only when the theme setting is "system", from the device's night-mode flag.
	 */
	private boolean dark_mode_enabled = false;
	
	/**
	 * The two spinner labels; the list order makes position 0 mean text to Morse and position 1
	 * mean Morse to text.
	 */
	private ArrayList<String> morse = new ArrayList<>();
	/**
	 * One Intent reused for every launch of HistoryActivity.
	 */
	private Intent change_screen = new Intent();
	/**
	 * Private preferences named "settings", opened in initialize; every preference read and write
	 * in this class goes through it.
	 */
	private SharedPreferences settings;
	private Vibrator vibrator;
	/**
	 * Last interstitial handed over by the load callback; it stays null until an ad has loaded.
	 */
	private InterstitialAd interstitial;
	
	/**
	 * View references filled by findViewById in initialize; listeners and theme code use them, so
	 * initialize must run before initializeLogic.
	 */
	private LinearLayout overall_linear;
	private LinearLayout action_bar_linear;
	private LinearLayout main_linear;
	private LinearLayout ad_linear;
	private ImageView back_image;
	private TextView title_text;
	private LinearLayout linear5;
	private ImageView history_image;
	private LinearLayout input_linear;
	private LinearLayout output_linear;
	private LinearLayout linear11;
	private Spinner morse_spinner;
	private Button convert_button;
	private LinearLayout linear15;
	private EditText enter_text_input;
	private TextView enter_text;
	private TextView your_text;
	private LinearLayout linear10;
	private LinearLayout linear17;
	private LinearLayout linear13;
	private ScrollView vscroll1;
	private TextView output_disp;
	private TextView size_text;
	private LinearLayout linear18;
	private TextView character_count;
	private ImageView copy_image;
	private ImageView share_image;
	private ImageView clear_image;
	private AdView adview2;
	
	/**
	 * Callbacks are built in initialize and used by the load started in initializeLogic, so both
	 * exist before any ad event can arrive.
	 */
	private InterstitialAdLoadCallback _interstitial_interstitial_ad_load_callback;
	private FullScreenContentCallback _interstitial_full_screen_content_callback;
	private String _ad_unit_id;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.morse_code);
		// Views, preferences and callbacks must be set before initializeLogic uses them.
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		// Must be assigned before initializeLogic, which passes this id to InterstitialAd.load.
		_ad_unit_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		overall_linear = findViewById(R.id.overall_linear);
		action_bar_linear = findViewById(R.id.action_bar_linear);
		main_linear = findViewById(R.id.main_linear);
		ad_linear = findViewById(R.id.ad_linear);
		back_image = findViewById(R.id.back_image);
		title_text = findViewById(R.id.title_text);
		linear5 = findViewById(R.id.linear5);
		history_image = findViewById(R.id.history_image);
		input_linear = findViewById(R.id.input_linear);
		output_linear = findViewById(R.id.output_linear);
		linear11 = findViewById(R.id.linear11);
		morse_spinner = findViewById(R.id.morse_spinner);
		convert_button = findViewById(R.id.convert_button);
		linear15 = findViewById(R.id.linear15);
		enter_text_input = findViewById(R.id.enter_text_input);
		enter_text = findViewById(R.id.enter_text);
		your_text = findViewById(R.id.your_text);
		linear10 = findViewById(R.id.linear10);
		linear17 = findViewById(R.id.linear17);
		linear13 = findViewById(R.id.linear13);
		vscroll1 = findViewById(R.id.vscroll1);
		output_disp = findViewById(R.id.output_disp);
		size_text = findViewById(R.id.size_text);
		linear18 = findViewById(R.id.linear18);
		character_count = findViewById(R.id.character_count);
		copy_image = findViewById(R.id.copy_image);
		share_image = findViewById(R.id.share_image);
		clear_image = findViewById(R.id.clear_image);
		adview2 = findViewById(R.id.adview2);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		settings = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		
		back_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_back();
			}
		});
		
		// Opens HistoryActivity with the extra "screen" set to "morse", along with the short
		// vibration.
		history_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				change_screen.setClass(getApplicationContext(), HistoryActivity.class);
				change_screen.putExtra("screen", "morse");
				startActivity(change_screen);
			}
		});
		
		convert_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// An empty input only shows a message and leaves the previous output and history
				// untouched.
				if (enter_text_input.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter some text to convert");
				}
				else {
					// The 30000-character cap applies unless the "limit" setting is exactly "off";
					// a missing key reads as "" and so keeps the cap, and input of exactly 30000
					// characters still passes.
					if ((enter_text_input.getText().toString().length() > 30000) && (!settings.getString("limit", "").equals("off"))) {
						SketchwareUtil.showMessage(getApplicationContext(), "Character limit will be exceeded, try a smaller original text");
					}
					else {
						// Both converters append to these fields and move these cursors from where
						// they are left, so each must be reset before a new run or earlier output
						// and positions would carry over.
						output_text = "";
						convert = "";
						space_convert = "";
						convert_index = 0;
						spaces_index = 0;
						spaces_count = 0;
						word_count = 0;
						word_index = 0;
						// Position 0 is the first label added in initializeLogic, "Text to Morse
						// Code"; any other position converts Morse back to text.
						if (morse_spinner.getSelectedItemPosition() == 0) {
							_text_to_morse();
						}
						else {
							_morse_to_text();
						}
					}
				}
			}
		});
		
		copy_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// Copying is skipped when nothing is displayed; the clip holds the visible output
				// text.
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
				// The check reads the displayed output, but the shared text is output_text; the
				// convert and clear actions keep the two the same.
				if (!(output_disp.getText().toString().length() == 0)) {
					Intent share_text=new Intent(Intent.ACTION_SEND);
					share_text.setType("text/plain");
					share_text.putExtra(Intent.EXTRA_SUBJECT, "My New Text");
					share_text.putExtra(Intent.EXTRA_TEXT, output_text); startActivity(Intent.createChooser(share_text, "Share via"));
				}
			}
		});
		
		clear_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// Clearing the input, the output field and the display together keeps the share
				// check and the size labels consistent; _char_count then shows "0 characters" and
				// "0b".
				output_text = "";
				enter_text_input.setText("");
				output_disp.setText("");
				_char_count();
			}
		});
		
		_interstitial_interstitial_ad_load_callback = new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd loadedInterstitialAd) {
				// Kept in a field so it can be shown and given a callback below.
				interstitial = loadedInterstitialAd;
				show_ad = SketchwareUtil.getRandom(1, 4);
				// When the draw is not 1 the loaded ad is kept in the field but never shown here.
				if (show_ad == 1) {
					if (interstitial != null) {
						// The ad is shown at once on load; the full-screen callback is attached
						// after this call.
						interstitial.show(MorseCodeActivity.this);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd interstitial hasn't been loaded yet!");
					}
					if (interstitial != null) {
						interstitial.setFullScreenContentCallback(_interstitial_full_screen_content_callback);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd interstitial hasn't been loaded yet!");
					}
				}
			}
			@Override
			public void onAdFailedToLoad(LoadAdError _loadAdError) {
			}
		};
		
		// All three handlers are empty, so showing, failing to show and dismissing the ad have no
		// further effect here.
		_interstitial_full_screen_content_callback = new FullScreenContentCallback() {
			@Override
			public void onAdShowedFullScreenContent() {}
			
			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
			}
			
			@Override
			public void onAdDismissedFullScreenContent() {}
		};
	}
	
	private void initializeLogic() {
		// Loading is asynchronous; the result arrives through the load callback built in
		// initialize.
		InterstitialAd.load(this, _ad_unit_id, new AdRequest.Builder().build(), _interstitial_interstitial_ad_load_callback);
		morse.add("Text to Morse Code");
		morse.add("Morse Code to Text");
		// This plain adapter is replaced right away, because each branch of _set_theme installs
		// its own styled adapter over the same list.
		morse_spinner.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, morse));
		_set_font();
		// Runs after the adapter above is set, so the themed adapter is the one that stays.
		_set_theme();
	}
	
	@Override
	public void onBackPressed() {
		_back();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A fresh banner request is made each time the screen becomes visible again.
		adview2.loadAd(new AdRequest.Builder().build());
		// The index is re-read on every start, so a value written elsewhere while this screen was
		// hidden is picked up; a missing key means slot 0.
		if (settings.getString("morsehistoryindex", "").equals("")) {
			history_index = 0;
		}
		else {
			// _save_history stores the index as a whole-number string, for example "4", which
			// parses to 4.0.
			history_index = Double.parseDouble(settings.getString("morsehistoryindex", ""));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adview2 != null) {
			adview2.destroy();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adview2 != null) {
			adview2.pause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adview2 != null) {
			adview2.resume();
		}
	}
	
	public void _vibrate() {
		// A missing "vibration" key reads as "" and so still vibrates; only the exact value "off"
		// silences it.
		if (!settings.getString("vibration", "").equals("off")) {
			// The duration is given in milliseconds.
			vibrator.vibrate(25);
		}
	}
	
	
	public void _back() {
		_vibrate();
		finish();
	}
	
	
	public void _char_count() {
		// Counts the displayed output, so callers must set output_disp before calling this.
		char_count_var = output_disp.getText().toString().length();
		// Only a count of exactly 1 uses the singular, so 0 gives "0 characters" and 1 gives "1
		// character".
		if (char_count_var == 1) {
			character_count.setText(String.valueOf((long)(char_count_var)).concat(" ".concat("character")));
		}
		else {
			character_count.setText(String.valueOf((long)(char_count_var)).concat(" ".concat("characters")));
		}
		// Counts below 1024 are shown as a plain number with "b", for example 512 gives "512b".
		if (char_count_var < 1024) {
			size_text.setText(String.valueOf((long)(char_count_var)).concat("b"));
		}
		// From 1024 up to 1048575 the count is divided by 1000, for example 1500 gives "1.50kb".
		// From 1048576 up it is divided by 1000000 and shown in mb.
		if (1023 < char_count_var && char_count_var < Math.pow(1024, 2)) {
			size_text.setText(new DecimalFormat("0.00").format((char_count_var / 1000)).concat("kb"));
		}
		// For example 2000000 gives "2.00mb".
		if (char_count_var >= Math.pow(1024, 2)) {
			size_text.setText(new DecimalFormat("0.00").format(char_count_var / 1000000).concat("mb"));
		}
	}
	
	
	public void _save_history() {
		// The input and output are stored under keys built from the current index, for example
		// index 3 writes "morse3originaltext" and "morse3text". Both values are read back from the
		// views, so the output must already be displayed.
		settings.edit().putString("morse".concat(String.valueOf((long)(history_index)).concat("originaltext")), enter_text_input.getText().toString()).commit();
		settings.edit().putString("morse".concat(String.valueOf((long)(history_index)).concat("text")), output_disp.getText().toString()).commit();
		// The index is advanced only after both entries are written; with index 3 the stored
		// "morsehistoryindex" becomes "4", the next free slot.
		history_index++;
		settings.edit().putString("morsehistoryindex", String.valueOf((long)(history_index))).commit();
	}
	
	
	/**
	 * Quicksand is applied to each text view, bold for the title and normal for the rest.
	 */
	public void _set_font() {
		title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		convert_button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		enter_text_input.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		enter_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		your_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		size_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		character_count.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
	}
	
	
	/**
	 * Three outcomes: the value "dark" always gives the dark palette; "system" follows the device
	 * night mode and picks the dark or light palette; any other value, including a missing key,
	 * gives the light palette.
	 */
	public void _set_theme() {
		if (settings.getString("theme", "").equals("dark")) {
			action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
			overall_linear.setBackgroundColor(0xFF212121);
			history_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			copy_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			share_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			clear_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			title_text.setTextColor(0xFF757575);
			enter_text.setTextColor(0xFF757575);
			enter_text_input.setTextColor(0xFF757575);
			your_text.setTextColor(0xFF757575);
			size_text.setTextColor(0xFF757575);
			character_count.setTextColor(0xFF757575);
			output_disp.setTextColor(0xFF757575);
			// An anonymous GradientDrawable whose getIns sets corner radius and fill colour and
			// returns itself, so a rounded background can be built in one expression; the radius
			// is in pixels, 30 for the panels and 70 for the button.
			input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
					return this; } }.getIns(30, 0xFF323232));
			output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
					return this; } }.getIns(30, 0xFF323232));
			convert_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
					return this; } }.getIns(70, 0xFF212121));
			convert_button.setTextColor(0xFF757575);
			// A styled adapter over the same label list replaces the current one; both the closed
			// spinner view and each drop-down row get the same colour, 12-point text and the asset
			// font.
			morse_spinner.setAdapter(new ArrayAdapter<String>(this, 
			 android.R.layout.simple_list_item_1,android.R.id.text1, morse){

			        @Override
			        public View getView(int position, View convertView, ViewGroup parent) {
			            // Cast the spinner collapsed item (non-popup item) as a text view
			            TextView tv = (TextView) super.getView(position, convertView, parent);

			            // Set the text color of spinner item
			            tv.setTextColor(Color.parseColor("#757575"));

			            // Set the spinner text font size
			            tv.setTextSize(12);

			            // Load the font from assets folder
			            tv.setTypeface(Typeface.createFromAsset(
			                getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);

			            // Return the modified view
			            return tv;
			        }

			        @Override
			        public View getDropDownView(int position, View convertView, ViewGroup parent) {
			            // Cast the spinner drop-down item as a text view
			            TextView tv = (TextView) super.getDropDownView(position, convertView, parent);

			            // Set the text color of spinner item
			            tv.setTextColor(Color.parseColor("#757575"));

			            // Set the spinner text font size
			            tv.setTextSize(12);

			            // Load the font from assets folder
			            tv.setTypeface(Typeface.createFromAsset(
			                getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);

			            // Return the modified view
			            return tv;
			        }});
		}
		else {
			if (settings.getString("theme", "").equals("system")) {
				// Masks the UI mode down to its night bits and compares them with
				// UI_MODE_NIGHT_YES; any other night state counts as light.
				int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
				if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
					dark_mode_enabled = true;
				}
				else {
					dark_mode_enabled = false;
				}
				// This block sets the same colours, shapes and adapter as the "dark" branch above,
				// so changes to the dark look must be made in both places.
				if (dark_mode_enabled) {
					action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
					overall_linear.setBackgroundColor(0xFF212121);
					history_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					copy_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					share_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					clear_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					title_text.setTextColor(0xFF757575);
					enter_text.setTextColor(0xFF757575);
					enter_text_input.setTextColor(0xFF757575);
					your_text.setTextColor(0xFF757575);
					size_text.setTextColor(0xFF757575);
					character_count.setTextColor(0xFF757575);
					output_disp.setTextColor(0xFF757575);
					input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
							return this; } }.getIns(30, 0xFF323232));
					output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
							return this; } }.getIns(30, 0xFF323232));
					convert_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
							return this; } }.getIns(70, 0xFF212121));
					convert_button.setTextColor(0xFF757575);
					morse_spinner.setAdapter(new ArrayAdapter<String>(this, 
					 android.R.layout.simple_list_item_1,android.R.id.text1, morse){

					        @Override
					        public View getView(int position, View convertView, ViewGroup parent) {
					            // Cast the spinner collapsed item (non-popup item) as a text view
					            TextView tv = (TextView) super.getView(position, convertView, parent);

					            // Set the text color of spinner item
					            tv.setTextColor(Color.parseColor("#757575"));

					            // Set the spinner text font size
					            tv.setTextSize(12);

					            // Load the font from assets folder
					            tv.setTypeface(Typeface.createFromAsset(
					                getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);

					            // Return the modified view
					            return tv;
					        }

					        @Override
					        public View getDropDownView(int position, View convertView, ViewGroup parent) {
					            // Cast the spinner drop-down item as a text view
					            TextView tv = (TextView) super.getDropDownView(position, convertView, parent);

					            // Set the text color of spinner item
					            tv.setTextColor(Color.parseColor("#757575"));

					            // Set the spinner text font size
					            tv.setTextSize(12);

					            // Load the font from assets folder
					            tv.setTypeface(Typeface.createFromAsset(
					                getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);

					            // Return the modified view
					            return tv;
					        }});
				}
				else {
					// Light palette, the same as the fallback branch below; changes to the light
					// look must be made in both places.
					action_bar_linear.setBackgroundColor(0xFF0D47A1);
					overall_linear.setBackgroundColor(0xFFE0E0E0);
					history_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
					back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
					copy_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
					share_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
					clear_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
					title_text.setTextColor(0xFFFFFFFF);
					enter_text.setTextColor(0xFF000000);
					enter_text_input.setTextColor(0xFF000000);
					your_text.setTextColor(0xFF000000);
					size_text.setTextColor(0xFF000000);
					character_count.setTextColor(0xFF000000);
					output_disp.setTextColor(0xFF000000);
					input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
							return this; } }.getIns(30, 0xFFFFFFFF));
					output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
							return this; } }.getIns(30, 0xFFFFFFFF));
					convert_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
							return this; } }.getIns(70, 0xFF0D47A1));
					convert_button.setTextColor(0xFFFFFFFF);
					morse_spinner.setAdapter(new ArrayAdapter<String>(this, 
					 android.R.layout.simple_list_item_1,android.R.id.text1, morse){

					        @Override
					        public View getView(int position, View convertView, ViewGroup parent) {
					            // Cast the spinner collapsed item (non-popup item) as a text view
					            TextView tv = (TextView) super.getView(position, convertView, parent);

					            // Set the text color of spinner item
					            tv.setTextColor(Color.parseColor("#000000"));

					            // Set the spinner text font size
					            tv.setTextSize(12);

					            // Load the font from assets folder
					            tv.setTypeface(Typeface.createFromAsset(
					                getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);

					            // Return the modified view
					            return tv;
					        }

					        @Override
					        public View getDropDownView(int position, View convertView, ViewGroup parent) {
					            // Cast the spinner drop-down item as a text view
					            TextView tv = (TextView) super.getDropDownView(position, convertView, parent);

					            // Set the text color of spinner item
					            tv.setTextColor(Color.parseColor("#000000"));

					            // Set the spinner text font size
					            tv.setTextSize(12);

					            // Load the font from assets folder
					            tv.setTypeface(Typeface.createFromAsset(
					                getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);

					            // Return the modified view
					            return tv;
					        }});
				}
			}
			else {
				// Fallback for any theme value other than "dark" or "system", including a missing
				// key.
				action_bar_linear.setBackgroundColor(0xFF0D47A1);
				overall_linear.setBackgroundColor(0xFFE0E0E0);
				history_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				copy_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				share_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				clear_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				title_text.setTextColor(0xFFFFFFFF);
				enter_text.setTextColor(0xFF000000);
				enter_text_input.setTextColor(0xFF000000);
				your_text.setTextColor(0xFF000000);
				size_text.setTextColor(0xFF000000);
				character_count.setTextColor(0xFF000000);
				output_disp.setTextColor(0xFF000000);
				input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
						return this; } }.getIns(30, 0xFFFFFFFF));
				output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
						return this; } }.getIns(30, 0xFFFFFFFF));
				convert_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b);
						return this; } }.getIns(70, 0xFF0D47A1));
				convert_button.setTextColor(0xFFFFFFFF);
				morse_spinner.setAdapter(new ArrayAdapter<String>(this, 
				 android.R.layout.simple_list_item_1,android.R.id.text1, morse){

				        @Override
				        public View getView(int position, View convertView, ViewGroup parent) {
				            // Cast the spinner collapsed item (non-popup item) as a text view
				            TextView tv = (TextView) super.getView(position, convertView, parent);

				            // Set the text color of spinner item
				            tv.setTextColor(Color.parseColor("#000000"));

				            // Set the spinner text font size
				            tv.setTextSize(12);

				            // Load the font from assets folder
				            tv.setTypeface(Typeface.createFromAsset(
				                getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);

				            // Return the modified view
				            return tv;
				        }

				        @Override
				        public View getDropDownView(int position, View convertView, ViewGroup parent) {
				            // Cast the spinner drop-down item as a text view
				            TextView tv = (TextView) super.getDropDownView(position, convertView, parent);

				            // Set the text color of spinner item
				            tv.setTextColor(Color.parseColor("#000000"));

				            // Set the spinner text font size
				            tv.setTextSize(12);

				            // Load the font from assets folder
				            tv.setTypeface(Typeface.createFromAsset(
				                getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);

				            // Return the modified view
				            return tv;
				        }});
			}
		}
	}
	
	
	/**
	 * Reads the input one character at a time and appends its Morse code plus one trailing space.
	 * Letters of either case map to the same code, and digits have their own codes. Any other
	 * character, a space included, is appended unchanged. For "Hi 5" the pieces are ".... ", "..
	 * ", " " and "..... ", giving ".... ..  ..... ", where the input space becomes a double space
	 * between words.
	 */
	public void _text_to_morse() {
		for(int _repeat = 0; _repeat < enter_text_input.getText().toString().length(); _repeat++) {
			// Indexing uses convert_index, not the loop counter; the two advance together only
			// because the caller resets convert_index to 0 first.
			convert = enter_text_input.getText().toString().substring((int)(convert_index), (int)(convert_index + 1));
			if (convert.equals("A") || convert.equals("a")) {
				// The character is exactly this letter, so the replace turns it into the code; the
				// second replace finds nothing left to change and does nothing.
				convert = convert.replace("A", ".- ");
				convert = convert.replace("a", ".- ");
			}
			else {
				if (convert.equals("B") || convert.equals("b")) {
					convert = convert.replace("B", "-... ");
					convert = convert.replace("b", "-... ");
				}
				else {
					if (convert.equals("C") || convert.equals("c")) {
						convert = convert.replace("C", "-.-. ");
						convert = convert.replace("c", "-.-. ");
					}
					else {
						if (convert.equals("D") || convert.equals("d")) {
							convert = convert.replace("D", "-.. ");
							convert = convert.replace("d", "-.. ");
						}
						else {
							if (convert.equals("E") || convert.equals("e")) {
								convert = convert.replace("E", ". ");
								convert = convert.replace("e", ". ");
							}
							else {
								if (convert.equals("F") || convert.equals("f")) {
									convert = convert.replace("F", "..-. ");
									convert = convert.replace("f", "..-. ");
								}
								else {
									if (convert.equals("G") || convert.equals("g")) {
										convert = convert.replace("G", "--. ");
										convert = convert.replace("g", "--. ");
									}
									else {
										if (convert.equals("H") || convert.equals("h")) {
											convert = convert.replace("H", ".... ");
											convert = convert.replace("h", ".... ");
										}
										else {
											if (convert.equals("I") || convert.equals("i")) {
												convert = convert.replace("I", ".. ");
												convert = convert.replace("i", ".. ");
											}
											else {
												if (convert.equals("J") || convert.equals("j")) {
													convert = convert.replace("J", ".--- ");
													convert = convert.replace("j", ".--- ");
												}
												else {
													if (convert.equals("K") || convert.equals("k")) {
														convert = convert.replace("K", "-.- ");
														convert = convert.replace("k", "-.- ");
													}
													else {
														if (convert.equals("L") || convert.equals("l")) {
															convert = convert.replace("L", ".-.. ");
															convert = convert.replace("l", ".-.. ");
														}
														else {
															if (convert.equals("M") || convert.equals("m")) {
																convert = convert.replace("M", "-- ");
																convert = convert.replace("m", "-- ");
															}
															else {
																if (convert.equals("N") || convert.equals("n")) {
																	convert = convert.replace("N", "-. ");
																	convert = convert.replace("n", "-. ");
																}
																else {
																	if (convert.equals("O") || convert.equals("o")) {
																		convert = convert.replace("O", "--- ");
																		convert = convert.replace("o", "--- ");
																	}
																	else {
																		if (convert.equals("P") || convert.equals("p")) {
																			convert = convert.replace("P", ".--. ");
																			convert = convert.replace("p", ".--. ");
																		}
																		else {
																			if (convert.equals("Q") || convert.equals("q")) {
																				convert = convert.replace("Q", "--.- ");
																				convert = convert.replace("q", "--.- ");
																			}
																			else {
																				if (convert.equals("R") || convert.equals("r")) {
																					convert = convert.replace("R", ".-. ");
																					convert = convert.replace("r", ".-. ");
																				}
																				else {
																					if (convert.equals("S") || convert.equals("s")) {
																						convert = convert.replace("S", "... ");
																						convert = convert.replace("s", "... ");
																					}
																					else {
																						if (convert.equals("T") || convert.equals("t")) {
																							convert = convert.replace("T", "- ");
																							convert = convert.replace("t", "- ");
																						}
																						else {
																							if (convert.equals("U") || convert.equals("u")) {
																								convert = convert.replace("U", "..- ");
																								convert = convert.replace("u", "..- ");
																							}
																							else {
																								if (convert.equals("V") || convert.equals("v")) {
																									convert = convert.replace("V", "...- ");
																									convert = convert.replace("v", "...- ");
																								}
																								else {
																									if (convert.equals("W") || convert.equals("w")) {
																										convert = convert.replace("W", ".-- ");
																										convert = convert.replace("w", ".-- ");
																									}
																									else {
																										if (convert.equals("X") || convert.equals("x")) {
																											convert = convert.replace("X", "-..- ");
																											convert = convert.replace("x", "-..- ");
																										}
																										else {
																											if (convert.equals("Y") || convert.equals("y")) {
																												convert = convert.replace("Y", "-.-- ");
																												convert = convert.replace("y", "-.-- ");
																											}
																											else {
																												if (convert.equals("Z") || convert.equals("z")) {
																													convert = convert.replace("Z", "--.. ");
																													convert = convert.replace("z", "--.. ");
																												}
																												else {
																													// Digits have one form each, so a single replace is
																													// enough.
																													if (convert.equals("0")) {
																														convert = convert.replace("0", "----- ");
																													}
																													else {
																														if (convert.equals("1")) {
																															convert = convert.replace("1", ".---- ");
																														}
																														else {
																															if (convert.equals("2")) {
																																convert = convert.replace("2", "..--- ");
																															}
																															else {
																																if (convert.equals("3")) {
																																	convert = convert.replace("3", "...-- ");
																																}
																																else {
																																	if (convert.equals("4")) {
																																		convert = convert.replace("4", "....- ");
																																	}
																																	else {
																																		if (convert.equals("5")) {
																																			convert = convert.replace("5", "..... ");
																																		}
																																		else {
																																			if (convert.equals("6")) {
																																				convert = convert.replace("6", "-.... ");
																																			}
																																			else {
																																				if (convert.equals("7")) {
																																					convert = convert.replace("7", "--... ");
																																				}
																																				else {
																																					if (convert.equals("8")) {
																																						convert = convert.replace("8", "---.. ");
																																					}
																																					else {
																																						// When no case matches, convert keeps the original
																																						// one-character substring, so punctuation and spaces
																																						// pass through as they are.
																																						if (convert.equals("9")) {
																																							convert = convert.replace("9", "----. ");
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Advancing here keeps the next substring call one character further on.
			convert_index++;
			output_text = output_text.concat(convert);
		}
		// The display is set before _char_count and _save_history, because both read the text back
		// from output_disp.
		output_disp.setText(output_text);
		_char_count();
		_save_history();
	}
	
	
	/**
	 * Decodes space-separated Morse into uppercase text, using "/" as a word gap. The input is
	 * trimmed and each double space becomes " / ". Spaces and slashes are counted, then tokens are
	 * cut off the front one at a time and looked up. For ".... ..  ..... ", the output of the
	 * other converter for "Hi 5", the normalised input is ".... .. / ....." and the result is "HI
	 * 5", so letter case does not survive a round trip.
	 */
	public void _morse_to_text() {
		// Trimming means the input never ends with a space, so the last token always needs the
		// padding added further down.
		morse_input = enter_text_input.getText().toString().trim();
		// String.replace works left to right without overlap; a run of three spaces becomes " / "
		// followed by a single space.
		morse_input = morse_input.replace("  ", " / ");
		// Counts every space, including the ones added around "/"; for ".... .. / ....."
		// spaces_count ends at 3.
		for(int _repeat = 0; _repeat < morse_input.length(); _repeat++) {
			space_convert = morse_input.substring((int)(spaces_index), (int)(spaces_index + 1));
			if (space_convert.equals(" ")) {
				spaces_count = spaces_count + 1;
			}
			spaces_index++;
		}
		// Counts word gaps; for ".... .. / ....." word_count ends at 1.
		for(int _repeat = 0; _repeat < morse_input.length(); _repeat++) {
			space_convert = morse_input.substring((int)(word_index), (int)(word_index + 1));
			if (space_convert.equals("/")) {
				word_count = word_count + 1;
			}
			word_index++;
		}
		// With no spaces and no slashes the whole input is one symbol and is looked up directly;
		// an empty input also takes this path.
		if (spaces_count == 0 && word_count == 0) {
			// Each table key ends with a space, so one is appended, for example "...." becomes
			// ".... " and maps to "H". An unknown symbol keeps its added space, for example "x"
			// becomes "x ".
			convert = morse_input.concat(" ");
			if (convert.equals(".- ")) {
				convert = convert.replace(".- ", "A");
			}
			else {
				if (convert.equals("-... ")) {
					convert = convert.replace("-... ", "B");
				}
				else {
					if (convert.equals("-.-. ")) {
						convert = convert.replace("-.-. ", "C");
					}
					else {
						if (convert.equals("-.. ")) {
							convert = convert.replace("-.. ", "D");
						}
						else {
							if (convert.equals(". ")) {
								convert = convert.replace(". ", "E");
							}
							else {
								if (convert.equals("..-. ")) {
									convert = convert.replace("..-. ", "F");
								}
								else {
									if (convert.equals("--. ")) {
										convert = convert.replace("--. ", "G");
									}
									else {
										if (convert.equals(".... ")) {
											convert = convert.replace(".... ", "H");
										}
										else {
											if (convert.equals(".. ")) {
												convert = convert.replace(".. ", "I");
											}
											else {
												if (convert.equals(".--- ")) {
													convert = convert.replace(".--- ", "J");
												}
												else {
													if (convert.equals("-.- ")) {
														convert = convert.replace("-.- ", "K");
													}
													else {
														if (convert.equals(".-.. ")) {
															convert = convert.replace(".-.. ", "L");
														}
														else {
															if (convert.equals("-- ")) {
																convert = convert.replace("-- ", "M");
															}
															else {
																if (convert.equals("-. ")) {
																	convert = convert.replace("-. ", "N");
																}
																else {
																	if (convert.equals("--- ")) {
																		convert = convert.replace("--- ", "O");
																	}
																	else {
																		if (convert.equals(".--. ")) {
																			convert = convert.replace(".--. ", "P");
																		}
																		else {
																			if (convert.equals("--.- ")) {
																				convert = convert.replace("--.- ", "Q");
																			}
																			else {
																				if (convert.equals(".-. ")) {
																					convert = convert.replace(".-. ", "R");
																				}
																				else {
																					if (convert.equals("... ")) {
																						convert = convert.replace("... ", "S");
																					}
																					else {
																						if (convert.equals("- ")) {
																							convert = convert.replace("- ", "T");
																						}
																						else {
																							if (convert.equals("..- ")) {
																								convert = convert.replace("..- ", "U");
																							}
																							else {
																								if (convert.equals("...- ")) {
																									convert = convert.replace("...- ", "V");
																								}
																								else {
																									if (convert.equals(".-- ")) {
																										convert = convert.replace(".-- ", "W");
																									}
																									else {
																										if (convert.equals("-..- ")) {
																											convert = convert.replace("-..- ", "X");
																										}
																										else {
																											if (convert.equals("-.-- ")) {
																												convert = convert.replace("-.-- ", "Y");
																											}
																											else {
																												if (convert.equals("--.. ")) {
																													convert = convert.replace("--.. ", "Z");
																												}
																												else {
																													if (convert.equals("----- ")) {
																														convert = convert.replace("----- ", "0");
																													}
																													else {
																														if (convert.equals(".---- ")) {
																															convert = convert.replace(".---- ", "1");
																														}
																														else {
																															if (convert.equals("..--- ")) {
																																convert = convert.replace("..--- ", "2");
																															}
																															else {
																																if (convert.equals("...-- ")) {
																																	convert = convert.replace("...-- ", "3");
																																}
																																else {
																																	if (convert.equals("....- ")) {
																																		convert = convert.replace("....- ", "4");
																																	}
																																	else {
																																		if (convert.equals("..... ")) {
																																			convert = convert.replace("..... ", "5");
																																		}
																																		else {
																																			if (convert.equals("-.... ")) {
																																				convert = convert.replace("-.... ", "6");
																																			}
																																			else {
																																				if (convert.equals("--... ")) {
																																					convert = convert.replace("--... ", "7");
																																				}
																																				else {
																																					if (convert.equals("---.. ")) {
																																						convert = convert.replace("---.. ", "8");
																																					}
																																					else {
																																						if (convert.equals("----. ")) {
																																							convert = convert.replace("----. ", "9");
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Assigned rather than appended; output_text is empty here because the caller reset
			// it.
			output_text = convert;
		}
		else {
			// The cursor was moved to the end by the counting loop; from here it is the offset
			// into the remaining input.
			spaces_index = 0;
			// Runs spaces_count + word_count + 1 times, one more than the token count; in the "HI
			// 5" example that is 5 runs for 4 tokens. The runs left over find an empty input and
			// are skipped by the next check.
			for(int _repeat = 0; _repeat < (int)(spaces_count + (word_count + 1)); _repeat++) {
				convert = "";
				// Stops extra runs once every token has been cut off, since substring on an empty
				// string would throw.
				if (!(morse_input.length() == 0)) {
					// Collect one symbol up to and including the next space
					do {
						// The do-while always takes at least one character, which the non-empty
						// check above makes possible.
						space_convert = morse_input.substring((int)(spaces_index), (int)(spaces_index + 1));
						if (space_convert.equals(" ")) {
							space = true;
							convert = convert.concat(space_convert);
						}
						else {
							convert = convert.concat(space_convert);
						}
						// The loop stops just after a space, which stays in the token, or at the
						// end of the remaining input.
						spaces_index++;
					} while (!(space || spaces_index  == morse_input.length()));
					// Only the last token can end without a space, so it gets one; "....." becomes
					// "..... " and maps to "5".
					if (spaces_index == morse_input.length()) {
						convert = convert.concat(" ");
					}
					// Tokens are compared whole, including their trailing space, so "-.-" without
					// a space would match nothing.
					if (convert.equals(".- ")) {
						convert = convert.replace(".- ", "A");
					}
					else {
						if (convert.equals("-... ")) {
							convert = convert.replace("-... ", "B");
						}
						else {
							if (convert.equals("-.-. ")) {
								convert = convert.replace("-.-. ", "C");
							}
							else {
								if (convert.equals("-.. ")) {
									convert = convert.replace("-.. ", "D");
								}
								else {
									if (convert.equals(". ")) {
										convert = convert.replace(". ", "E");
									}
									else {
										if (convert.equals("..-. ")) {
											convert = convert.replace("..-. ", "F");
										}
										else {
											if (convert.equals("--. ")) {
												convert = convert.replace("--. ", "G");
											}
											else {
												if (convert.equals(".... ")) {
													convert = convert.replace(".... ", "H");
												}
												else {
													if (convert.equals(".. ")) {
														convert = convert.replace(".. ", "I");
													}
													else {
														if (convert.equals(".--- ")) {
															convert = convert.replace(".--- ", "J");
														}
														else {
															if (convert.equals("-.- ")) {
																convert = convert.replace("-.- ", "K");
															}
															else {
																if (convert.equals(".-.. ")) {
																	convert = convert.replace(".-.. ", "L");
																}
																else {
																	if (convert.equals("-- ")) {
																		convert = convert.replace("-- ", "M");
																	}
																	else {
																		if (convert.equals("-. ")) {
																			convert = convert.replace("-. ", "N");
																		}
																		else {
																			if (convert.equals("--- ")) {
																				convert = convert.replace("--- ", "O");
																			}
																			else {
																				if (convert.equals(".--. ")) {
																					convert = convert.replace(".--. ", "P");
																				}
																				else {
																					if (convert.equals("--.- ")) {
																						convert = convert.replace("--.- ", "Q");
																					}
																					else {
																						if (convert.equals(".-. ")) {
																							convert = convert.replace(".-. ", "R");
																						}
																						else {
																							if (convert.equals("... ")) {
																								convert = convert.replace("... ", "S");
																							}
																							else {
																								if (convert.equals("- ")) {
																									convert = convert.replace("- ", "T");
																								}
																								else {
																									if (convert.equals("..- ")) {
																										convert = convert.replace("..- ", "U");
																									}
																									else {
																										if (convert.equals("...- ")) {
																											convert = convert.replace("...- ", "V");
																										}
																										else {
																											if (convert.equals(".-- ")) {
																												convert = convert.replace(".-- ", "W");
																											}
																											else {
																												if (convert.equals("-..- ")) {
																													convert = convert.replace("-..- ", "X");
																												}
																												else {
																													if (convert.equals("-.-- ")) {
																														convert = convert.replace("-.-- ", "Y");
																													}
																													else {
																														if (convert.equals("--.. ")) {
																															convert = convert.replace("--.. ", "Z");
																														}
																														else {
																															if (convert.equals("----- ")) {
																																convert = convert.replace("----- ", "0");
																															}
																															else {
																																if (convert.equals(".---- ")) {
																																	convert = convert.replace(".---- ", "1");
																																}
																																else {
																																	if (convert.equals("..--- ")) {
																																		convert = convert.replace("..--- ", "2");
																																	}
																																	else {
																																		if (convert.equals("...-- ")) {
																																			convert = convert.replace("...-- ", "3");
																																		}
																																		else {
																																			if (convert.equals("....- ")) {
																																				convert = convert.replace("....- ", "4");
																																			}
																																			else {
																																				if (convert.equals("..... ")) {
																																					convert = convert.replace("..... ", "5");
																																				}
																																				else {
																																					if (convert.equals("-.... ")) {
																																						convert = convert.replace("-.... ", "6");
																																					}
																																					else {
																																						if (convert.equals("--... ")) {
																																							convert = convert.replace("--... ", "7");
																																						}
																																						else {
																																							if (convert.equals("---.. ")) {
																																								convert = convert.replace("---.. ", "8");
																																							}
																																							else {
																																								if (convert.equals("----. ")) {
																																									convert = convert.replace("----. ", "9");
																																								}
																																								else {
																																									// A token that matches no code but contains "/"
																																									// becomes one space, so "/ " between words yields
																																									// "HI 5" instead of "HI/ 5". Other unmatched tokens,
																																									// including a bare " " left by extra spaces, are
																																									// appended as they are.
																																									if (convert.contains("/")) {
																																										convert = " ";
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					// Appends the decoded piece; output_text was emptied by the caller before the
					// first token.
					output_text = output_text.concat(convert);
					// Cleared so the next do-while does not stop after its first character.
					space = false;
					// Cuts the consumed token off the front, so the next token starts at offset 0;
					// the final cut leaves an empty string.
					morse_input = morse_input.substring((int)(spaces_index), morse_input.length());
					spaces_index = 0;
				}
			}
		}
		// Display first, then count and save, since both read from output_disp.
		output_disp.setText(output_text);
		_char_count();
		_save_history();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows a short toast with the given text using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Fills a two-element array with the view's position in its window; index 0 is x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Same lookup as getLocationX; index 1 is y.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// nextInt(max - min + 1) returns 0 to max - min, so adding min gives min to max inclusive;
		// for (1, 4) that is nextInt(4) + 1, a value from 1 to 4.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The returned array can hold entries whose value is false, so only positions whose value
		// is true are copied, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts a dp amount to pixels with the current display metrics.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Returns the display width in pixels from the current resources' metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Returns the display height in pixels from the current resources' metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
