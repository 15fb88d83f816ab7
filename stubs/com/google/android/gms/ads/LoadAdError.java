// Stand-in for the ads SDK (not served here): only the members the activities call.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
