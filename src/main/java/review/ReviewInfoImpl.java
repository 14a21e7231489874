/*
 * Value holder for the review flow's pending intent and no-op flag, with equality and hashing over
 * both fields.
 */
package review;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoImpl extends ReviewInfo {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    /**
     * A null intent throws NullPointerException, so every instance carries an intent for
     * launchReviewFlow.
     */
    public ReviewInfoImpl(PendingIntent pendingIntent, boolean noOp) {
        if (pendingIntent != null) {
            this.pendingIntent = pendingIntent;
            this.isNoOp = noOp;
            return;
        }
        throw new NullPointerException("Null pendingIntent");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof ReviewInfo) && this.pendingIntent.equals(((ReviewInfoImpl) obj).pendingIntent) && this.isNoOp == ((ReviewInfoImpl) obj).isNoOp;
    }

    @Override
    public final int hashCode() {
        // Combines the intent's hash with Boolean's hash codes, 1231 for true and 1237 for false,
        // using the multiplier 1000003.
        return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true != this.isNoOp ? 1237 : 1231);
    }

    public final String toString() {
        return "ReviewInfo{pendingIntent=" + this.pendingIntent + ", isNoOp=" + this.isNoOp + "}";
    }
}
