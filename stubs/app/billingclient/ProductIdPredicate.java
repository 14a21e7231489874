package app.billingclient;

import app.products.ProductEntry;

import java.util.function.Predicate;

/** Stand-in for the billing wrapper's product filter (kind 0): the product with the given id. */
public final class ProductIdPredicate implements Predicate<ProductEntry> {
    public final String id;
    public final int kind;

    public ProductIdPredicate(String id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public boolean test(ProductEntry entry) {
        return entry.details.c.equals(id);
    }
}
