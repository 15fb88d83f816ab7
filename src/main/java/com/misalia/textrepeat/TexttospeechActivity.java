/*
 * Speaks the text typed into an input box aloud through the platform TextToSpeech engine, on a
 * screen whose colors follow a stored theme preference and which carries a banner ad and a
 * sometimes-shown interstitial ad. onCreate binds the views, builds the speech engine, preferences
 * and ad callbacks in initialize, sets the ad unit id, and only then runs initializeLogic, which
 * needs all of these. Both the back image and the system back button go through _back, which
 * vibrates, stops speech and finishes. The lifecycle methods stop speech when the screen is left
 * and release the engine and banner when it is destroyed.
 */
package com.misalia.textrepeat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.Random;

public class TexttospeechActivity extends Activity {
	
	private LinearLayout overall_linear;
	private LinearLayout action_bar_linear;
	private LinearLayout main_linear;
	private LinearLayout ad_linear;
	private ImageView back_image;
	private TextView title_text;
	private LinearLayout input_linear;
	private LinearLayout linear11;
	private Button speak_button;
	private LinearLayout linear15;
	private EditText enter_text_input;
	private TextView enter_text;
	private AdView adview3;
	private InterstitialAd interstitial;
	
	/**
	 * Created in initialize with no init listener; shut down in onDestroy, and also in _back when
	 * speech is underway.
	 */
	private TextToSpeech text_to_speech;
	private Vibrator vibrator;
	private SharedPreferences settings;
	/**
	 * Holds the random draw made each time an interstitial loads; it is only ever compared with 1.
	 */
	private double show_ad = 0;
	/**
	 * Set only in the "system" branch of _set_theme.
	 */
	private boolean dark_mode_enabled = false;
	/**
	 * Assigned in onCreate between initialize and initializeLogic, which passes it to
	 * InterstitialAd.load.
	 */
	private String _ad_unit_id = "";
	private InterstitialAdLoadCallback _interstitial_interstitial_ad_load_callback;
	private FullScreenContentCallback _interstitial_full_screen_content_callback;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.texttospeech);
		initialize(_savedInstanceState);
		// Runs before initializeLogic makes either ad request.
		MobileAds.initialize(TexttospeechActivity.this);
		_ad_unit_id = "ca-app-pub-0000000000000000/0000000000";
		// Depends on the views and ad callbacks from initialize and on _ad_unit_id set just above.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		overall_linear = findViewById(R.id.overall_linear);
		action_bar_linear = findViewById(R.id.action_bar_linear);
		main_linear = findViewById(R.id.main_linear);
		ad_linear = findViewById(R.id.ad_linear);
		back_image = findViewById(R.id.back_image);
		title_text = findViewById(R.id.title_text);
		input_linear = findViewById(R.id.input_linear);
		linear11 = findViewById(R.id.linear11);
		speak_button = findViewById(R.id.speak_button);
		linear15 = findViewById(R.id.linear15);
		enter_text_input = findViewById(R.id.enter_text_input);
		enter_text = findViewById(R.id.enter_text);
		adview3 = findViewById(R.id.adview3);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// A null listener means the activity gets no notice when the engine is ready.
		text_to_speech = new TextToSpeech(getApplicationContext(), null);
		// This private file supplies the "theme" key read by _set_theme and the "vibration" key
		// read by _vibrate.
		settings = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		
		back_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_back();
			}
		});
		
		speak_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibrate();
				// A tap during speech is dropped rather than queued, so QUEUE_ADD never stacks
				// utterances here; empty input is passed on as an empty string.
				if (!text_to_speech.isSpeaking()) {
					text_to_speech.speak(enter_text_input.getText().toString(), TextToSpeech.QUEUE_ADD, null);
				}
			}
		});
		
		// Stores the loaded ad in interstitial, then the random draw decides whether it is shown
		// at once or left unshown.
		_interstitial_interstitial_ad_load_callback = new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				interstitial = interstitialAd;
				// Show the interstitial only on about one in four loads
				show_ad = SketchwareUtil.getRandom(1, 4);
				// show_ad holds a whole value from getRandom, so comparing the double to 1 exactly
				// is reliable.
				if (show_ad == 1) {
					if (interstitial != null) {
						interstitial.show(TexttospeechActivity.this);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd interstitial hasn't been loaded yet!");
					}
					if (interstitial != null) {
						// The content callback is attached right after show is called.
						interstitial.setFullScreenContentCallback(_interstitial_full_screen_content_callback);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd interstitial hasn't been loaded yet!");
					}
				}
			}
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}
		};
		
		// All three handlers are empty, so showing, dismissing or failing to show the interstitial
		// changes no state in the activity.
		_interstitial_full_screen_content_callback = new FullScreenContentCallback() {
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
		// Only one interstitial is requested per activity creation; when the draw is not 1, the ad
		// stays stored but is never shown.
		InterstitialAd.load(this, _ad_unit_id, new AdRequest.Builder().build(), _interstitial_interstitial_ad_load_callback);
		adview3.loadAd(new AdRequest.Builder().build());
		// Fonts go first; _set_theme only changes colors and backgrounds, so the typefaces set
		// here remain.
		_set_font();
		_set_theme();
		// A pitch and speech rate of 1.0 are the engine's normal values.
		text_to_speech.setPitch(1.0f);
		text_to_speech.setSpeechRate(1.0f);
	}
	
	@Override
	public void onBackPressed() {
		// Routes through _back so the system back button also vibrates and stops speech before
		// finishing.
		_back();
	}
	@Override
	public void onStop() {
		super.onStop();
		// Only stops the current utterance; the engine stays alive for when the user returns.
		if (text_to_speech.isSpeaking()) {
			text_to_speech.stop();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the speech engine's resources, then tears down the banner.
		text_to_speech.shutdown();
		if (adview3 != null) {
			adview3.destroy();
		}
	}
	
	@Override
	public void onPause() {
		// The banner is paused with the activity and resumed in onResume.
		super.onPause();
		if (adview3 != null) {
			adview3.pause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adview3 != null) {
			adview3.resume();
		}
	}
	
	
	public void _set_font() {
		// Each call loads the same asset font again; the title is bold and the other views use
		// normal weight.
		title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		speak_button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		enter_text_input.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		enter_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
	}
	
	
	/**
	 * Picks one of two palettes: dark when "theme" is "dark", or when it is "system" and night
	 * mode is on; light in every other case. For example, "system" with night mode off gives the
	 * light palette.
	 */
	public void _set_theme() {
		if (settings.getString("theme", "").equals("dark")) {
			action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
			overall_linear.setBackgroundColor(0xFF212121);
			back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			title_text.setTextColor(0xFF757575);
			enter_text_input.setTextColor(0xFF757575);
			enter_text.setTextColor(0xFF757575);
			// An anonymous GradientDrawable subclass whose getIns sets the corner radius in pixels
			// and the fill color and returns itself, so it can be passed inline; the input box
			// uses radius 30 and the button radius 70.
			input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFF323232));
			speak_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(70, 0xFF212121));
			speak_button.setTextColor(0xFF757575);
		}
		else {
			if (settings.getString("theme", "").equals("system")) {
				// Follow the system night mode setting
				dark_mode_enabled = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
				if (dark_mode_enabled) {
					action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
					overall_linear.setBackgroundColor(0xFF212121);
					back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					title_text.setTextColor(0xFF757575);
					enter_text_input.setTextColor(0xFF757575);
					enter_text.setTextColor(0xFF757575);
					input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFF323232));
					speak_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(70, 0xFF212121));
					speak_button.setTextColor(0xFF757575);
				}
				else {
					action_bar_linear.setBackgroundColor(0xFF0D47A1);
					overall_linear.setBackgroundColor(0xFFE0E0E0);
					back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
					title_text.setTextColor(0xFFFFFFFF);
					enter_text_input.setTextColor(0xFF000000);
					enter_text.setTextColor(0xFF000000);
					input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
					speak_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(70, 0xFF0D47A1));
					speak_button.setTextColor(0xFFFFFFFF);
				}
			}
			else {
				// Reached for any other value, including a missing key, since the default ""
				// matches neither "dark" nor "system".
				action_bar_linear.setBackgroundColor(0xFF0D47A1);
				overall_linear.setBackgroundColor(0xFFE0E0E0);
				back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				title_text.setTextColor(0xFFFFFFFF);
				enter_text_input.setTextColor(0xFF000000);
				enter_text.setTextColor(0xFF000000);
				input_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(30, 0xFFFFFFFF));
				speak_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(70, 0xFF0D47A1));
				speak_button.setTextColor(0xFFFFFFFF);
			}
		}
	}
	
	
	public void _back() {
		_vibrate();
		if (text_to_speech.isSpeaking()) {
			text_to_speech.stop();
			// Shutdown happens here only if speech was underway; onDestroy also calls shutdown
			// when the activity is destroyed.
			text_to_speech.shutdown();
		}
		finish();
	}
	
	
	public void _vibrate() {
		// Vibration is on by default: only the exact value "off" disables it, and a missing key
		// yields "", which still vibrates for 25 ms.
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
		int _location[] = new int[2];
		// The coordinates are relative to the window the view is attached to, not to the whole
		// screen.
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
		// Both bounds are inclusive: for (1, 4), nextInt(4) gives 0 to 3, and adding 1 gives 1 to
		// 4. If _max is less than _min, the bound is zero or negative and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The list must have a choice mode set, since getCheckedItemPositions returns null
		// otherwise.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The array can hold false entries for unchecked items, so only keys whose value is
			// true are added, each converted to a Double.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels, for example 10 dp on a display with
		// density 2.0 gives 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reads the current display metrics, so the width and height swap when the device rotates.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
