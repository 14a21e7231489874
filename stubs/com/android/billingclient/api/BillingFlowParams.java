package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.t2_2;

import java.util.ArrayList;

/** Stand-in for Play Billing's BillingFlowParams, with the fields its builder code fills. */
public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public t2_2 e;
    public ArrayList f;
    public boolean g;

    public BillingFlowParams(int unused) {
    }

    /** a: the products' params; b: the subscription-update builder (a new purchase needs none). */
    public static final class Builder {
        public ArrayList a;
        public SubscriptionUpdateParams.Builder b = new SubscriptionUpdateParams.Builder(0);

        public Builder(int unused) {
        }
    }

    /** One product to buy (a) with its offer token (b). */
    public static final class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;

        public ProductDetailsParams(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class Builder {
            public ProductDetails a;
            public String b;

            public Builder(int unused) {
            }
        }
    }

    /** The old purchase a subscription replaces (tokens a and b, modes c and d). */
    public static final class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;

        public SubscriptionUpdateParams(int unused) {
        }

        /** a: true when no old purchase has to be given. */
        public static final class Builder {
            public boolean a = true;

            public Builder(int unused) {
            }
        }
    }
}
