// Stand-in for Google's In-app Billing v3 helper purchase (Purchase) so the app's code runs; not the real thing.
package com.evbetor.libraryultimatestatistics.util;

public class Purchase {

	String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
