package binding;

import android.os.IBinder;

import playcore.PlayStoreReviewService;

/** Stand-in for Play Core's binder-to-interface adapters: REVIEW_SERVICE gives the review service. */
public enum BinderAdapters {
    REVIEW_SERVICE;

    public PlayStoreReviewService asInterface(IBinder binder) {
        return binder == null ? null : (PlayStoreReviewService) binder.queryLocalInterface(PlayStoreReviewService.DESCRIPTOR);
    }
}
