/*
 * Provides a screen that deletes every occurrence of one piece of text from another, or swaps each
 * occurrence for a replacement, then shows, counts, copies, shares and records the result.
 * onCreate binds views and listeners in initialize and sets the ad unit id. It then calls
 * initializeLogic, which loads an interstitial and applies font and theme; that order matters
 * because initializeLogic uses the load callback and the id set just before it. The generate
 * handler writes output_text and output_disp together, then _char_count reads the display and
 * _save_history writes it to the "settings" preferences under a numbered key. history_index lives
 * in memory and is reloaded from the same preferences in onStart, so each generated result takes
 * the next free key.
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
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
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

public class RemoverActivity extends Activity {

	/**
	 * Holds the random draw made when an interstitial finishes loading; the ad is shown only when
	 * this equals 1.
	 */
	private double show_ad = 0;
	/**
	 * Last generated text, kept in step with output_disp by the generate and clear handlers; it is
	 * the text the share button sends.
	 */
	private String output_text = "";
	/**
	 * Length of the displayed output, held as a double so _char_count can divide it for kb and mb
	 * without integer truncation.
	 */
	private double char_count_var = 0;
	/**
	 * Number of the next history slot; it is cast to long whenever it goes into a key or is saved,
	 * so "3" rather than "3.0" ends up in preferences.
	 */
	private double history_index = 0;
	private boolean dark_mode_enabled = false;
	/**
	 * A single Intent reused for every trip to the history screen; setClass and putExtra overwrite
	 * its target and extra on each click.
	 */
	private Intent change_screen = new Intent();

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
	private LinearLayout linear12;
	private LinearLayout linear16;
	private Button generate_button;
	private TextView original_text;
	private EditText original_input;
	private TextView to_remove_text;
	private EditText to_remove_input;
	private CheckBox replace_checkbox;
	private EditText replace_with_input;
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
	private InterstitialAd interstitial;
	private Vibrator vibrator;
	private SharedPreferences settings;
	private String _ad_unit_id;
	private InterstitialAdLoadCallback _interstitial_interstitial_ad_load_callback;

	private FullScreenContentCallback _interstitial_full_screen_content_callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remover);
		// Must run before initializeLogic, which passes the load callback created in initialize to
		// InterstitialAd.load; reversing them would hand it a null callback.
		initialize(savedInstanceState);
		MobileAds.initialize(this);
		// Assigned before initializeLogic because the interstitial request made there reads this
		// id.
		_ad_unit_id = "ca-app-pub-0000000000000000/0000000000";
		initializeLogic();
	}
	
	private void initialize(Bundle savedInstanceState) {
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
		linear12 = findViewById(R.id.linear12);
		linear16 = findViewById(R.id.linear16);
		generate_button = findViewById(R.id.generate_button);
		original_text = findViewById(R.id.original_text);
		original_input = findViewById(R.id.original_input);
		to_remove_text = findViewById(R.id.to_remove_text);
		to_remove_input = findViewById(R.id.to_remove_input);
		replace_checkbox = findViewById(R.id.replace_checkbox);
		replace_with_input = findViewById(R.id.replace_with_input);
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
		// Private preferences shared by this screen; keys read here are "vibration", "limit",
		// "theme", "removehistoryindex" and the numbered history entries.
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
				// The "remove" extra matches the "remove" prefix that _save_history uses for its
				// keys.
				change_screen.putExtra("screen", "remove");
				startActivity(change_screen);
			}
		});
		
		generate_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// The original text is checked first, then the text to remove; the second check
				// also keeps String.replace from getting an empty target, which would insert the
				// replacement at every position, e.g. "ab".replace("", "-") gives "-a-b-".
				if (original_input.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter the text you want to remove this from");
				}
				else {
					if (to_remove_input.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Enter the text you want to remove");
					}
					else {
						// Originals over 40000 characters are rejected unless the "limit"
						// preference is exactly "off"; a missing key reads as "" so the limit
						// applies by default. Only the original's length is measured, not the
						// output's.
						if ((original_input.getText().toString().length() > 40000) && !settings.getString("limit", "").equals("off")) {
							SketchwareUtil.showMessage(getApplicationContext(), "Character limit will be exceeded, try a smaller original text");
						}
						else {
							output_text = "";
							// String.replace works left to right on non-overlapping matches, so
							// removing "aa" from "aaa" leaves "a", and the result is not searched
							// again.
							if (replace_checkbox.isChecked()) {
								output_text = original_input.getText().toString().replace(to_remove_input.getText().toString(), replace_with_input.getText().toString());
							}
							else {
								output_text = original_input.getText().toString().replace(to_remove_input.getText().toString(), "");
							}
							// The display is set before _char_count and _save_history because both
							// read output_disp rather than output_text.
							output_disp.setText(output_text);
							_char_count();
							_save_history();
						}
					}
				}
			}
		});
		
		replace_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				if (_isChecked) {
					replace_with_input.setVisibility(View.VISIBLE);
				}
				else {
					// Clearing the hidden field means re-checking the box starts from an empty
					// replacement; when unchecked the generate handler ignores this field anyway.
					replace_with_input.setVisibility(View.GONE);
					replace_with_input.setText("");
				}
			}
		});
		
		copy_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// With an empty display nothing is copied and no message is shown.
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
				if (!(output_disp.getText().toString().length() == 0)) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_SUBJECT, "My New Text");
					// Sends output_text rather than the display; the two match because every
					// handler that changes one changes the other.
					share.putExtra(Intent.EXTRA_TEXT, output_text);
					startActivity(Intent.createChooser(share, "Share via"));
				}
			}
		});
		
		clear_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Resets all three inputs and the output, then _char_count shows "0 characters"
				// and "0b"; saved history and history_index are left as they are.
				_vibrate();
				output_text = "";
				to_remove_input.setText("");
				original_input.setText("");
				replace_with_input.setText("");
				output_disp.setText("");
				_char_count();
			}
		});
		
		_interstitial_interstitial_ad_load_callback = new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				// The loaded ad is kept in the field before any show attempt, so the null checks
				// below test the ad just received.
				interstitial = ad;
				// Show the interstitial roughly one time in four
				show_ad = SketchwareUtil.getRandom(1, 4);
				if (show_ad == 1) {
					if (interstitial != null) {
						interstitial.show(RemoverActivity.this);
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd interstitial hasn't been loaded yet!");
					}
					if (interstitial != null) {
						// The full-screen callback is attached after show() has been called, and
						// its three handlers do nothing.
						interstitial.setFullScreenContentCallback(_interstitial_full_screen_content_callback);
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd interstitial hasn't been loaded yet!");
					}
				}
			}
			@Override
			public void onAdFailedToLoad(LoadAdError e) {
			}
		};
		
		_interstitial_full_screen_content_callback = new FullScreenContentCallback() {
			@Override
			public void onAdFailedToShowFullScreenContent(AdError e) {
			}
			@Override
			public void onAdDismissedFullScreenContent() {
			}
			@Override
			public void onAdShowedFullScreenContent() {
			}
		};
	}
	
	private void initializeLogic() {
		// One interstitial request per creation of this activity; whether it is shown is decided
		// in onAdLoaded.
		InterstitialAd.load(this, _ad_unit_id, new AdRequest.Builder().build(), _interstitial_interstitial_ad_load_callback);
		_set_font();
		_set_theme();
		// Hidden here because the checkbox listener only fires when the checked state changes, so
		// it would never hide the field for the starting unchecked state.
		replace_with_input.setVisibility(View.GONE);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A fresh banner request is made each time the activity becomes visible, not only once at
		// creation.
		adview2.loadAd(new AdRequest.Builder().build());
		// A missing index key (read as "") means no history has been saved yet. Reading here
		// rather than in onCreate refreshes the value every time the screen returns to the
		// foreground, e.g. after coming back from the history screen.
		if (settings.getString("removehistoryindex", "").equals("")) {
			history_index = 0;
		}
		else {
			history_index = Double.parseDouble(settings.getString("removehistoryindex", ""));
		}
	}
	
	@Override
	public void onBackPressed() {
		// Routes the system back key through _back so it vibrates the same way the back icon does.
		_back();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The banner is paused, resumed and destroyed along with the activity so it stops its work
		// when the screen is not in use.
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
	
	public void _back() {
		_vibrate();
		finish();
	}
	
	public void _vibrate() {
		// Only the exact value "off" disables the 25 ms buzz; a missing key reads as "" and still
		// vibrates.
		if (!settings.getString("vibration", "").equals("off")) {
			vibrator.vibrate(25);
		}
	}
	
	
	public void _set_font() {
		// Each call loads the same asset font again; the title gets it in bold, every other listed
		// view in normal weight.
		title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		generate_button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		to_remove_input.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		to_remove_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		original_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		original_input.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		replace_checkbox.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		replace_with_input.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		your_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		output_disp.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		size_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		character_count.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
	}
	
	
	public void _set_theme() {
		// Three outcomes: "dark" always gives dark colours, "system" follows the device night
		// mode, and any other value, including a missing key, gives light colours. The dark and
		// light blocks style the same set of views, so a view added to one block needs adding to
		// all three.
		if (settings.getString("theme", "").equals("dark")) {
			action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
			overall_linear.setBackgroundColor(0xFF212121);
			// MULTIPLY tints each icon toward the given colour, here grey on the dark background.
			back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			history_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			copy_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			share_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			clear_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			title_text.setTextColor(0xFF757575);
			to_remove_input.setTextColor(0xFF757575);
			to_remove_text.setTextColor(0xFF757575);
			original_text.setTextColor(0xFF757575);
			original_input.setTextColor(0xFF757575);
			replace_checkbox.setTextColor(0xFF757575);
			replace_with_input.setTextColor(0xFF757575);
			your_text.setTextColor(0xFF757575);
			output_disp.setTextColor(0xFF757575);
			size_text.setTextColor(0xFF757575);
			character_count.setTextColor(0xFF757575);
			// The anonymous GradientDrawable subclass's getIns sets corner radius in pixels and
			// fill colour and returns itself, letting the background be built in one expression;
			// panels use 30, the button 70.
			input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFF323232));
			output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFF323232));
			generate_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(70, 0xFF212121));
			generate_button.setTextColor(0xFF757575);
		}
		else {
			if (settings.getString("theme", "").equals("system")) {
				// Masks uiMode down to its night bits and compares with UI_MODE_NIGHT_YES, so an
				// undefined night state counts as light.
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
					to_remove_input.setTextColor(0xFF757575);
					to_remove_text.setTextColor(0xFF757575);
					original_text.setTextColor(0xFF757575);
					original_input.setTextColor(0xFF757575);
					replace_checkbox.setTextColor(0xFF757575);
					replace_with_input.setTextColor(0xFF757575);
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
					to_remove_input.setTextColor(0xFF000000);
					to_remove_text.setTextColor(0xFF000000);
					original_text.setTextColor(0xFF000000);
					original_input.setTextColor(0xFF000000);
					replace_checkbox.setTextColor(0xFF000000);
					replace_with_input.setTextColor(0xFF000000);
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
				action_bar_linear.setBackgroundColor(0xFF0D47A1);
				overall_linear.setBackgroundColor(0xFFE0E0E0);
				back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				history_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				copy_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				share_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				clear_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				title_text.setTextColor(0xFFFFFFFF);
				to_remove_input.setTextColor(0xFF000000);
				to_remove_text.setTextColor(0xFF000000);
				original_text.setTextColor(0xFF000000);
				original_input.setTextColor(0xFF000000);
				replace_checkbox.setTextColor(0xFF000000);
				replace_with_input.setTextColor(0xFF000000);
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
		char_count_var = output_disp.getText().toString().length();
		// Exactly one character gets the singular word; zero and every other count get
		// "characters", e.g. "0 characters".
		if (char_count_var == 1) {
			character_count.setText(String.valueOf((long)(char_count_var)).concat(" ".concat("character")));
		}
		else {
			character_count.setText(String.valueOf((long)(char_count_var)).concat(" ".concat("characters")));
		}
		// Each character counts as one unit with no encoding taken into account, so 500 characters
		// shows "500b".
		if (char_count_var < 1024) {
			size_text.setText(String.valueOf((long)(char_count_var)).concat("b"));
		}
		// Above 1023 characters the count is divided by 1000, not 1024. For example, 2048
		// characters shows "2.05kb". At 1048576 characters or more it is divided by 1000000 and
		// shown in mb.
		if ((char_count_var > 1023) && (char_count_var < Math.pow(1024, 2))) {
			size_text.setText(new DecimalFormat("0.00").format(char_count_var / 1000).concat("kb"));
		}
		if (char_count_var >= Math.pow(1024, 2)) {
			size_text.setText(new DecimalFormat("0.00").format(char_count_var / 1000000).concat("mb"));
		}
	}
	
	
	// Stores the output under "remove<index>text" and advances the saved history index
	public void _save_history() {
		// The entry is written under the current index before it advances, e.g. with index 3 the
		// text goes to "remove3text" and then "4" is saved as the new index; commit writes each
		// change synchronously.
		settings.edit().putString("remove".concat(String.valueOf((long)(history_index)).concat("text")), output_disp.getText().toString()).commit();
		history_index++;
		settings.edit().putString("removehistoryindex", String.valueOf((long)(history_index))).commit();
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows a short Toast using the application context rather than the activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen; index 0 of the filled array is
		// x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Same lookup as getLocationX, returning index 1, the y coordinate.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		// The range includes both ends, e.g. (1, 4) becomes nextInt(4) giving 0 to 3, plus 1
		// giving 1 to 4.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array may also hold false entries for positions that were unchecked; only true ones
		// are kept, e.g. {2:true, 5:false, 7:true} gives [2.0, 7.0].
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts density-independent pixels to pixels using the current display density, e.g. 16
		// at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Read from current display metrics, so the value changes with rotation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// Same source as the width, so height and width swap when the device is rotated.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
