/*
 * Shows a history list kept in the "settings" SharedPreferences for one screen. It lets the user
 * copy an entry with a long press or erase every entry for that screen. The "screen" extra of the
 * launching intent picks the key prefix. A count is stored under prefix+"historyindex", and
 * entries under prefix+i+"text", "reps" or "originaltext", for i from 0 to count minus one.
 * Loading fills two parallel lists, newest first. The adapter draws from history_map while copy
 * actions read history_list, so both must be filled and cleared in the same order.
 */
package com.misalia.textrepeat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class HistoryActivity extends Activity {
	
	/**
	 * Counter for the stored entry number while loading. It is a double and is cast to long when
	 * keys are built, so entry 2 on the repeat screen reads "repeat2text".
	 */
	private double index = 0;
	/**
	 * Repetition count parsed from the stored reps string. Each build loop casts it to int, so 2.7
	 * gives two copies and 0 leaves the result empty.
	 */
	private double repeat = 0;
	/**
	 * True only before the first copy is appended, so a separator goes between copies and never
	 * before the first.
	 */
	private boolean first_repeat = false;
	private String text_repeat = "";
	private String text_to_repeat = "";
	/**
	 * Entry number whose keys are being removed. It walks 0, 1, 2 and so on, in step with the
	 * delete loop.
	 */
	private double delete_index = 0;
	/**
	 * Number printed before the next line in numbered newline mode. It starts at 1 and is already
	 * 2 when the second line is built.
	 */
	private double line_number = 0;
	private boolean dark_mode_enabled = false;
	
	/**
	 * Display strings in shown order, newest first. On long click, every screen except repeat
	 * copies from this list.
	 */
	private ArrayList<String> history_list = new ArrayList<>();
	/**
	 * The same strings wrapped in maps under the key "history". This exact list object is handed
	 * to the adapter, so it is cleared and refilled in place and never replaced.
	 */
	private ArrayList<HashMap<String, Object>> history_map = new ArrayList<>();
	
	private LinearLayout overall_linear;
	private LinearLayout action_bar_linear;
	private LinearLayout main_linear;
	private ImageView back_image;
	private TextView title_text;
	private LinearLayout linear2;
	private ImageView delete_image;
	private LinearLayout linear1;
	private TextView desc_text;
	private ListView history_listview;
	
	/**
	 * One builder is reused. Title, message and buttons are set again on each delete tap before a
	 * new dialog is created.
	 */
	private AlertDialog.Builder delete_dialog;
	private SharedPreferences settings;
	private Vibrator vibrator;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.history);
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
		linear2 = findViewById(R.id.linear2);
		delete_image = findViewById(R.id.delete_image);
		linear1 = findViewById(R.id.linear1);
		desc_text = findViewById(R.id.desc_text);
		history_listview = findViewById(R.id.history_listview);
		delete_dialog = new AlertDialog.Builder(this);
		// Holds both the per-screen history keys and the app-wide switches read here: theme,
		// vibration, space, newline and numbers.
		settings = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		back_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		delete_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The vibration happens on every tap. The dialog only opens when at least one
				// entry is shown.
				_vibrate();
				if (history_map.size() > 0) {
					delete_dialog.setTitle("Delete History");
					delete_dialog.setMessage("Delete all of your history?");
					delete_dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							// When the count key is empty, OK does nothing, so shown entries and
							// stored keys are left as they are.
							if (!settings.getString(getIntent().getStringExtra("screen").concat("historyindex"), "").equals("")) {
								delete_index = 0;
								// Removes entry keys 0 through size minus one. With three shown
								// entries that clears entries 0, 1 and 2. Each commit is written
								// synchronously before the next edit starts.
								for(int _repeat = 0; _repeat < history_list.size(); _repeat++) {
									settings.edit().remove(getIntent().getStringExtra("screen").concat(String.valueOf((long)(delete_index))).concat("text")).commit();
									settings.edit().remove(getIntent().getStringExtra("screen").concat(String.valueOf((long)(delete_index))).concat("reps")).commit();
									settings.edit().remove(getIntent().getStringExtra("screen").concat(String.valueOf((long)(delete_index))).concat("originaltext")).commit();
									delete_index++;
								}
								history_list.clear();
								history_map.clear();
								// The count key is removed last. Once it is gone, the next load
								// finds an empty value and shows no list.
								settings.edit().remove(getIntent().getStringExtra("screen").concat("historyindex")).commit();
								desc_text.setVisibility(View.GONE);
								((BaseAdapter)history_listview.getAdapter()).notifyDataSetChanged();
							}
						}
					});
					delete_dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
						}
					});
					delete_dialog.create().show();
				}
			}
		});
		
		history_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> _parent, View _view, final int _position, long _id) {
				// Only the repeat screen rebuilds the full output. It reads the stored text and
				// reps again rather than the display line. With three entries, position 0 maps to
				// stored entry 2.
				if (getIntent().getStringExtra("screen").equals("repeat")) {
					// The list shows the newest entry first, so map the position back to the stored index
					text_to_repeat = settings.getString("repeat".concat(String.valueOf(history_list.size() - _position - 1).concat("text")), "");
					repeat = Double.parseDouble(settings.getString("repeat".concat(String.valueOf(history_list.size() - _position - 1).concat("reps")), ""));
					text_repeat = "";
					first_repeat = true;
					// Space mode is checked before newline mode and wins over it. Text "hi" with 3
					// reps gives "hi hi hi".
					if (settings.getString("space", "").equals("on")) {
						for(int _repeat = 0; _repeat < (int)(repeat); _repeat++) {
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
						if (settings.getString("newline", "").equals("on")) {
							// Numbered lines. For text "hi" with 3 reps the result is "1. hi\n2.
							// hi\n3. hi", built from line_number counting 1, 2, 3.
							if (settings.getString("numbers", "").equals("on")) {
								line_number = 1;
								for(int _repeat = 0; _repeat < (int)(repeat); _repeat++) {
									if (first_repeat) {
										text_repeat = "1. ".concat(text_to_repeat);
										first_repeat = false;
										line_number++;
									}
									else {
										text_repeat = text_repeat.concat("\n".concat(String.valueOf((long)(line_number)).concat(". ".concat(text_to_repeat))));
										line_number++;
									}
								}
							}
							else {
								// The separator is a space followed by a newline, so every line
								// but the last ends with a trailing space.
								for(int _repeat = 0; _repeat < (int)(repeat); _repeat++) {
									if (first_repeat) {
										text_repeat = text_to_repeat;
										first_repeat = false;
									}
									else {
										text_repeat = text_repeat.concat(" \n".concat(text_to_repeat));
									}
								}
							}
						}
						else {
							// With neither space nor newline on, copies are joined directly: "hi"
							// with 3 reps gives "hihihi".
							for(int _repeat = 0; _repeat < (int)(repeat); _repeat++) {
								if (first_repeat) {
									text_repeat = text_to_repeat;
									first_repeat = false;
								}
								else {
									text_repeat = text_repeat.concat(text_to_repeat);
								}
							}
						}
					}
					((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", text_repeat));
					// The clipboard now holds text_repeat. With 0 reps that is the empty result of
					// the loops.
					SketchwareUtil.showMessage(getApplicationContext(), "Copied!");
				}
				// The random, remove, cool and morse screens copy the displayed line exactly as
				// shown, using the same position as the list.
				if (getIntent().getStringExtra("screen").equals("random")) {
					((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", history_list.get(_position)));
					SketchwareUtil.showMessage(getApplicationContext(), "Copied to clipboard!");
				}
				if (getIntent().getStringExtra("screen").equals("remove")) {
					((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", history_list.get(_position)));
					SketchwareUtil.showMessage(getApplicationContext(), "Copied to clipboard!");
				}
				if (getIntent().getStringExtra("screen").equals("cool")) {
					((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", history_list.get(_position)));
					SketchwareUtil.showMessage(getApplicationContext(), "Copied to clipboard!");
				}
				// For morse this copies the whole display sentence, source text and converted text
				// together.
				if (getIntent().getStringExtra("screen").equals("morse")) {
					((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", history_list.get(_position)));
					SketchwareUtil.showMessage(getApplicationContext(), "Copied to clipboard!");
				}
				// Returning true marks the long press as handled for every screen, matched or not.
				return true;
			}
		});
	}
	
	private void initializeLogic() {
		// The adapter has to exist before _load_history runs, because loading casts getAdapter()
		// to BaseAdapter to notify it.
		history_listview.setAdapter(new History_listviewAdapter(history_map));
		_set_font();
		_set_theme();
		_load_history();
	}
	
	public void _set_font() {
		title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.BOLD);
		desc_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.ITALIC);
	}
	
	
	public void _load_history() {
		// An absent or empty count hides the description line and leaves the list empty.
		if (settings.getString(getIntent().getStringExtra("screen").concat("historyindex"), "").equals("")) {
			desc_text.setVisibility(View.GONE);
		}
		else {
			desc_text.setVisibility(View.VISIBLE);
			// Stored entries are numbered from 0, so reading starts there.
			index = 0;
			if (getIntent().getStringExtra("screen").equals("repeat")) {
				// The loop bound is the stored count parsed as a number. Each pass reads entry
				// index and inserts it at position 0, so entries 0, 1, 2 end up shown as 2, 1, 0.
				for(int _repeat = 0; _repeat < (int)(Double.parseDouble(settings.getString(getIntent().getStringExtra("screen").concat("historyindex"), ""))); _repeat++) {
					// A repeat entry is shown as its text, then " repeated ", then the reps string
					// unchanged, then " times.".
					history_list.add(0, settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("text")), "").concat(" repeated ".concat(settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("reps")), "").concat(" times."))));
					HashMap<String, Object> map = new HashMap<>();
					map.put("history", settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("text")), "").concat(" repeated ".concat(settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("reps")), "").concat(" times."))));
					history_map.add(0, map);
					index++;
					((BaseAdapter)history_listview.getAdapter()).notifyDataSetChanged();
				}
			}
			// The random, remove and cool screens show the stored text alone.
			if (getIntent().getStringExtra("screen").equals("random")) {
				for(int _repeat = 0; _repeat < (int)(Double.parseDouble(settings.getString(getIntent().getStringExtra("screen").concat("historyindex"), ""))); _repeat++) {
					history_list.add(0, settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("text")), ""));
					HashMap<String, Object> map = new HashMap<>();
					map.put("history", settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("text")), ""));
					history_map.add(0, map);
					index++;
					((BaseAdapter)history_listview.getAdapter()).notifyDataSetChanged();
				}
			}
			if (getIntent().getStringExtra("screen").equals("remove")) {
				for(int _repeat = 0; _repeat < (int)(Double.parseDouble(settings.getString(getIntent().getStringExtra("screen").concat("historyindex"), ""))); _repeat++) {
					history_list.add(0, settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("text")), ""));
					HashMap<String, Object> map = new HashMap<>();
					map.put("history", settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("text")), ""));
					history_map.add(0, map);
					index++;
					((BaseAdapter)history_listview.getAdapter()).notifyDataSetChanged();
				}
			}
			if (getIntent().getStringExtra("screen").equals("cool")) {
				for(int _repeat = 0; _repeat < (int)(Double.parseDouble(settings.getString(getIntent().getStringExtra("screen").concat("historyindex"), ""))); _repeat++) {
					history_list.add(0, settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("text")), ""));
					HashMap<String, Object> map = new HashMap<>();
					map.put("history", settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("text")), ""));
					history_map.add(0, map);
					index++;
					((BaseAdapter)history_listview.getAdapter()).notifyDataSetChanged();
				}
			}
			if (getIntent().getStringExtra("screen").equals("morse")) {
				for(int _repeat = 0; _repeat < (int)(Double.parseDouble(settings.getString(getIntent().getStringExtra("screen").concat("historyindex"), ""))); _repeat++) {
					// Morse entries read "originaltext" as well as "text" and are shown as the
					// original followed by " converted to " and the converted text.
					history_list.add(0, settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("originaltext")), "").concat(" converted to ".concat(settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("text")), ""))));
					HashMap<String, Object> map = new HashMap<>();
					map.put("history", settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("originaltext")), "").concat(" converted to ".concat(settings.getString(getIntent().getStringExtra("screen").concat(String.valueOf((long)(index)).concat("text")), ""))));
					history_map.add(0, map);
					index++;
					((BaseAdapter)history_listview.getAdapter()).notifyDataSetChanged();
				}
			}
		}
	}
	
	
	public void _vibrate() {
		// Only the exact value "off" silences the 25 ms pulse. A missing key reads as an empty
		// string, so vibration stays on.
		if (!settings.getString("vibration", "").equals("off")) {
			vibrator.vibrate(25);
		}
	}
	
	
	public void _set_theme() {
		// There are three cases. "dark" always uses the dark palette, "system" follows the device
		// night mode, and any other value uses the light palette.
		if (settings.getString("theme", "").equals("dark")) {
			action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
			overall_linear.setBackgroundColor(0xFF212121);
			title_text.setTextColor(0xFF757575);
			desc_text.setTextColor(0xFFE0E0E0);
			back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			delete_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
			// The anonymous GradientDrawable subclass only lets the corner radius of 30 pixels and
			// the fill color be set in one expression.
			linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int radius, int color) { this.setCornerRadius(radius); this.setColor(color); return this; } }.getIns(30, 0xFF323232));
		}
		else {
			if (settings.getString("theme", "").equals("system")) {
				// Night mode is true only when the masked uiMode bits equal UI_MODE_NIGHT_YES.
				// Both "not night" and "undefined" fall to the light palette.
				dark_mode_enabled = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
				if (dark_mode_enabled) {
					action_bar_linear.setBackgroundColor(Color.TRANSPARENT);
					overall_linear.setBackgroundColor(0xFF212121);
					title_text.setTextColor(0xFF757575);
					desc_text.setTextColor(0xFFE0E0E0);
					back_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					delete_image.setColorFilter(0xFF757575, PorterDuff.Mode.MULTIPLY);
					linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int radius, int color) { this.setCornerRadius(radius); this.setColor(color); return this; } }.getIns(30, 0xFF323232));
				}
				else {
					action_bar_linear.setBackgroundColor(0xFF0D47A1);
					overall_linear.setBackgroundColor(0xFFE0E0E0);
					title_text.setTextColor(0xFFFFFFFF);
					desc_text.setTextColor(0xFF616161);
					back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
					delete_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
					linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int radius, int color) { this.setCornerRadius(radius); this.setColor(color); return this; } }.getIns(30, 0xFFFFFFFF));
				}
			}
			else {
				action_bar_linear.setBackgroundColor(0xFF0D47A1);
				overall_linear.setBackgroundColor(0xFFE0E0E0);
				title_text.setTextColor(0xFFFFFFFF);
				desc_text.setTextColor(0xFF616161);
				back_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				delete_image.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int radius, int color) { this.setCornerRadius(radius); this.setColor(color); return this; } }.getIns(30, 0xFFFFFFFF));
			}
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen. Index 0 holds x and index 1
		// holds y.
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
		// Both bounds are inclusive. For min 1 and max 6, nextInt(6) gives 0 to 5, which shifts to
		// 1 to 6. If max is below min the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions whose value is false. Only entries marked true are
		// returned, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels for this display. At a density of 2.0, an
		// input of 10 gives 20.0.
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
	
	
	/**
	 * Adapter for the history rows. Its _data is the history_map list passed in at setup, and
	 * getView reads history_map directly, so both views of the data stay the same entries.
	 */
	public class History_listviewAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public History_listviewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The row id is simply the position, so ids shift whenever entries are added at the
			// front.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// A recycled row view is reused as is. Only a missing one is inflated from the list
			// layout.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.list, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// Shows the "history" value of the map at this position. Because loading inserts at
			// the front, position 0 is always the newest stored entry.
			textview1.setText(history_map.get(_position).get("history").toString());
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf"), Typeface.NORMAL);
			// Repeats the theme choice of _set_theme for each row's text: gray for dark or night
			// mode, black otherwise. It also updates dark_mode_enabled as a side effect.
			if (settings.getString("theme", "").equals("dark")) {
				textview1.setTextColor(0xFF757575);
			}
			else {
				if (settings.getString("theme", "").equals("system")) {
					dark_mode_enabled = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
					if (dark_mode_enabled) {
						textview1.setTextColor(0xFF757575);
					}
					else {
						textview1.setTextColor(0xFF000000);
					}
				}
				else {
					textview1.setTextColor(0xFF000000);
				}
			}
			
			return _view;
		}
	}
}
