/*
 * Turns an entered text and a repetition count into one repeated string, shows it with its
 * character count and size, and lets the user copy, share or clear it. The joining mode comes from
 * three checkboxes whose states persist in the "settings" preferences file, which also holds the
 * theme, vibration and output-limit choices and a numbered history of past inputs. onCreate binds
 * views and listeners in initialize, sets the ad unit id, then runs initializeLogic to load an
 * interstitial, apply fonts and restore the checkboxes. onStart runs on every return to the
 * screen: it reloads the banner, recounts the output, reapplies the theme and re-reads the next
 * history slot.
 */
package com.misalia.textrepeat;

import android.app.Activity;
import android.app.AlertDialog;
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
import java.util.Timer;
import java.util.TimerTask;

public class TextrepeaterActivity extends Activity {
	
	private Timer _timer = new Timer();
	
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
	private Button repeat_button;
	private TextView enter_text;
	private EditText enter_text_input;
	private TextView repetitions_text;
	private EditText how_many_input;
	private CheckBox space_checkbox;
	private CheckBox new_line_checkbox;
	private CheckBox line_number_checkbox;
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
	
	private Intent rate_app = new Intent();
	private Intent change_screen = new Intent();
	private AlertDialog.Builder rate_alert;
	private TimerTask timer;
	private SharedPreferences settings;
	private Vibrator vibrator;
	private InterstitialAd interstitial;
	private InterstitialAdLoadCallback _interstitial_interstitial_ad_load_callback;
	private FullScreenContentCallback _interstitial_full_screen_content_callback;
	
	/**
	 * Count parsed as a double; each loop truncates it with (int), so "2.9" gives 2 copies and 0
	 * or a negative value gives none.
	 */
	private double repeat = 0;
	private String text_to_repeat = "";
	/**
	 * Output being built; cleared at the start of every repeat press and by the clear button.
	 */
	private String text_repeat = "";
	/**
	 * Next number to print in numbered mode; reset to 1 before each run so numbering restarts.
	 */
	private double line_number = 0;
	private String replace = "";
	/**
	 * Next free history slot; loaded in onStart and advanced by _save_history after each
	 * successful repeat.
	 */
	private double history_index = 0;
	private double show_ad = 0;
	/**
	 * True until the first copy is appended, so no separator or extra number goes before the first
	 * copy.
	 */
	private boolean first_repeat = false;
	private double char_count_var = 0;
	private boolean dark_mode_enabled = false;
	/**
	 * Assigned in onCreate before initializeLogic, which passes it to the interstitial load.
	 */
	private String _ad_unit_id = "";
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.textrepeater);
		// Must run before initializeLogic, which uses the views and the ad load callback created
		// here.
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		_ad_unit_id = "ca-app-pub-0000000000000000/0000000000";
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
		linear12 = findViewById(R.id.linear12);
		linear16 = findViewById(R.id.linear16);
		repeat_button = findViewById(R.id.repeat_button);
		enter_text = findViewById(R.id.enter_text);
		enter_text_input = findViewById(R.id.enter_text_input);
		repetitions_text = findViewById(R.id.repetitions_text);
		how_many_input = findViewById(R.id.how_many_input);
		space_checkbox = findViewById(R.id.space_checkbox);
		new_line_checkbox = findViewById(R.id.new_line_checkbox);
		line_number_checkbox = findViewById(R.id.line_number_checkbox);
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
		rate_alert = new AlertDialog.Builder(this);
		// One preferences file holds checkbox states, theme, vibration, the limit switch and the
		// repeat history.
		settings = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		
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
				// The intent object is reused across clicks; the extra tells the next screen which
				// history to show.
				change_screen.putExtra("screen", "repeat");
				startActivity(change_screen);
			}
		});
		
		repeat_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Both fields must be non-empty; otherwise the else branch near the end reports
				// the missing input.
				if ((!enter_text_input.getText().toString().equals("")) && (!how_many_input.getText().toString().equals(""))) {
					text_repeat = "";
					text_to_repeat = "";
					// Reset per press so each run starts a fresh output with numbering at 1.
					line_number = 1;
					first_repeat = true;
					try {
						// Non-numeric input such as "abc" lands in the catch and returns, leaving
						// the shown output unchanged.
						repeat = Double.parseDouble((how_many_input.getText().toString()));
					} catch (NumberFormatException e) {
						SketchwareUtil.showMessage(getApplicationContext(), "Enter text and repetitions");
						return;
					}
					text_to_repeat = enter_text_input.getText().toString();
					// the output length limit applies unless it has been switched off in the settings
					if ((text_to_repeat.length() * repeat) > 20000 && !settings.getString("limit", "").equals("off")) {
						// Example: a 5-character text with 5000 repetitions gives 25000, which is
						// over 20000, so nothing is built unless "limit" is "off".
						SketchwareUtil.showMessage(getApplicationContext(), "Character limit will be exceeded, try fewer repetitions");
					}
					else {
						// Space mode takes precedence over new-line mode; "ab" three times here
						// gives "ab ab ab".
						if (space_checkbox.isChecked()) {
							for (int _repeat = 0; _repeat < (int)(repeat); _repeat++) {
								if (first_repeat) {
									text_repeat = text_to_repeat;
									first_repeat = false;
								}
								else {
									text_repeat = text_repeat.concat(" ".concat(text_to_repeat));
								}
							}
						}
						else {
							if (new_line_checkbox.isChecked()) {
								if (line_number_checkbox.isChecked()) {
									// "hi" three times gives "1. hi\n2. hi\n3. hi": the first pass
									// writes "1. " directly and bumps line_number to 2 for the
									// next line.
									for (int _repeat = 0; _repeat < (int)(repeat); _repeat++) {
										if (first_repeat) {
											text_repeat = "1. ".concat(text_to_repeat);
											first_repeat = false;
											line_number = line_number + 1;
										}
										else {
											// The (long) cast keeps the number from printing as
											// "2.0".
											text_repeat = text_repeat.concat("\n".concat(String.valueOf((long)(line_number)).concat(". ".concat(text_to_repeat))));
											line_number = line_number + 1;
										}
									}
								}
								else {
									for (int _repeat = 0; _repeat < (int)(repeat); _repeat++) {
										if (first_repeat) {
											text_repeat = text_to_repeat;
											first_repeat = false;
										}
										else {
											// The separator is a space followed by a newline, so
											// every line except the last ends with a trailing
											// space.
											text_repeat = text_repeat.concat(" \n".concat(text_to_repeat));
										}
									}
								}
							}
							else {
								for (int _repeat = 0; _repeat < (int)(repeat); _repeat++) {
									if (first_repeat) {
										text_repeat = text_to_repeat;
										first_repeat = false;
									}
									else {
										// No separator at all: "ab" three times gives "ababab".
										text_repeat = text_repeat.concat(text_to_repeat);
									}
								}
							}
						}
						// Show first, then recount from the shown text, then save; the history
						// stores the raw input fields, not the built output.
						output_disp.setText(text_repeat);
						_char_count();
						_save_history();
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter text and repetitions");
				}
			}
		});
		
		// Checking space unchecks new line, whose own listener then stores "off" and hides the
		// numbering box, so the two modes stay exclusive.
		space_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				if (_isChecked) {
					settings.edit().putString("space", "on").commit();
					new_line_checkbox.setChecked(false);
				}
				else {
					settings.edit().putString("space", "off").commit();
				}
			}
		});
		
		// Checking new line reveals the numbering box and unchecks space, which stores "off" for
		// space through its listener.
		new_line_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				if (_isChecked) {
					settings.edit().putString("newline", "on").commit();
					line_number_checkbox.setVisibility(View.VISIBLE);
					space_checkbox.setChecked(false);
				}
				else {
					settings.edit().putString("newline", "off").commit();
					// Unchecking numbering here fires its listener, so "numbers" is also stored as
					// off before the box is hidden.
					line_number_checkbox.setChecked(false);
					line_number_checkbox.setVisibility(View.GONE);
				}
			}
		});
		
		line_number_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				if (_isChecked) {
					settings.edit().putString("numbers", "on").commit();
				}
				else {
					settings.edit().putString("numbers", "off").commit();
				}
			}
		});
		
		copy_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// With empty output nothing is copied, but the vibration above still happens.
				if (output_disp.getText().toString().length() != 0) {
					ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText("clipboard", output_disp.getText().toString()));
					SketchwareUtil.showMessage(getApplicationContext(), "Text copied!");
				}
			}
		});
		
		share_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				if (output_disp.getText().toString().length() != 0) {
					// ACTION_SEND with a chooser lets the user pick any app that accepts plain
					// text.
					final Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, "My Repeated Text");
					intent.putExtra(Intent.EXTRA_TEXT, output_disp.getText().toString());
					startActivity(Intent.createChooser(intent, "Share via"));
				}
			}
		});
		
		// Resets inputs and build state, then recounts, which shows "0 characters" and "0b";
		// stored history is left untouched.
		clear_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				enter_text_input.setText("");
				output_disp.setText("");
				how_many_input.setText("");
				repeat = 0;
				text_to_repeat = "";
				text_repeat = "";
				line_number = 1;
				first_repeat = true;
				_char_count();
			}
		});
		
		_interstitial_interstitial_ad_load_callback = new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				// Keeps the loaded ad in the field; the random roll decides whether it is shown at
				// once.
				interstitial = interstitialAd;
				// show the interstitial on roughly one load in four
				show_ad = SketchwareUtil.getRandom(1, 4);
				if (show_ad == 1) {
					if (interstitial != null) {
						interstitial.show(TextrepeaterActivity.this);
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
			// A failed load is ignored, so interstitial stays null and no ad is shown.
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}
		};
		_interstitial_full_screen_content_callback = new FullScreenContentCallback(){
			@Override
			public void onAdShowedFullScreenContent() {
			}
			@Override
			public void onAdDismissedFullScreenContent() {
			}
			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
			}
		};
	}
	
	private void initializeLogic() {
		InterstitialAd.load(this, _ad_unit_id, new AdRequest.Builder().build(), _interstitial_interstitial_ad_load_callback);
		line_number = 1;
		// Hidden first; _load_settings then checks new line if stored "on", and that listener
		// makes this box visible again. A setChecked that does not change the state fires no
		// listener, so with new line off it stays hidden.
		line_number_checkbox.setVisibility(View.GONE);
		_set_font();
		_load_settings();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A fresh banner request is made each time the activity becomes visible.
		adview2.loadAd(new AdRequest.Builder().build());
		_char_count();
		_set_theme();
		if (settings.getString("repeathistoryindex", "").equals("")) {
			history_index = 0;
		}
		else {
			// The index is stored as the text of a whole number, as written by _save_history.
			history_index = Double.parseDouble(settings.getString("repeathistoryindex", ""));
		}
	}
	
	@Override
	public void onBackPressed() {
		_back();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the timer thread and releases the banner when the activity is destroyed.
		_timer.cancel();
		if (adview2!=null) adview2.destroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adview2!=null) adview2.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adview2!=null) adview2.resume();
	}
	/**
	 * Any stored value other than "off", including no value at all, gives a 25 ms vibration; used
	 * by every icon tap and by _back.
	 */
	public void _vibrate() {
		if (!settings.getString("vibration", "").equals("off")) {
			vibrator.vibrate(25);
		}
	}
	
	
	/**
	 * Counts the characters of the shown output and labels them with singular or plural. The size
	 * label uses that same count, not an encoded byte count. The three ranges do not overlap, so
	 * exactly one sets the label: 500 gives "500b", 2048 gives 2048/1000 formatted as "2.05kb",
	 * and 1048576 gives "1.05mb".
	 */
	public void _char_count() {
		char_count_var = output_disp.getText().toString().length();
		if (char_count_var == 1) {
			character_count.setText(String.valueOf((long)(char_count_var)).concat(" ".concat("character")));
		}
		else {
			character_count.setText(String.valueOf((long)(char_count_var)).concat(" ".concat("characters")));
		}
		if (char_count_var < 1024) {
			size_text.setText(String.valueOf((long)(char_count_var)).concat("b"));
		}
		if (char_count_var > 1023 && char_count_var < Math.pow(1024, 2)) {
			size_text.setText(new DecimalFormat("0.00").format(char_count_var / 1000).concat("kb"));
		}
		if (char_count_var >= Math.pow(1024, 2)) {
			size_text.setText(new DecimalFormat("0.00").format(char_count_var / 1000000).concat("mb"));
		}
	}
	
	
	/**
	 * The title and button are bold, the other views normal.
	 * The asset is loaded again for each view.
	 */
	public void _set_font() {
		title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		repeat_button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		enter_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		enter_text_input.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		repetitions_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		how_many_input.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		your_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		size_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		character_count.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		output_disp.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		space_checkbox.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		new_line_checkbox.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		line_number_checkbox.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
	}
	
	
	/**
	 * Three paths: "dark" always uses the dark palette, "system" picks dark or light from the
	 * device night-mode flag, and any other value, including no value, uses the light palette. The
	 * anonymous GradientDrawable subclass sets corner radius and fill color in one expression and
	 * returns itself for setBackground.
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
			repetitions_text.setTextColor(0xFF757575);
			how_many_input.setTextColor(0xFF757575);
			your_text.setTextColor(0xFF757575);
			size_text.setTextColor(0xFF757575);
			character_count.setTextColor(0xFF757575);
			output_disp.setTextColor(0xFF757575);
			space_checkbox.setTextColor(0xFF757575);
			new_line_checkbox.setTextColor(0xFF757575);
			line_number_checkbox.setTextColor(0xFF757575);
			// Corner radius 30 for the two panels and 70 for the button; setCornerRadius takes
			// pixels.
			input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF323232));
			output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF323232));
			repeat_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(70, 0xFF212121));
			repeat_button.setTextColor(0xFF757575);
		}
		else {
			if (settings.getString("theme", "").equals("system")) {
				// follow the system night mode
				dark_mode_enabled = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
				if (dark_mode_enabled) {
					// Same values as the "dark" branch above.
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
					repetitions_text.setTextColor(0xFF757575);
					how_many_input.setTextColor(0xFF757575);
					your_text.setTextColor(0xFF757575);
					size_text.setTextColor(0xFF757575);
					character_count.setTextColor(0xFF757575);
					output_disp.setTextColor(0xFF757575);
					space_checkbox.setTextColor(0xFF757575);
					new_line_checkbox.setTextColor(0xFF757575);
					line_number_checkbox.setTextColor(0xFF757575);
					input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF323232));
					output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF323232));
					repeat_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(70, 0xFF212121));
					repeat_button.setTextColor(0xFF757575);
				}
				else {
					// Same values as the default light branch below.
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
					repetitions_text.setTextColor(0xFF000000);
					how_many_input.setTextColor(0xFF000000);
					your_text.setTextColor(0xFF000000);
					size_text.setTextColor(0xFF000000);
					character_count.setTextColor(0xFF000000);
					output_disp.setTextColor(0xFF000000);
					space_checkbox.setTextColor(0xFF000000);
					new_line_checkbox.setTextColor(0xFF000000);
					line_number_checkbox.setTextColor(0xFF000000);
					input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
					output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
					repeat_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(70, 0xFF0D47A1));
					repeat_button.setTextColor(0xFFFFFFFF);
				}
			}
			else {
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
				repetitions_text.setTextColor(0xFF000000);
				how_many_input.setTextColor(0xFF000000);
				your_text.setTextColor(0xFF000000);
				size_text.setTextColor(0xFF000000);
				character_count.setTextColor(0xFF000000);
				output_disp.setTextColor(0xFF000000);
				space_checkbox.setTextColor(0xFF000000);
				new_line_checkbox.setTextColor(0xFF000000);
				line_number_checkbox.setTextColor(0xFF000000);
				input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
				output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
				repeat_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(70, 0xFF0D47A1));
				repeat_button.setTextColor(0xFFFFFFFF);
			}
		}
	}
	
	
	/**
	 * Each setChecked that changes a box's state fires the listeners in initialize, which write
	 * the values back and keep the modes exclusive. If both "space" and "newline" are stored "on",
	 * space is checked first, then new line unchecks it, so new line wins and space is saved as
	 * off.
	 */
	public void _load_settings() {
		if (settings.getString("space", "").equals("on")) {
			space_checkbox.setChecked(true);
		}
		else {
			space_checkbox.setChecked(false);
		}
		if (settings.getString("newline", "").equals("on")) {
			new_line_checkbox.setChecked(true);
		}
		else {
			new_line_checkbox.setChecked(false);
		}
		if (settings.getString("numbers", "").equals("on")) {
			line_number_checkbox.setChecked(true);
		}
		else {
			line_number_checkbox.setChecked(false);
		}
	}
	
	
	/**
	 * Shared by the back arrow and the system back key: vibrate, then close this screen.
	 */
	public void _back() {
		_vibrate();
		finish();
	}
	
	
	/**
	 * Writes the text and count under keys built from the current index, for example index 3 gives
	 * "repeat3text" and "repeat3reps", then stores 4 as the next index. Each commit writes
	 * synchronously.
	 */
	public void _save_history() {
		settings.edit().putString("repeat".concat(String.valueOf((long)(history_index)).concat("text")), enter_text_input.getText().toString()).commit();
		settings.edit().putString("repeat".concat(String.valueOf((long)(history_index)).concat("reps")), how_many_input.getText().toString()).commit();
		history_index++;
		settings.edit().putString("repeathistoryindex", String.valueOf((long)(history_index))).commit();
	}
	
	
	/**
	 * Short toast with the given text on the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
