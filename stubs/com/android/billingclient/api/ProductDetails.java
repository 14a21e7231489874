package com.android.billingclient.api;

import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for Play Billing's ProductDetails, with the field names its callers read: the product id
 * (c, also productId), the type (d: "inapp" or "subs"), the JSON (b), the subscription offers (i) and
 * the one-time offer (a()).
 */
public final class ProductDetails {
    public final String c;
    public final String productId;
    public final String d;
    public final JSONObject b;
    public final List<SubscriptionOfferDetails> i;
    private final OneTimePurchaseOfferDetails oneTimeOffer;

    public ProductDetails(String productId, String type, JSONObject json, String offerToken) {
        this.c = productId;
        this.productId = productId;
        this.d = type;
        this.b = json;
        // Null even for "subs", where Play Billing gives a subscription's offers.
        this.i = null;
        // Made for every type, where Play Billing gives null for subscriptions.
        this.oneTimeOffer = new OneTimePurchaseOfferDetails(offerToken);
    }

    public OneTimePurchaseOfferDetails a() {
        return oneTimeOffer;
    }

    /** A one-time product's offer: its token (d). */
    public static final class OneTimePurchaseOfferDetails {
        public final String d;

        public OneTimePurchaseOfferDetails(String offerToken) {
            this.d = offerToken;
        }
    }

    /** A subscription offer: its token (b). */
    public static final class SubscriptionOfferDetails {
        public final String b;

        public SubscriptionOfferDetails(String offerToken) {
            this.b = offerToken;
        }
    }
}
