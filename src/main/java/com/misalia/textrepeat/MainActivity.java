/*
 * Builds the app's home screen: a grid of feature tiles plus a settings icon, themed from stored
 * preferences and carrying a banner ad. onCreate inflates the layout, binds views and listeners,
 * starts the ads SDK and sets the font; onStart then applies the theme and loads an ad each time
 * the screen becomes visible. Tapping a tile's text or its image calls _change_screen_block, which
 * vibrates through _vibrate and retargets the one shared Intent to the matching activity before
 * starting it. The SharedPreferences file "settings" is read here for the "vibration" and "theme"
 * keys.
 */
package com.misalia.textrepeat;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

/**
 * The screen has two fixed visual states, light and dark, and all colours are set in code by
 * _set_theme rather than taken from the layout.
 */
public class MainActivity extends Activity {
	
	private double repeat = 0;
	private String text_to_repeat = "";
	private String text_repeat = "";
	private boolean first_repeat = false;
	private double line_number = 0;
	private String replace = "";
	private boolean can_exit = false;
	private double history_index = 0;
	private double show_ad = 0;
	/**
	 * Written only in the "system" branch of _set_theme. It holds the night-mode result from the
	 * most recent check and is recomputed on every call.
	 */
	private boolean dark_mode_enabled = false;
	
	/**
	 * One Intent serves every launch from this screen. Each launch first calls setClass, so the
	 * target is whatever class was set most recently.
	 */
	private Intent change_screen = new Intent();
	/**
	 * Opened in initialize and read on each vibration and theme pass, so a value saved elsewhere
	 * takes effect on the next tap or the next onStart.
	 */
	private SharedPreferences settings;
	private Vibrator vibrator;
	/**
	 * Root container whose background is the page colour set in _set_theme.
	 */
	private LinearLayout overall_linear;
	/**
	 * Top bar behind the title and settings icon. It is transparent in dark mode and solid in
	 * light mode.
	 */
	private LinearLayout action_bar_linear;
	private LinearLayout linear4;
	private LinearLayout linear1;
	private TextView title_text;
	private LinearLayout linear3;
	private ImageView settings_image;
	/**
	 * The seven card containers from here to text_to_speech_lin each get a new rounded background
	 * on every theme pass.
	 */
	private LinearLayout text_repeater_linear;
	private LinearLayout random_text_linear;
	private LinearLayout cool_text_linear;
	private LinearLayout word_remover_linear;
	private LinearLayout morse_code_linear;
	private LinearLayout char_count_linear;
	private LinearLayout text_to_speech_lin;
	private TextView text_repeater_text;
	private LinearLayout linear6;
	private ImageView text_repeater_image;
	private TextView random_text_text;
	private LinearLayout linear8;
	private ImageView random_text_image;
	private TextView cool_text_text;
	private LinearLayout linear10;
	private ImageView cool_text_image;
	private TextView word_remove_txt;
	private LinearLayout linear12;
	private ImageView word_remove_img;
	private TextView morse_code_text;
	private LinearLayout linear14;
	private ImageView morse_code_image;
	private TextView char_count_text;
	private LinearLayout linear16;
	private ImageView char_count_image;
	private TextView text_to_speech_text;
	private LinearLayout linear18;
	private ImageView text_to_speech_image;
	/**
	 * Banner ad whose load, pause, resume and destroy are tied to this activity's lifecycle
	 * callbacks below.
	 */
	private AdView adview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// setContentView has to run before initialize, because every findViewById there looks up
		// views in the inflated layout.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		// The ads SDK is initialised here, once per creation. The first ad request is made later,
		// in onStart.
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	/**
	 * Binds all views and the preferences and vibrator services, then attaches click listeners.
	 * Each feature has a text label and an image, and both pass the same key, so either one opens
	 * the same screen.
	 */
	private void initialize(Bundle _savedInstanceState) {
		overall_linear = findViewById(R.id.overall_linear);
		action_bar_linear = findViewById(R.id.action_bar_linear);
		linear4 = findViewById(R.id.linear4);
		linear1 = findViewById(R.id.linear1);
		title_text = findViewById(R.id.title_text);
		linear3 = findViewById(R.id.linear3);
		settings_image = findViewById(R.id.settings_image);
		text_repeater_linear = findViewById(R.id.text_repeater_linear);
		random_text_linear = findViewById(R.id.random_text_linear);
		cool_text_linear = findViewById(R.id.cool_text_linear);
		word_remover_linear = findViewById(R.id.word_remover_linear);
		morse_code_linear = findViewById(R.id.morse_code_linear);
		char_count_linear = findViewById(R.id.char_count_linear);
		text_to_speech_lin = findViewById(R.id.text_to_speech_lin);
		text_repeater_text = findViewById(R.id.text_repeater_text);
		linear6 = findViewById(R.id.linear6);
		text_repeater_image = findViewById(R.id.text_repeater_image);
		random_text_text = findViewById(R.id.random_text_text);
		linear8 = findViewById(R.id.linear8);
		random_text_image = findViewById(R.id.random_text_image);
		cool_text_text = findViewById(R.id.cool_text_text);
		linear10 = findViewById(R.id.linear10);
		cool_text_image = findViewById(R.id.cool_text_image);
		word_remove_txt = findViewById(R.id.word_remove_txt);
		linear12 = findViewById(R.id.linear12);
		word_remove_img = findViewById(R.id.word_remove_img);
		morse_code_text = findViewById(R.id.morse_code_text);
		linear14 = findViewById(R.id.linear14);
		morse_code_image = findViewById(R.id.morse_code_image);
		char_count_text = findViewById(R.id.char_count_text);
		linear16 = findViewById(R.id.linear16);
		char_count_image = findViewById(R.id.char_count_image);
		text_to_speech_text = findViewById(R.id.text_to_speech_text);
		linear18 = findViewById(R.id.linear18);
		text_to_speech_image = findViewById(R.id.text_to_speech_image);
		adview1 = findViewById(R.id.adview1);
		// Private preferences file named "settings", shared with the rest of the app by that name.
		settings = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		// The settings icon retargets the shared Intent directly instead of going through
		// _change_screen_block, but it still vibrates first.
		settings_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				change_screen.setClass(getApplicationContext(), SettingsActivity.class);
				startActivity(change_screen);
			}
		});
		
		// Key "repeat" opens TextrepeaterActivity. The same pattern follows for "random",
		// "upside", "remover", "morse", "count" and "tts".
		text_repeater_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("repeat");
			}
		});
		
		text_repeater_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("repeat");
			}
		});
		
		random_text_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("random");
			}
		});
		
		random_text_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("random");
			}
		});
		
		cool_text_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("upside");
			}
		});
		
		cool_text_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("upside");
			}
		});
		
		word_remove_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("remover");
			}
		});
		
		word_remove_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("remover");
			}
		});
		
		morse_code_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("morse");
			}
		});
		
		morse_code_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("morse");
			}
		});
		
		char_count_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("count");
			}
		});
		
		char_count_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("count");
			}
		});
		
		text_to_speech_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("tts");
			}
		});
		
		text_to_speech_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_change_screen_block("tts");
			}
		});
	}
	
	/**
	 * Only the font is set once at creation. Colours are left to onStart so that they can change
	 * between visits.
	 */
	private void initializeLogic() {
		_set_font();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Re-running the theme on every start means a theme chosen in SettingsActivity shows up as
		// soon as the user comes back, without recreating this activity.
		_set_theme();
		// A new ad request is built and sent on every start, including each return from another
		// screen.
		adview1.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	public void onBackPressed() {
		// Closes the home screen straight away, with no confirmation step.
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check guards the lifecycle forwarding in case the view was never bound.
		if (adview1 != null) {
			adview1.destroy();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adview1 != null) {
			// Pauses the banner while the activity is in the background. onResume below undoes
			// this.
			adview1.pause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adview1 != null) {
			// Resumes the banner paused in onPause.
			adview1.resume();
		}
	}
	
	
	/**
	 * Vibrates for 25 ms unless the stored "vibration" value is exactly "off". A missing key reads
	 * as "", so vibration is on by default; for example, "on", "", or any other string still
	 * vibrates.
	 */
	public void _vibrate() {
		if (!settings.getString("vibration", "").equals("off")) {
			vibrator.vibrate(25);
		}
	}
	
	
	/**
	 * Called once from initializeLogic, so the typeface stays for the life of the activity. Theme
	 * changes alter colours only, not fonts.
	 */
	public void _set_font() {
		// Only the title is bold. Each call loads the font asset again rather than reusing one
		// Typeface.
		title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		text_repeater_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		random_text_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		cool_text_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		word_remove_txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		morse_code_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		char_count_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		text_to_speech_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
	}
	
	
	/**
	 * Picks one of three paths from the "theme" string. "dark" always uses the dark palette,
	 * "system" follows the device night mode, and any other value, including a missing key read as
	 * "", uses the light palette. Every branch sets the same set of views, so whichever palette
	 * runs last fully replaces the previous one.
	 */
	public void _set_theme() {
		if (settings.getString("theme", "").equals("dark")) {
			// In dark mode the bar is transparent and shows the dark page colour behind it.
			action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
			overall_linear.setBackgroundColor(0xFF212121);
			// MULTIPLY combines each icon's pixels with the grey, which dims icons drawn in light
			// colours.
			settings_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			text_repeater_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			random_text_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			cool_text_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			word_remove_img.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			morse_code_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			char_count_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			text_to_speech_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			title_text.setTextColor(0xFF757575);
			text_repeater_text.setTextColor(0xFF757575);
			random_text_text.setTextColor(0xFF757575);
			cool_text_text.setTextColor(0xFF757575);
			word_remove_txt.setTextColor(0xFF757575);
			morse_code_text.setTextColor(0xFF757575);
			char_count_text.setTextColor(0xFF757575);
			text_to_speech_text.setTextColor(0xFF757575);
			// The anonymous GradientDrawable subclass sets a 70 px corner radius and a fill
			// colour, then returns itself, so a configured drawable can be built inline. Each card
			// gets its own new instance on every call.
			text_repeater_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
			random_text_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
			cool_text_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
			word_remover_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
			morse_code_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
			char_count_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
			text_to_speech_lin.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
		} else {
			// Reached for any value other than "dark". Only "system" gets the night-mode check;
			// everything else falls to the final else.
			if (settings.getString("theme", "").equals("system")) {
				// Follow the system night mode setting
				dark_mode_enabled = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES; if (dark_mode_enabled) {
				// This block repeats the explicit "dark" branch line for line, so a colour change
				// there must be copied here.
				action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
				overall_linear.setBackgroundColor(0xFF212121);
				settings_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
				text_repeater_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
				random_text_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
				cool_text_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
				word_remove_img.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
				morse_code_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
				char_count_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
				text_to_speech_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
				title_text.setTextColor(0xFF757575);
				text_repeater_text.setTextColor(0xFF757575);
				random_text_text.setTextColor(0xFF757575);
				cool_text_text.setTextColor(0xFF757575);
				word_remove_txt.setTextColor(0xFF757575);
				morse_code_text.setTextColor(0xFF757575);
				char_count_text.setTextColor(0xFF757575);
				text_to_speech_text.setTextColor(0xFF757575);
				text_repeater_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
				random_text_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
				cool_text_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
				word_remover_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
				morse_code_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
				char_count_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
				text_to_speech_lin.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFF323232));
				} else {
					// Light palette for "system" when the device is not in night mode. It matches
					// the default branch further down, and the two must be edited together.
					action_bar_linear.setBackgroundColor(0xFF0D47A1);
					overall_linear.setBackgroundColor(0xFFE0E0E0);
					// A white filter under MULTIPLY leaves the settings icon's pixels as drawn
					// against the coloured bar.
					settings_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
					text_repeater_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
					random_text_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
					cool_text_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
					// From the word-remover icon onward, the light palette uses a second blue
					// value instead of the one applied to the first three icons.
					word_remove_img.setColorFilter(0xFF1565C0, PorterDuff.Mode.MULTIPLY);
					morse_code_image.setColorFilter(0xFF1565C0, PorterDuff.Mode.MULTIPLY);
					char_count_image.setColorFilter(0xFF1565C0, PorterDuff.Mode.MULTIPLY);
					text_to_speech_image.setColorFilter(0xFF1565C0, PorterDuff.Mode.MULTIPLY);
					// The title sits on the coloured bar and takes white, while the tile labels on
					// white cards take black.
					title_text.setTextColor(0xFFFFFFFF);
					text_repeater_text.setTextColor(0xFF000000);
					random_text_text.setTextColor(0xFF000000);
					cool_text_text.setTextColor(0xFF000000);
					word_remove_txt.setTextColor(0xFF000000);
					morse_code_text.setTextColor(0xFF000000);
					char_count_text.setTextColor(0xFF000000);
					text_to_speech_text.setTextColor(0xFF000000);
					// White rounded cards on the light grey page background, with the same 70 px
					// radius as the dark cards.
					text_repeater_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
					random_text_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
					cool_text_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
					word_remover_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
					morse_code_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
					char_count_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
					text_to_speech_lin.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
				}
			} else {
				// Default light palette for any theme value other than "dark" or "system",
				// including a first run with nothing stored.
				action_bar_linear.setBackgroundColor(0xFF0D47A1);
				overall_linear.setBackgroundColor(0xFFE0E0E0);
				settings_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				text_repeater_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				random_text_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				cool_text_image.setColorFilter(0xFF0D47A1, PorterDuff.Mode.MULTIPLY);
				word_remove_img.setColorFilter(0xFF1565C0, PorterDuff.Mode.MULTIPLY);
				morse_code_image.setColorFilter(0xFF1565C0, PorterDuff.Mode.MULTIPLY);
				char_count_image.setColorFilter(0xFF1565C0, PorterDuff.Mode.MULTIPLY);
				text_to_speech_image.setColorFilter(0xFF1565C0, PorterDuff.Mode.MULTIPLY);
				title_text.setTextColor(0xFFFFFFFF);
				text_repeater_text.setTextColor(0xFF000000);
				random_text_text.setTextColor(0xFF000000);
				cool_text_text.setTextColor(0xFF000000);
				word_remove_txt.setTextColor(0xFF000000);
				morse_code_text.setTextColor(0xFF000000);
				char_count_text.setTextColor(0xFF000000);
				text_to_speech_text.setTextColor(0xFF000000);
				text_repeater_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
				random_text_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
				cool_text_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
				word_remover_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
				morse_code_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
				char_count_linear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
				text_to_speech_lin.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int color) {setCornerRadius(radius); setColor(color); return this;}}.getIns(70, 0xFFFFFFFF));
			}
		}
	}
	
	
	/**
	 * Vibrates, then checks the key against seven fixed names in separate if statements and starts
	 * the shared Intent. The match is exact and case-sensitive: "Repeat" sets no class. A key that
	 * matches nothing leaves the target from the previous launch in place, for example
	 * SettingsActivity after the settings icon was tapped.
	 */
	public void _change_screen_block(final String _screenName) {
		_vibrate();
		if (_screenName.equals("repeat")) {
			change_screen.setClass(getApplicationContext(), TextrepeaterActivity.class);
		}
		if (_screenName.equals("random")) {
			change_screen.setClass(getApplicationContext(), RandomtextActivity.class);
		}
		if (_screenName.equals("upside")) {
			change_screen.setClass(getApplicationContext(), UpsidedownActivity.class);
		}
		if (_screenName.equals("remover")) {
			change_screen.setClass(getApplicationContext(), RemoverActivity.class);
		}
		if (_screenName.equals("morse")) {
			change_screen.setClass(getApplicationContext(), MorseCodeActivity.class);
		}
		if (_screenName.equals("count")) {
			change_screen.setClass(getApplicationContext(), CharacterCountActivity.class);
		}
		if (_screenName.equals("tts")) {
			change_screen.setClass(getApplicationContext(), TexttospeechActivity.class);
		}
		// Starts whichever class the checks above or an earlier launch left on change_screen.
		startActivity(change_screen);
	}
	
	
	/**
	 * Shows the string as a short toast using the application context.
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
