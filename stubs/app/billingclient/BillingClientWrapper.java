package app.billingclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.listeners.ClientListener;
import app.products.ProductEntry;
import app.products.PurchaseRecord;

import billingcodes.ResultCode;

import billingmodel.BillingResult;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play Billing wrapper (a billing service is not rebuilt here). connect() hands
 * its listener, on the main thread, the products it was asked for, each a one-time ("inapp")
 * product at a stand-in price, then the purchases the account owns. The account owns nothing:
 * only a test's own call to setOwnedForTest marks a product owned. Purchase flows end unpaid.
 */
public final class BillingClientWrapper {
    private static final String TAG = "BillingClientWrapper";
    private static final Set<String> OWNED = ConcurrentHashMap.newKeySet();

    public List<String> productIds;
    public boolean autoAcknowledge;
    public boolean autoConnect;
    public boolean verbose;
    public ClientListener listener;
    public final List<ProductEntry> productDetails = new ArrayList<>();
    public final BillingClient billing = new BillingClient(this);

    private final String packageName;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean connected;
    private boolean purchasesFetched;

    public BillingClientWrapper(Context context) {
        this.packageName = context.getPackageName();
    }

    /** For tests only: marks a product as bought (or not) by this device's account. */
    public static void setOwnedForTest(String productId, boolean owned) {
        if (owned) {
            OWNED.add(productId);
        } else {
            OWNED.remove(productId);
        }
    }

    public void connect() {
        mainThread.post(() -> {
            connected = true;
            ArrayList<ProductEntry> fetched = new ArrayList<>();
            for (String id : productIds) {
                fetched.add(product(id));
            }
            productDetails.clear();
            productDetails.addAll(fetched);
            log("Products fetched: " + productIds);
            listener.onProductsFetched(fetched);
            ArrayList<PurchaseRecord> owned = new ArrayList<>();
            for (String id : productIds) {
                if (OWNED.contains(id)) {
                    owned.add(new PurchaseRecord(Collections.singletonList(id)));
                }
            }
            purchasesFetched = true;
            if (!owned.isEmpty()) {
                listener.onPurchasedProductsFetched(owned);
            }
        });
    }

    private ProductEntry product(String id) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", id).put("type", "inapp").put("packageName", packageName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Every product gets the same fixed price and currency in this stub, plus a title made
        // from its id. A real Google Play billing connection reports each product's own price,
        // currency and title.
        return new ProductEntry(new ProductDetails(id, "inapp", json, "offer-" + id), "$0.99", "USD", id.replace('_', ' '));
    }

    /** Connected, and the product list has arrived. */
    public boolean isReady() {
        return connected && !productDetails.isEmpty();
    }

    /** True when the product was fetched; otherwise the listener hears why not. */
    public boolean hasProduct(String productId) {
        if (!isReady()) {
            listener.onError(new BillingResult(ResultCode.CLIENT_NOT_READY, "Billing client is not ready yet", 99, 9));
            return false;
        }
        for (ProductEntry entry : productDetails) {
            if (entry.details.c.equals(productId)) {
                return true;
            }
        }
        listener.onError(new BillingResult(ResultCode.PRODUCT_NOT_EXIST,
                "The product id: " + productId + " doesn't seem to exist on Play Console", 99, 9));
        return false;
    }

    /** 1: client not ready, 2: purchases not fetched yet, 3: owned, 4: not owned. */
    public int getPurchaseState(ProductEntry entry) {
        if (!isReady()) {
            return 1;
        }
        if (!purchasesFetched) {
            return 2;
        }
        return OWNED.contains(entry.details.c) ? 3 : 4;
    }

    public void reportError(String message) {
        Log.e(TAG, message);
    }

    private void log(String message) {
        if (verbose) {
            Log.d(TAG, message);
        }
    }
}
