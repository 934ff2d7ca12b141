/* Stand-in for Bazaar's in-app billing helper: the SKUs the user owns. */
package util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
	private final Set<String> skus;

	Inventory(Set<String> skus) {
		this.skus = new HashSet<String>(skus);
	}

	public boolean hasPurchase(String sku) {
		return skus.contains(sku);
	}
}
