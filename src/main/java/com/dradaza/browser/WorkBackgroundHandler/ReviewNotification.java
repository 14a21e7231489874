/*
 * Background work that posts a single notification asking for a review. It posts only when
 * preferences do not mark the review as done, the document store has at least one entry, and a
 * network is active. Each skip path returns success, so WorkManager does not retry. If the store
 * query throws, the check is treated as non-empty and the worker goes on.
 */
package com.dradaza.browser.WorkBackgroundHandler;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import crash.ErrorReporter;

import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.ReviewUs;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker.Result;

import app.support.PlatformHelper;

import java.util.ArrayList;

import app.model.DocumentStore;


public class ReviewNotification extends androidx.work.Worker {

    public ReviewNotification(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {

        Context context = getApplicationContext();


        // Reads the default preferences file by name, which is the file that
        // PreferenceManager.getDefaultSharedPreferences uses.
        SharedPreferences prefs =
                context.getSharedPreferences(
                        PreferenceManager.getDefaultSharedPreferencesName(context),
                        Context.MODE_PRIVATE
                );

        // A missing key reads as false, so the review request stays allowed.
        boolean reviewDone = prefs.getBoolean("reviewdone", false);
        // It starts false, so a failing store query does not block the notification.
        boolean isListEmpty = false;

        if (reviewDone) {
            return Result.success();
        }

        // =====================================================
        // 2️⃣ Check if at least one site is saved
        // =====================================================
        try {

            DocumentStore store = new DocumentStore();
            ArrayList list = store.query().getAll();
            try {
                // The database is closed right after the read. A close failure is only reported,
                // and the list already read is still used.
                store.database.close();
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e);
            }

            // Only the count matters here. One saved entry is enough to continue.
            if (list.size() == 0) {
                isListEmpty = true;
            } else {
                isListEmpty = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e);
        }

        if (isListEmpty) {
            return Result.success();
        }
        // =====================================================
        // 4️⃣ Check Internet Connection
        // =====================================================

        ConnectivityManager connectivityManager =
                (ConnectivityManager)
                        getApplicationContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // This is null when no network is active. isConnectedOrConnecting also accepts a
        // connection that is still being set up.
        NetworkInfo activeNetwork =
                connectivityManager.getActiveNetworkInfo();

        boolean isConnected =
                activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();

        // Being offline also returns success, so this run is not retried for lack of network.
        if (!isConnected) {
            return Result.success();
        }

        // =====================================================
        // 5️⃣ All conditions satisfied → Show Notification
        // =====================================================
        ErrorReporter.getInstance().report(new Exception("No Error : Review notification"));

        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26 and later the channel must exist before posting, and creating an existing
        // channel again has no effect. The builder's "review_channel" id has to match this channel
        // for the notification to appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    PlatformHelper.createReviewChannel()
            );
        }

        Intent intent =
                new Intent(
                        getApplicationContext(),
                        ReviewUs.class
                );

        // Request code 0 and FLAG_IMMUTABLE are used. API 31 and later require the mutability
        // flag. The same intent serves both the notification tap and the action button.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        getApplicationContext(),
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                );

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(
                        getApplicationContext(),
                        "review_channel"
                );

        builder.setContentTitle(
                "🌠 Unleash the Power of Offline! 🌠");

        builder.setContentIntent(pendingIntent);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText("Loved saving sites with the Best Offline Browser? Help us reach more people with your stars! ⭐ ");

// Collapsed text
        builder.setContentText("Loved saving sites with the Best Offline Browser? Help us reach more people with your stars! ⭐ ");

        // The big-text style shows the full message when expanded. The content text set above is
        // what shows when collapsed.
        builder.setStyle(style);


        builder.setSmallIcon(R.drawable.logo_transparent);
        builder.addAction(
                        R.drawable.ic_round_star_rate_64,
                        "Review Now",
                        pendingIntent
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("review_channel");
        }

        // The fixed id 0 makes a later post replace the earlier notification instead of adding
        // another.
        notificationManager.notify(0, builder.build());

        return Result.success();
    }
}
