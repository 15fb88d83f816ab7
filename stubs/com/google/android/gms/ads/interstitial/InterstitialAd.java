// Stand-in for the ads SDK (not served here): every load succeeds at once, and show displays nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
	
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		callback.onAdLoaded(new InterstitialAd());
	}
	
	public void show(Activity activity) {
	}
	
	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
	}
}
