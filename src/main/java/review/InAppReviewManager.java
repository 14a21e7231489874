package review;

import android.content.Context;
import android.content.Intent;

import binding.BinderAdapters;

import playcore.PlayLogger;
import playcore.PlayStoreUtils;
import playcore.ServiceConnector;

public final class InAppReviewManager {
    public static final PlayLogger LOGGER = new PlayLogger("ReviewService");
    public final String packageName;
    public ServiceConnector playServiceClient;

    public InAppReviewManager(Context context) {
        this.packageName = context.getPackageName();
        if (PlayStoreUtils.isPlayStoreAvailable(context)) {
            Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
            this.playServiceClient = new ServiceConnector(context, LOGGER, "com.google.android.finsky.inappreviewservice.InAppReviewService", intent, BinderAdapters.REVIEW_SERVICE);
        }
    }
}
