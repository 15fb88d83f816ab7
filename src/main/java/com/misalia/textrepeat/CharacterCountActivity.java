/*
 * Shows a screen that counts typed text as it changes, giving its length as a character count and
 * as a rough size, with buttons to copy, share or clear it. onCreate binds views and listeners in
 * initialize, then starts ad loading and applies font and theme in initializeLogic. The text
 * watcher rewrites text_length and both labels on each edit. Theme and vibration follow strings in
 * the "settings" preferences, read each time they are needed. A loaded interstitial is shown only
 * after a random draw, and the banner follows the activity's pause, resume and destroy.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class CharacterCountActivity extends Activity {
	
	/**
	 * Length of the current input, refreshed on each edit; kept as a double and cast to long for
	 * display.
	 */
	private double text_length = 0;
	/**
	 * Result of the random draw made when an interstitial finishes loading; only the value 1 leads
	 * to the ad being shown.
	 */
	private double show_ad = 0;
	/**
	 * Holds the text last handed to the share button, set even when the input is empty and nothing
	 * is shared.
	 */
	private String text_output = "";
	/**
	 * Set only in the "system" theme branch, from the night bits of the current configuration.
	 */
	private boolean dark_mode_enabled = false;
	
	private String _ad_unit_id;
	/**
	 * Null until the load callback runs; the callback assigns it before any show attempt.
	 */
	private InterstitialAd interstitial;
	
	private LinearLayout overall_linear;
	private LinearLayout action_bar_linear;
	private LinearLayout main_linear;
	private LinearLayout ad_linear;
	private ImageView back_image;
	private TextView title_text;
	private LinearLayout output_linear;
	private TextView input_text;
	private EditText text_input;
	private LinearLayout linear17;
	private LinearLayout linear13;
	private TextView size_text;
	private LinearLayout linear18;
	private TextView character_count;
	private ImageView copy_image;
	private ImageView share_image;
	private ImageView clear_image;
	private AdView adview2;
	
	private Vibrator vibrator;
	private SharedPreferences settings;
	
	/**
	 * Built in initialize and passed to InterstitialAd.load in initializeLogic, so initialize must
	 * run first or the load would receive null.
	 */
	private InterstitialAdLoadCallback _interstitial_interstitial_ad_load_callback;
	/**
	 * Assigned in initialize before the load starts, so it already exists when onAdLoaded attaches
	 * it.
	 */
	private FullScreenContentCallback _interstitial_full_screen_content_callback;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.character_count);
		// Views and callbacks must exist before initializeLogic uses adview2 and the load
		// callback.
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		
		// Must be set before initializeLogic, which passes it to the interstitial load.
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
		output_linear = findViewById(R.id.output_linear);
		input_text = findViewById(R.id.input_text);
		text_input = findViewById(R.id.text_input);
		linear17 = findViewById(R.id.linear17);
		linear13 = findViewById(R.id.linear13);
		size_text = findViewById(R.id.size_text);
		linear18 = findViewById(R.id.linear18);
		character_count = findViewById(R.id.character_count);
		copy_image = findViewById(R.id.copy_image);
		share_image = findViewById(R.id.share_image);
		clear_image = findViewById(R.id.clear_image);
		adview2 = findViewById(R.id.adview2);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Private preferences read by _set_theme and _vibrate; a missing key reads as an empty
		// string, which selects the light theme and keeps vibration on.
		settings = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		
		back_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_back();
			}
		});
		
		text_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// Counts UTF-16 chars of the whole current text, not only the changed range.
				text_length = _charSeq.toString().length();
				// Singular wording only for exactly one, so an empty field shows "0 characters"
				// and one letter shows "1 character".
				if (text_length == 1) {
					character_count.setText((String.valueOf((long)(text_length)).concat(" ".concat("character"))));
				}
				else {
					character_count.setText((String.valueOf((long)(text_length)).concat(" ".concat("characters"))));
				}
				// Up to 1023 the raw count is shown with a "b" suffix, so 500 characters reads
				// "500b".
				if (text_length < 1024) {
					size_text.setText((String.valueOf((long)(text_length)).concat("b")));
				}
				// Lengths from 1024 up to 1048575 are shown in kb by dividing by 1000 and keeping
				// two decimals, so 1536 characters shows as "1.54kb". Longer ones are divided by
				// 1000000 and shown in mb.
				if ((text_length > 1023) && (text_length < Math.pow(1024, 2))) {
					size_text.setText((new DecimalFormat("0.00").format(text_length / 1000).concat("kb")));
				}
				if (text_length >= Math.pow(1024, 2)) {
					size_text.setText((new DecimalFormat("0.00").format(text_length / 1000000).concat("mb")));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		copy_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// Copying happens only for non-empty input; an empty field still vibrates but
				// leaves the clipboard untouched.
				if (text_input.getText().toString().length() != 0) {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
					ClipData clip = ClipData.newPlainText("clipboard", text_input.getText().toString());
					clipboard.setPrimaryClip(clip);
					SketchwareUtil.showMessage(getApplicationContext(), "Text copied!");
				}
			}
		});
		
		share_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				text_output = text_input.getText().toString();
				// Empty input shows no chooser; otherwise the text goes out as plain text with a
				// fixed subject line.
				if (text_input.getText().toString().length() != 0) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_SUBJECT, "My Text");
					share.putExtra(Intent.EXTRA_TEXT, text_output);
					startActivity(Intent.createChooser(share, "Share via"));
				}
			}
		});
		
		clear_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// Setting empty text fires the watcher, which resets the labels to "0 characters"
				// and "0b".
				text_input.setText("");
			}
		});
		
		_interstitial_interstitial_ad_load_callback = new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				interstitial = interstitialAd;
				// The drawn value decides whether this load is shown; any value other than 1
				// leaves the ad loaded but unseen.
				show_ad = SketchwareUtil.getRandom(1, 4);
				if (show_ad == 1) {
					if (interstitial != null) {
						interstitial.show(CharacterCountActivity.this);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd interstitial hasn't been loaded yet!");
					}
					// The full-screen callback is attached only in the branch where the ad was
					// shown.
					if (interstitial != null) {
						interstitial.setFullScreenContentCallback(_interstitial_full_screen_content_callback);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd interstitial hasn't been loaded yet!");
					}
				}
			}
			// A failed load leaves interstitial null and shows nothing; there is no retry.
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}
		};
		
		_interstitial_full_screen_content_callback = new FullScreenContentCallback() {
			@Override
			public void onAdShowedFullScreenContent() {}
			@Override
			public void onAdDismissedFullScreenContent() {}
			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
			}
		};
	}
	
	private void initializeLogic() {
		// Both requests start at creation; the interstitial result arrives later through the load
		// callback.
		InterstitialAd.load(this, _ad_unit_id, new AdRequest.Builder().build(), _interstitial_interstitial_ad_load_callback);
		adview2.loadAd(new AdRequest.Builder().build());
		_set_font();
		// Theme runs after font and only colors views, so the two calls can swap without effect on
		// each other.
		_set_theme();
	}
	
	@Override
	public void onBackPressed() {
		_back();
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
	
	
	public void _set_font() {
		// The title is bold and the other texts normal. Each call loads the font asset again.
		title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		input_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		text_input.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		size_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		character_count.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
	}
	
	
	public void _set_theme() {
		// Three cases: "dark" forces dark colors, "system" follows the device night mode, and any
		// other value, including a missing key, gives the light colors.
		if (settings.getString("theme", "").equals("dark")) {
			action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
			overall_linear.setBackgroundColor(0xFF212121);
			back_image.setColorFilter(0xFF757575, android.graphics.PorterDuff.Mode.MULTIPLY);
			copy_image.setColorFilter(0xFF757575, android.graphics.PorterDuff.Mode.MULTIPLY);
			share_image.setColorFilter(0xFF757575, android.graphics.PorterDuff.Mode.MULTIPLY);
			clear_image.setColorFilter(0xFF757575, android.graphics.PorterDuff.Mode.MULTIPLY);
			title_text.setTextColor(0xFF757575);
			input_text.setTextColor(0xFF757575);
			text_input.setTextColor(0xFF757575);
			size_text.setTextColor(0xFF757575);
			character_count.setTextColor(0xFF757575);
			// The anonymous GradientDrawable subclass sets a corner radius of 30 and a fill color
			// and returns itself, giving a rounded card behind the input area.
			output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF323232));
		}
		else {
			if (settings.getString("theme", "").equals("system")) {
				// Masks uiMode to its night-mode bits and compares with the night-yes value, so
				// only an explicit night configuration counts as dark.
				dark_mode_enabled = ((getResources().getConfiguration().uiMode) &  0x30) ==  0x20;
				// Same dark colors as the forced "dark" branch; edits to one set should be
				// mirrored in the other.
				if (dark_mode_enabled) {
					action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
					overall_linear.setBackgroundColor(0xFF212121);
					back_image.setColorFilter(0xFF757575, android.graphics.PorterDuff.Mode.MULTIPLY);
					copy_image.setColorFilter(0xFF757575, android.graphics.PorterDuff.Mode.MULTIPLY);
					share_image.setColorFilter(0xFF757575, android.graphics.PorterDuff.Mode.MULTIPLY);
					clear_image.setColorFilter(0xFF757575, android.graphics.PorterDuff.Mode.MULTIPLY);
					title_text.setTextColor(0xFF757575);
					input_text.setTextColor(0xFF757575);
					text_input.setTextColor(0xFF757575);
					size_text.setTextColor(0xFF757575);
					character_count.setTextColor(0xFF757575);
					output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF323232));
				}
				else {
					// Light colors match the default branch below, so both must change together.
					action_bar_linear.setBackgroundColor(0xFF0D47A1);
					overall_linear.setBackgroundColor(0xFFE0E0E0);
					back_image.setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.MULTIPLY);
					copy_image.setColorFilter(0xFF0D47A1, android.graphics.PorterDuff.Mode.MULTIPLY);
					share_image.setColorFilter(0xFF0D47A1, android.graphics.PorterDuff.Mode.MULTIPLY);
					clear_image.setColorFilter(0xFF0D47A1, android.graphics.PorterDuff.Mode.MULTIPLY);
					title_text.setTextColor(0xFFFFFFFF);
					input_text.setTextColor(0xFF000000);
					text_input.setTextColor(0xFF000000);
					size_text.setTextColor(0xFF000000);
					character_count.setTextColor(0xFF000000);
					output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
				}
			}
			else {
				action_bar_linear.setBackgroundColor(0xFF0D47A1);
				overall_linear.setBackgroundColor(0xFFE0E0E0);
				back_image.setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.MULTIPLY);
				copy_image.setColorFilter(0xFF0D47A1, android.graphics.PorterDuff.Mode.MULTIPLY);
				share_image.setColorFilter(0xFF0D47A1, android.graphics.PorterDuff.Mode.MULTIPLY);
				clear_image.setColorFilter(0xFF0D47A1, android.graphics.PorterDuff.Mode.MULTIPLY);
				title_text.setTextColor(0xFFFFFFFF);
				input_text.setTextColor(0xFF000000);
				text_input.setTextColor(0xFF000000);
				size_text.setTextColor(0xFF000000);
				character_count.setTextColor(0xFF000000);
				output_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
			}
		}
	}
	
	
	public void _back() {
		// Vibrates before finishing, so the back arrow and the system back key give the same
		// feedback.
		_vibrate();
		finish();
	}
	
	
	public void _vibrate() {
		// Vibrates for 25 ms unless the stored value is exactly "off"; any other value, including
		// none, vibrates.
		if (!settings.getString("vibration", "").equals("off")) {
			vibrator.vibrate(25);
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Reads the view's position relative to its window, not the screen; index 0 holds x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		// Index 1 of the same window location holds y.
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 1 and max 4 gives nextInt(4) plus 1, so 1 to 4.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Walks only entries the list recorded, keeping positions whose flag is true; unchecked
		// entries stay out of the result.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts a dp value to pixels with the display density, so 10 dp on a density of 2 gives
		// 20 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
