package playcore;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ResultReceiver;

/**
 * Stand-in for the Play Store's in-app review service, a host. It runs in this process and shows
 * no UI: every request is answered with a no-op review info, and a launched review flow ends at
 * once.
 */
public final class PlayStoreReviewService extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
    public static final String BIND_ACTION = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";
    public final Context context;

    public PlayStoreReviewService(Context context) {
        this.context = context;
        attachInterface(this, DESCRIPTOR);
    }

    /** The binder for a bind intent: this service for the review action, none for any other. */
    public static IBinder onBind(Context context, Intent intent) {
        return BIND_ACTION.equals(intent.getAction()) ? new PlayStoreReviewService(context) : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public void requestInAppReview(String packageName, Bundle extras, BinderCallbackStub callback) {
        Intent noOp = new Intent("com.google.android.finsky.inappreviewservice.NO_OP").setPackage(packageName);
        Bundle reply = new Bundle();
        reply.putParcelable("confirmation_intent", PendingIntent.getBroadcast(context, 0, noOp, PendingIntent.FLAG_IMMUTABLE));
        reply.putBoolean("is_review_no_op", true);
        callback.onReply(reply);
    }

    /** Ends the flow at once: the result goes to the receiver, as the review screen's would. */
    public static void launchReviewFlow(Activity activity, PendingIntent confirmationIntent, ResultReceiver resultReceiver) {
        resultReceiver.send(Activity.RESULT_OK, null);
    }
}
