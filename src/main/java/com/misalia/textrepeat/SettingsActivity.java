/*
 * Builds a settings screen that lets the user choose vibration, limit and theme options, stores
 * each choice as a string in a private preferences file, and repaints the screen to match the
 * theme. onCreate binds every view and attaches listeners first, then initializeLogic fills the
 * theme spinner, restores saved values into the controls, applies fonts and paints colours. The
 * switches and the spinner write to preferences as soon as they change, and the spinner also
 * repaints the screen on each selection. Rate and more-apps rows open store pages through one
 * shared Intent.
 */
package com.misalia.textrepeat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

public class SettingsActivity extends Activity {
	
	/**
	 * Written only in the "system" branch of _set_theme and read right after, so it holds the
	 * night-mode result from the most recent check.
	 */
	private boolean dark_mode_enabled = false;
	/**
	 * Spinner labels; their index order (0 Light, 1 Dark, 2 System) must match the positions that
	 * the selection listener and _restore_settings map to "light", "dark" and "system".
	 */
	private ArrayList<String> theme = new ArrayList<>();
	/**
	 * Shared by both link handlers; each one overwrites the action and data before starting it, so
	 * no state leaks between them.
	 */
	private Intent intent = new Intent();
	/**
	 * Holds only string values: "on"/"off" for vibration and limit, and "light"/"dark"/"system"
	 * for theme.
	 */
	private SharedPreferences settings;
	
	private LinearLayout overall_linear;
	private LinearLayout action_bar_linear;
	private LinearLayout main_linear;
	private ImageView back_image;
	private TextView title_text;
	private LinearLayout linear16;
	private ScrollView vscroll2;
	private LinearLayout linear2;
	private LinearLayout linear17;
	private LinearLayout linear55;
	private LinearLayout linear75;
	private LinearLayout linear80;
	private LinearLayout linear9;
	private LinearLayout linear81;
	private LinearLayout rate_linear;
	private LinearLayout linear82;
	private LinearLayout more_apps_linear;
	private LinearLayout linear18;
	private LinearLayout linear19;
	private LinearLayout linear20;
	private LinearLayout linear21;
	private TextView vibration_text;
	private Switch vibration_switch;
	private TextView vibration_desc;
	private LinearLayout linear76;
	private LinearLayout linear77;
	private LinearLayout linear78;
	private LinearLayout linear79;
	private TextView limit_text;
	private Switch limit_switch;
	private TextView limit_desc;
	private LinearLayout linear4;
	private LinearLayout linear10;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private TextView theme_text;
	private Spinner theme_spinner;
	private TextView theme_desc;
	private TextView rate_app;
	private TextView rate_app_desc;
	private TextView more_apps;
	private TextView more_apps_desc;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.settings);
		// Must run before initializeLogic, which reads the view fields and the preferences handle
		// assigned here.
		initialize(_savedInstanceState);
		
		MobileAds.initialize(this);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		overall_linear = findViewById(R.id.overall_linear);
		
		action_bar_linear = findViewById(R.id.action_bar_linear);
		
		main_linear = findViewById(R.id.main_linear);
		
		back_image = findViewById(R.id.back_image);
		
		title_text = findViewById(R.id.title_text);
		
		linear16 = findViewById(R.id.linear16);
		
		vscroll2 = findViewById(R.id.vscroll2);
		
		linear2 = findViewById(R.id.linear2);
		
		linear17 = findViewById(R.id.linear17);
		
		linear55 = findViewById(R.id.linear55);
		
		linear75 = findViewById(R.id.linear75);
		
		linear80 = findViewById(R.id.linear80);
		
		linear9 = findViewById(R.id.linear9);
		
		linear81 = findViewById(R.id.linear81);
		
		rate_linear = findViewById(R.id.rate_linear);
		
		linear82 = findViewById(R.id.linear82);
		
		more_apps_linear = findViewById(R.id.more_apps_linear);
		
		linear18 = findViewById(R.id.linear18);
		
		linear19 = findViewById(R.id.linear19);
		
		linear20 = findViewById(R.id.linear20);
		
		linear21 = findViewById(R.id.linear21);
		
		vibration_text = findViewById(R.id.vibration_text);
		
		vibration_switch = findViewById(R.id.vibration_switch);
		
		vibration_desc = findViewById(R.id.vibration_desc);
		
		linear76 = findViewById(R.id.linear76);
		
		linear77 = findViewById(R.id.linear77);
		
		linear78 = findViewById(R.id.linear78);
		
		linear79 = findViewById(R.id.linear79);
		
		limit_text = findViewById(R.id.limit_text);
		
		limit_switch = findViewById(R.id.limit_switch);
		
		limit_desc = findViewById(R.id.limit_desc);
		
		linear4 = findViewById(R.id.linear4);
		
		linear10 = findViewById(R.id.linear10);
		
		linear5 = findViewById(R.id.linear5);
		
		linear6 = findViewById(R.id.linear6);
		
		theme_text = findViewById(R.id.theme_text);
		
		theme_spinner = findViewById(R.id.theme_spinner);
		
		theme_desc = findViewById(R.id.theme_desc);
		
		rate_app = findViewById(R.id.rate_app);
		
		rate_app_desc = findViewById(R.id.rate_app_desc);
		
		more_apps = findViewById(R.id.more_apps);
		
		more_apps_desc = findViewById(R.id.more_apps_desc);
		
		// Assigned before any listener is attached, so every callback below can write through it.
		settings = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		
		back_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		rate_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_rate_app_block();
			}
		});
		
		more_apps_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_more_apps_block();
			}
		});
		
		// Stores a string, not a boolean; _restore_settings treats any value other than "off",
		// including a missing key, as checked.
		vibration_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				if (_isChecked) {
					// commit writes synchronously on the main thread; its boolean result is
					// ignored.
					settings.edit().putString("vibration", "on").commit();
				}
				else {
					settings.edit().putString("vibration", "off").commit();
				}
			}
		});
		
		limit_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				if (_isChecked) {
					settings.edit().putString("limit", "on").commit();
				}
				else {
					settings.edit().putString("limit", "off").commit();
				}
			}
		});
		
		// Fires on user taps, on the adapter's first layout and when _restore_settings calls
		// setSelection with a different position, so each restore also writes the same theme back
		// and repaints. Positions other than 0, 1 and 2 write nothing.
		theme_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) {
				if (_position == 0) {
					settings.edit().putString("theme", "light").commit();
					_set_theme();
				}
				if (_position == 1) {
					settings.edit().putString("theme", "dark").commit();
					_set_theme();
				}
				if (_position == 2) {
					settings.edit().putString("theme", "system").commit();
					_set_theme();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _parent) {
				
			}
		});
		
		// The row container and both of its text views all lead to the same handler, so a tap
		// anywhere on the row opens the page.
		rate_app.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_rate_app_block();
			}
		});
		
		rate_app_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_rate_app_block();
			}
		});
		
		more_apps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_more_apps_block();
			}
		});
		
		more_apps_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_more_apps_block();
			}
		});
		
	}
	
	private void initializeLogic() {
		theme.add("Light");
		theme.add("Dark");
		theme.add("System");
		theme_spinner.setAdapter(new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, theme));
		// Rows use android.R.id.text1 for their text; the collapsed view shows grey text and the
		// dropdown shows black text, both at 14sp, and the font is loaded from assets again on
		// each call.
		theme_spinner.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, android.R.id.text1, theme) {
					public View getView(int position, View convertView, ViewGroup parent) {
						View view = super.getView(position, convertView, parent);
						TextView textView = view.findViewById(android.R.id.text1);
						textView.setTextColor(0xFF888888);
						textView.setTextSize(14);
						textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/quicksand.ttf"), Typeface.NORMAL);
						return view;
					}
					public View getDropDownView (int position, View convertView, ViewGroup parent) {
						View view = super.getDropDownView(position, convertView, parent);
						TextView textView = view.findViewById(android.R.id.text1);
						textView.setTextColor(0xFF000000);
						textView.setTextSize(14);
						textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/quicksand.ttf"), Typeface.NORMAL);
						return view;
					}
				}
		);
		
		// Restore runs first so the controls show stored values; _set_theme reads the preference
		// directly, so the first paint is correct even before the spinner callback fires.
		_restore_settings();
		_set_fonts();
		_set_theme();
	}
	
	public void _restore_settings() {
		// A missing key yields an empty string. For example, "system" selects position 2, while
		// "", "light" or any unknown value selects 0, which the listener then stores as "light".
		if (settings.getString("theme", "").equals("dark")) {
			theme_spinner.setSelection(1);
		}
		else {
			if (settings.getString("theme", "").equals("system")) {
				theme_spinner.setSelection(2);
			}
			else {
				theme_spinner.setSelection(0);
			}
		}
		// With no stored value the result is "" and not "off", so vibration defaults to on; if
		// that changes the switch state, its listener commits "on".
		if (settings.getString("vibration", "").equals("off")) {
			vibration_switch.setChecked(false);
		}
		else {
			vibration_switch.setChecked(true);
		}
		// Same rule as vibration: only an exact "off" leaves the switch unchecked.
		if (settings.getString("limit", "").equals("off")) {
			limit_switch.setChecked(false);
		}
		else {
			limit_switch.setChecked(true);
		}
	}
	
	public void _set_fonts() {
		// Bold is synthesized if the font file has no bold face.
		title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		vibration_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		vibration_desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		theme_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		theme_desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		limit_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		limit_desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		rate_app.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		rate_app_desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
		more_apps.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		more_apps_desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
	}
	
	
	/**
	 * Chooses one of three paint paths from the stored theme: "dark" always paints dark, "system"
	 * paints dark or light based on the current night mode, and anything else paints light. It
	 * sets every coloured view each time, so calling it again fully replaces the previous palette.
	 */
	public void _set_theme() {
		if (settings.getString("theme", "").equals("dark")) {
			action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
			overall_linear.setBackgroundColor(0xFF212121);
			// MULTIPLY tints the back icon's pixels by the given grey, not a plain replacement.
			back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			title_text.setTextColor(0xFF757575);
			vibration_text.setTextColor(0xFF757575);
			vibration_desc.setTextColor(0xFF9E9E9E);
			theme_text.setTextColor(0xFF757575);
			theme_desc.setTextColor(0xFF9E9E9E);
			limit_text.setTextColor(0xFF757575);
			limit_desc.setTextColor(0xFF9E9E9E);
			rate_app.setTextColor(0xFF757575);
			rate_app_desc.setTextColor(0xFF9E9E9E);
			more_apps.setTextColor(0xFF757575);
			more_apps_desc.setTextColor(0xFF9E9E9E);
			// An anonymous GradientDrawable subclass whose getIns sets the corner radius (30 px)
			// and fill colour and then returns itself, so the rounded card background can be built
			// in one expression.
			linear16.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){this.setCornerRadius(a);this.setColor(b);return this;}}.getIns(30, 0xFF323232));
		}
		else {
			if (settings.getString("theme", "").equals("system")) {
				// Masks the night bits out of uiMode and compares them to UI_MODE_NIGHT_YES; this
				// is checked again on every call, so a change in system mode takes effect the next
				// time this method runs.
				dark_mode_enabled = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
				if (dark_mode_enabled) {
					action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
					overall_linear.setBackgroundColor(0xFF212121);
					back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					title_text.setTextColor(0xFF757575);
					vibration_text.setTextColor(0xFF757575);
					vibration_desc.setTextColor(0xFF9E9E9E);
					theme_text.setTextColor(0xFF757575);
					theme_desc.setTextColor(0xFF9E9E9E);
					limit_text.setTextColor(0xFF757575);
					limit_desc.setTextColor(0xFF9E9E9E);
					rate_app.setTextColor(0xFF757575);
					rate_app_desc.setTextColor(0xFF9E9E9E);
					more_apps.setTextColor(0xFF757575);
					more_apps_desc.setTextColor(0xFF9E9E9E);
					linear16.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){this.setCornerRadius(a);this.setColor(b);return this;}}.getIns(30, 0xFF323232));
				}
				else {
					// The same light palette as the default branch, repeated here for "system"
					// when night mode is off.
					action_bar_linear.setBackgroundColor(0xFF0D47A1);
					back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
					title_text.setTextColor(0xFFFFFFFF);
					vibration_text.setTextColor(0xFF000000);
					vibration_desc.setTextColor(0xFF616161);
					theme_text.setTextColor(0xFF000000);
					theme_desc.setTextColor(0xFF616161);
					limit_text.setTextColor(0xFF000000);
					limit_desc.setTextColor(0xFF616161);
					rate_app.setTextColor(0xFF000000);
					rate_app_desc.setTextColor(0xFF616161);
					more_apps.setTextColor(0xFF000000);
					more_apps_desc.setTextColor(0xFF616161);
					overall_linear.setBackgroundColor(0xFFE0E0E0);
					linear16.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){this.setCornerRadius(a);this.setColor(b);return this;}}.getIns(30, 0xFFFFFFFF));
				}
			}
			else {
				// Reached for "light", for an empty or missing value and for any unrecognised
				// string.
				action_bar_linear.setBackgroundColor(0xFF0D47A1);
				back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				title_text.setTextColor(0xFFFFFFFF);
				vibration_text.setTextColor(0xFF000000);
				vibration_desc.setTextColor(0xFF616161);
				theme_text.setTextColor(0xFF000000);
				theme_desc.setTextColor(0xFF616161);
				limit_text.setTextColor(0xFF000000);
				limit_desc.setTextColor(0xFF616161);
				rate_app.setTextColor(0xFF000000);
				rate_app_desc.setTextColor(0xFF616161);
				more_apps.setTextColor(0xFF000000);
				more_apps_desc.setTextColor(0xFF616161);
				overall_linear.setBackgroundColor(0xFFE0E0E0);
				linear16.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){this.setCornerRadius(a);this.setColor(b);return this;}}.getIns(30, 0xFFFFFFFF));
			}
		}
	}
	
	
	public void _rate_app_block() {
		// ACTION_VIEW with an https URI is handled by whichever installed app resolves the link,
		// such as a store app or a browser.
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.misalia.textrepeat"));
		startActivity(intent);
	}
	
	
	public void _more_apps_block() {
		intent.setAction(Intent.ACTION_VIEW);
		// Reuses the shared Intent; setting the action and data again replaces what
		// _rate_app_block left there.
		intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
		startActivity(intent);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast does not hold a reference to this activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Fills the array with x at index 0 and y at index 1, measured from the window's origin,
		// not from the screen's.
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
		// The range is inclusive at both ends; for example, min 1 and max 6 give nextInt(6), which
		// is 0..5, plus 1, so 1..6. If max is below min, the bound is zero or negative and nextInt
		// throws IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions mapped to false, so only the true entries are copied
		// below.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// Positions are widened to double; for example, checked rows 0 and 3 produce [0.0,
			// 3.0].
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the screen density; for example, 16 at density 2.0 returns
		// 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reports the current display metrics, so width and height change places when orientation
		// changes.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
