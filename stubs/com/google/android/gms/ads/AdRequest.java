// Stand-in for Google Mobile Ads' AdRequest so the app's code runs; not the real library.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
