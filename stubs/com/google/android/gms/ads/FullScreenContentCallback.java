// Stand-in for the ads SDK (not served here): only the members the activities call.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
	
	public void onAdShowedFullScreenContent() {
	}
	
	public void onAdDismissedFullScreenContent() {
	}
	
	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}
}
