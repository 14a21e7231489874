/*
 * Answers whether the user has the pro upgrade or ad removal. It first asks the shared billing
 * client about each cached ProductEntry, then falls back to flags in the default
 * SharedPreferences. recordPurchases writes those same flags and logs a Firebase Analytics
 * purchase event per product id, so the fallback reflects purchases recorded earlier. While
 * productDetails is empty, only the preference flags decide.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import crash.ErrorReporter;
import app.products.ProductEntry;
import app.products.PurchaseRecord;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedList;
import java.util.List;

import app.billingclient.BillingClientWrapper;

public abstract class PurchaseManager {
    /**
     * Static and shared by all three methods; both status checks treat a purchase state of 3 on
     * any entry as owned.
     */
    public static List<ProductEntry> productDetails = new LinkedList<>();

    /**
     * Pro implies ads removed, so refreshProStatus is checked first; the loop below repeats its
     * billing check, and then the "remove_ads" flag decides.
     */
    public static boolean isAdsRemoved(Context context){
        if(refreshProStatus(context))
            return true;

        BillingClientWrapper billingClient = BillingHelper.getBillingClient(context);

        boolean isUpgradeToPro = true;

        for(ProductEntry details : productDetails){
            int purchaseState = billingClient.getPurchaseState(details);

            if(purchaseState == 3){
                isUpgradeToPro = true;
                return isUpgradeToPro;
            }
        }

        SharedPreferences preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), context.MODE_PRIVATE);

        isUpgradeToPro = preferences.getBoolean("remove_ads",false);
        return isUpgradeToPro;
    }

    public static boolean refreshProStatus(Context context){
        boolean isUpgradeToPro = true;

        BillingClientWrapper billingClient = BillingHelper.getBillingClient(context);

        // Sets the crash-report key to false after each entry not in state 3, and to true as soon
        // as one is; with an empty list neither value is written.
        for(ProductEntry details : productDetails){

            int purchaseState = billingClient.getPurchaseState(details);

            if(purchaseState == 3){
              ErrorReporter.getInstance().setCustomKey("isUpgradeToPro",true);
                isUpgradeToPro = true;
                return isUpgradeToPro;
            }

            isUpgradeToPro = false;
            ErrorReporter.getInstance().setCustomKey("isUpgradeToPro",isUpgradeToPro);
        }

        SharedPreferences preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), context.MODE_PRIVATE);

        // Reached only when no entry is in state 3; the stored flag then decides and is recorded
        // under its own key.
        isUpgradeToPro = preferences.getBoolean("upgrade_to_pro", false);

        ErrorReporter.getInstance().setCustomKey("isUpgradeToProSharedPreferences",isUpgradeToPro);

        return isUpgradeToPro;
    }

    public static void recordPurchases(PurchaseRecord purchases, Context context){
        for(String p : purchases.productIds){
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, p);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, p);
            try {
                // Price and currency come from the cached entry whose details.c equals the id; if
                // several match the last wins, and with none the event is logged without them.
                for(ProductEntry details : productDetails){
                    if(details.details.c.equals(p)){
                        params.putString(FirebaseAnalytics.Param.PRICE, details.price);
                        params.putString(FirebaseAnalytics.Param.CURRENCY, details.currency);
                    }
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().recordException(e);
            }
            FirebaseAnalytics.getInstance(context).logEvent("purchase", params);

            // Both pro products set the same "upgrade_to_pro" flag; apply() updates the in-memory
            // preferences at once, so a status check right after sees it.
            if(p.equals("upgrade_to_pro") | p.equals("upgrade_to_pro_discount")) {
                SharedPreferences preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), context.MODE_PRIVATE);
                preferences.edit()
                        .putBoolean("upgrade_to_pro", true)
                        .apply();
            }

            if(p.equals("remove_ads")) {
                SharedPreferences preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), context.MODE_PRIVATE);
                preferences.edit()
                        .putBoolean("remove_ads", true)
                        .apply();
            }
        }
    }
}
