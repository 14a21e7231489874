package app.products;

import java.util.List;

/** Stand-in for the billing wrapper's purchase info: the products one purchase holds. */
public final class PurchaseRecord {
    public final List<String> productIds;

    public PurchaseRecord(List<String> productIds) {
        this.productIds = productIds;
    }
}
