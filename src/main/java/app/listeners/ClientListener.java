/*
 * Receives billing-client results and merges them into PurchaseManager's static state. Fetched
 * products are appended unless an entry with the same details.c value is already stored. Owned
 * purchases go to recordPurchases one at a time, together with this listener's context. Errors are
 * only logged.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;

import app.billing.PurchaseManager;
import app.products.ProductEntry;
import app.products.PurchaseRecord;

import billingmodel.BillingResult;

import java.util.List;

/**
 * The billing client's listener: fetched products go into PurchaseManager.productDetails once each
 * (by product id), and owned purchases are recorded through PurchaseManager.recordPurchases.
 */
public final class ClientListener {
    public final Context context;

    public ClientListener(Context context) {
        this.context = context;
    }

    public void onProductsFetched(List<ProductEntry> products) {
        for (ProductEntry product : products) {
            boolean known = false;
            for (ProductEntry entry : PurchaseManager.productDetails) {
                // The scan covers every stored entry without stopping early. A duplicate inside
                // the same incoming list is caught too, because the first copy has already been
                // added when the second one is checked.
                known |= entry.details.c.equals(product.details.c);
            }
            if (!known) {
                PurchaseManager.productDetails.add(product);
            }
        }
    }

    public void onPurchasedProductsFetched(List<PurchaseRecord> purchases) {
        for (PurchaseRecord purchase : purchases) {
            PurchaseManager.recordPurchases(purchase, context);
        }
    }

    public void onError(BillingResult result) {
        Log.e("ClientListener", "Billing error: " + result);
    }
}
