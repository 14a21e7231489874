/*
 * Handles the review service's reply: it releases the service binding and completes the pending
 * request task with a ReviewInfoImpl built from the reply bundle.
 */
package review;

import android.app.PendingIntent;
import android.os.Bundle;

import playcore.BinderCallbackStub;
import playcore.PlayLogger;

import tasks.TaskCompletionHelper;

public final class InstallCallbackStub extends BinderCallbackStub {
    public final InAppReviewManager reviewService;
    public final PlayLogger logger;
    public final TaskCompletionHelper taskSource;

    public InstallCallbackStub(InAppReviewManager inAppReviewManager, TaskCompletionHelper taskCompletionHelper) {
        this.reviewService = inAppReviewManager;
        this.logger = new PlayLogger("OnRequestInstallCallback");
        this.taskSource = taskCompletionHelper;
    }

    @Override
    public final void onReply(Bundle bundle) {
        // Unbinds before building the result, so the connection is released even if a reply
        // without confirmation_intent makes ReviewInfoImpl throw.
        this.reviewService.playServiceClient.unbind();
        this.logger.info("onGetLaunchReviewFlowInfo");
        this.taskSource.setResult(new ReviewInfoImpl((PendingIntent) bundle.getParcelable("confirmation_intent"), bundle.getBoolean("is_review_no_op")));
    }
}
