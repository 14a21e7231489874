package playcore;

import android.content.Context;

/**
 * Stand-in for Play Core's Play Store check. The Play Store is a host: here its stand-in
 * (PlayStoreReviewService) runs in this process, so it is always present.
 */
public final class PlayStoreUtils {
    public static boolean isPlayStoreAvailable(Context context) {
        return true;
    }
}
