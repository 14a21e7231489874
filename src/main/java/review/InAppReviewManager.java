/*
 * Drives the Play in-app review sequence in two steps. requestReviewFlow binds to the Play Store
 * review service and gets a ReviewInfo back through InstallCallbackStub. launchReviewFlow then
 * starts that info's pending intent and completes when ReviewResultReceiver is called. Both return
 * tasks from TaskCompletionHelper rather than blocking.
 */
package review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import binding.BinderAdapters;

import playcore.PlayLogger;
import playcore.PlayStoreUtils;
import playcore.PlayStoreReviewService;
import playcore.ServiceConnector;

import com.google.android.play.core.review.ReviewInfo;

import task.Task;

import tasks.TaskCompletionHelper;

public final class InAppReviewManager {
    public static final PlayLogger LOGGER = new PlayLogger("ReviewService");
    public final String packageName;
    /**
     * Null when the Play Store check fails at construction; requestReviewFlow then fails its task,
     * and InstallCallbackStub unbinds through this field.
     */
    public ServiceConnector playServiceClient;

    public InAppReviewManager(Context context) {
        this.packageName = context.getPackageName();
        if (PlayStoreUtils.isPlayStoreAvailable(context)) {
            // setPackage restricts the bind intent to the Play Store package's service.
            Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
            this.playServiceClient = new ServiceConnector(context, LOGGER, "com.google.android.finsky.inappreviewservice.InAppReviewService", intent, BinderAdapters.REVIEW_SERVICE);
        }
    }

    /**
     * Asks the Play Store's review service for a ReviewInfo. The task fails when there is no Play
     * Store to ask.
     */
    public final Task requestReviewFlow() {
        TaskCompletionHelper helper = new TaskCompletionHelper();
        if (this.playServiceClient == null) {
            helper.setException(new IllegalStateException("Review Error(-1): The Play Store app is either not installed or not the official version."));
            return helper.task;
        }
        LOGGER.info("requestInAppReview (%s)", this.packageName);
        // The task stays pending until InstallCallbackStub.onReply sets its result.
        this.playServiceClient.bind().requestInAppReview(this.packageName, new Bundle(), new InstallCallbackStub(this, helper));
        return helper.task;
    }

    /** Launches the review flow; the task completes when the flow's end reaches ReviewResultReceiver. */
    public final Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        TaskCompletionHelper helper = new TaskCompletionHelper();
        // The cast accepts only a ReviewInfo built by requestReviewFlow, and any other subtype
        // throws ClassCastException. The main-looper Handler delivers the result on the main
        // thread.
        PlayStoreReviewService.launchReviewFlow(activity, ((ReviewInfoImpl) reviewInfo).pendingIntent, new ReviewResultReceiver(new Handler(Looper.getMainLooper()), helper));
        return helper.task;
    }
}
