/*
 * Keeps one shared billing client wrapper for the app, created lazily by getBillingClient and
 * rebuilt whenever the current one is missing or reports not ready. Each new client gets the
 * static product id list and its flags before connect() is called. If creation fails, the failure
 * is reported and null is returned.
 */
package app.billing;

import android.content.Context;

import crash.ErrorReporter;

import app.listeners.ClientListener;

import java.util.concurrent.atomic.AtomicReference;

import app.billingclient.BillingClientWrapper;

public abstract class BillingHelper {
    public static final ProductIdList productIds;

    static{
        // Filled once at class load; every client made by createBillingClient shares this same
        // list instance.
        productIds = new ProductIdList();
        productIds.add("upgrade_to_pro");
        productIds.add("remove_ads");
        productIds.add("upgrade_to_pro_discount");
    }

    public static final AtomicReference<BillingClientWrapper> billingClient = new AtomicReference<>();
    public static int launchCount = 0;

    // Creates a new client when none exists yet or the current one is not ready.
    public static BillingClientWrapper getBillingClient(Context context) {
        if (billingClient.get() == null) {
            billingClient.set(createBillingClient(context));
            billingClient.get().listener = new ClientListener(context);
            return billingClient.get();
        }

        if (!billingClient.get().isReady()) {
            billingClient.set(createBillingClient(context));
            billingClient.get().listener = new ClientListener(context);
            return billingClient.get();
        }

        return billingClient.get();
    }

    /**
     * Returns null rather than throwing when construction or connect() fails, after recording the
     * exception and sending reports.
     */
    public static BillingClientWrapper createBillingClient(Context context) {
        BillingClientWrapper client = null;
        try {
            client = new BillingClientWrapper(context);
            client.productIds = productIds;
            client.autoAcknowledge = true;
            client.autoConnect = true;
            client.verbose = true;
            // Called last so the flags above are already set when the connection starts.
            client.connect();
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            ErrorReporter.getInstance().sendReports();
            return null;
        }
        return client;
    }

}
