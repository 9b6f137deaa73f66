// Stand-in for Google's In-app Billing v3 helper inventory (Inventory) so the app's code runs; not the real thing.
// Empty unless a test adds a purchase.
package com.evbetor.libraryultimatestatistics.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {

	Set<String> mPurchaseSkus = new HashSet<String>();

	public boolean hasPurchase(String sku) {
		return mPurchaseSkus.contains(sku);
	}

	public void addPurchase(String sku) {
		mPurchaseSkus.add(sku);
	}
}
