// Stand-in for the ads SDK (not served here): only the members the activities call.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
	
	public void onAdLoaded(InterstitialAd interstitialAd) {
	}
	
	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}
}
