// Stand-in for Google Mobile Ads' AdSize so the app's code runs; not the real library.
package com.google.android.gms.ads;

public final class AdSize {

	/** 50 dp high, the whole width of its box. */
	public static final AdSize BANNER = new AdSize(50);

	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
