package app.products;

import com.android.billingclient.api.ProductDetails;

/** Stand-in for the billing wrapper's product info: Play's details plus the formatted price. */
public final class ProductEntry {
    public final ProductDetails details;
    public final String price;
    public final String currency;
    public final String description;

    public ProductEntry(ProductDetails details, String price, String currency, String description) {
        this.details = details;
        this.price = price;
        this.currency = currency;
        this.description = description;
    }
}
