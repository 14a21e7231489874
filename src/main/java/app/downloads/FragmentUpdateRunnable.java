package app.downloads;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Kind 1 switches to the ongoing layout. Every other kind, 0 and 2 included, shows the create form
 * again through updateViewState.
 */
public final class FragmentUpdateRunnable implements Runnable
{
    public final int kind;
    public final DownloadCallback downloadCallback;

    public FragmentUpdateRunnable(DownloadCallback downloadcallback, int k)
    {
        super();
        kind = k;
        downloadCallback = downloadcallback;
    }



    @Override
    public final void run()
    {
        switch (kind)
        {
        default:
        {
            int i = CreateDownloadFragment.DEFAULT_KIND;
            ((CreateDownloadFragment) (((DownloadCallback) (downloadCallback)).target)).updateViewState();
            return;
        }

        case 1:
            break;
        }
        // switch to the ongoing-download layout and start the loading animation
        View createlayout = ((CreateDownloadFragment) (((DownloadCallback) (downloadCallback)).target)).createLayout;

        // Both layouts must exist; otherwise nothing changes. The animation is optional.
        if (createlayout == null || (( (CreateDownloadFragment) (((DownloadCallback) (downloadCallback)).target)).ongoingLayout) == null)
        {
            return;
        }


        // 8 hides the form without keeping its space, and 0 shows the ongoing layout.
        createlayout.setVisibility(8);
        ((CreateDownloadFragment) (((DownloadCallback) (downloadCallback)).target)).ongoingLayout.setVisibility(0);
        if (((CreateDownloadFragment) (((DownloadCallback) (downloadCallback)).target)).loadingAnimation != null)
        {
            ((LottieAnimationView) ((CreateDownloadFragment) (((DownloadCallback) (downloadCallback)).target)).loadingAnimation).playAnimation();
        }
    }
}
