/*
 * Sets up process-wide state when the app starts. It forces an English locale on the base context
 * and on the application resources, then initialises the database, billing client and app
 * registry. After that it turns crash-report collection on, sends pending reports and installs a
 * default uncaught-exception handler. Activities and fragments also call the static
 * applyEnglishLocale so their resources stay English after their own configuration is applied. In
 * onCreate the crash reporter is already used for database errors before its consent flag is set
 * further down.
 */
package com.dradaza.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import app.billing.BillingHelper;

import app.dispatch.ExceptionLogger;

import app.listeners.ClientListener;

import consent.CollectionConsent;

import crash.ErrorReporter;

import database.DatabaseSetup;

import platform.AppRegistry;

import tasks.TaskCompletionHelper;

import crashreporting.CrashlyticsCore;

import java.util.Locale;

public class Application extends android.app.Application {
    /**
     * Changes the context's current Configuration in place and pushes it back with
     * updateConfiguration, which changes that context's resources immediately. It also resets the
     * JVM default locale, so later String.format and Locale.getDefault() calls anywhere in the
     * process see English.
     */
    public static void applyEnglishLocale(Context context) {

        // Change locale settings in the app.

        Log.d("MyApp", "Locale set to en");
        Locale ukLocale = new Locale("en");
        Locale.setDefault(ukLocale);
        Configuration config = context.getResources().getConfiguration();
        // Both the older locale field and setLocale are set; setLocale also updates the
        // configuration's locale list.
        config.locale = ukLocale;
        config.setLocale(ukLocale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

    }
    /**
     * Runs before onCreate. Unlike applyEnglishLocale it does not update the original resources;
     * it wraps a new context created from an English configuration, so lookups through this
     * Application start in English.
     */
    @Override
    public final void attachBaseContext(Context base) {

        // Change locale settings in the app.

        Locale ukLocale = new Locale("en");
        Locale.setDefault(ukLocale);
        Configuration config = base.getResources().getConfiguration();
        config.setLocale(ukLocale);
        super.attachBaseContext(base.createConfigurationContext(config));
    }
    @Override
    public final void onCreate() {
        super.onCreate();

        // A database failure is shown as a toast and reported, but startup continues with the
        // steps below.
        try {

            DatabaseSetup.init(this);
        } catch (Exception e) {
           
                // Handle database error
                Toast.makeText(this, "Database initiation error", Toast.LENGTH_LONG).show();
                ErrorReporter.getInstance().report(e);

        }


        try {
            // The new billing client is stored in the shared atomic reference, and its listener is
            // attached right after. Any exception from either step is caught here, so billing
            // problems never abort onCreate.
            BillingHelper.billingClient.set(BillingHelper.createBillingClient(this));
            BillingHelper.billingClient.get().listener = new ClientListener(this);
        } catch (Exception e) {
        }



        // Applied again on the application context after database and billing set-up.
        applyEnglishLocale(getApplicationContext());

        AppRegistry.initialize(this);


        CrashlyticsCore tracker = ErrorReporter.getInstance().tracker;
        Boolean enabled = Boolean.TRUE;

        CollectionConsent dataCollectionArbiter = tracker.consent;
        // With enabled TRUE, the flag is marked as not coming from the manifest, collection is
        // enabled, and the choice is written to preferences.
        synchronized (dataCollectionArbiter) {
            if (enabled != null) {
                dataCollectionArbiter.fromManifest = false;
            }
            if (enabled != null) {
                dataCollectionArbiter.collectionEnabled = enabled;
            } else {
                AppRegistry app = (AppRegistry) dataCollectionArbiter.app;
                app.ensureActive();
                dataCollectionArbiter.collectionEnabled = dataCollectionArbiter.readFlag(app.context);
            }
            SharedPreferences.Editor edit = ((SharedPreferences) dataCollectionArbiter.preferences).edit();
            if (enabled != null) {
                edit.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                edit.remove("firebase_crashlytics_collection_enabled");
            }
            edit.apply();
            // The inner lock guards the task state. When collection is enabled, the pending task
            // source is completed once and marked settled. When it is disabled after being
            // settled, a fresh unsettled source replaces it so a later enable can complete it
            // again.
            synchronized (dataCollectionArbiter.lock) {
                if (dataCollectionArbiter.isEnabled()) {
                    if (!dataCollectionArbiter.taskSettled) {
                        dataCollectionArbiter.enabledSource.setResult(null);
                        dataCollectionArbiter.taskSettled = true;
                    }
                } else if (dataCollectionArbiter.taskSettled) {
                    dataCollectionArbiter.enabledSource = new TaskCompletionHelper();
                    dataCollectionArbiter.taskSettled = false;
                }
            }
        }

        // Pending reports are sent only after the consent flag above has been written.
        ErrorReporter.getInstance().sendPendingReports();

        // Installed last in onCreate, replacing the process default handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionLogger(this));


    }

    @Override
    public final void onTerminate() {
        // Android calls onTerminate only in emulated process environments, not on real devices.
        Log.d("Application","App onTerminate");

        super.onTerminate();

    }

}
