package review;

import playcore.BinderCallbackStub;
import playcore.PlayLogger;

import tasks.TaskCompletionHelper;

public final class InstallCallbackStub extends BinderCallbackStub {
    public final InAppReviewManager reviewService;
    public final PlayLogger logger;
    public final TaskCompletionHelper callback;

    public InstallCallbackStub(InAppReviewManager inAppReviewManager, TaskCompletionHelper taskCompletionHelper) {
        this.reviewService = inAppReviewManager;
        this.logger = new PlayLogger("OnRequestInstallCallback");
        this.callback = taskCompletionHelper;
    }
}
