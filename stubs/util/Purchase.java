/* Stand-in for Bazaar's in-app billing helper: one bought SKU. */
package util;

public class Purchase {
	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
