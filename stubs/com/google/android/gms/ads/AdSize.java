// Stand-in for Google Mobile Ads' AdSize so the app's code runs; not the real library.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();
}
