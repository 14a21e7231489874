/*
 * Runs on the UI thread for DownloadCallback and switches the CreateDownloadFragment held as the
 * callback's target between its two states. Kind 1 hides the form, shows the ongoing layout and
 * plays the loading animation. Every other kind calls updateViewState, which does the reverse.
 * Both paths do nothing until the fragment's layouts exist.
 */
package app.downloads;

import android.view.View;

public final class FragmentUpdateRunnable implements Runnable
{
    public final int kind;
    /**
     * Its target must be a CreateDownloadFragment, because run casts it each time it reads a
     * field.
     */
    public final DownloadCallback downloadCallback;

    public FragmentUpdateRunnable(DownloadCallback downloadCallback, int kind)
    {
        super();
        this.kind = kind;
        this.downloadCallback = downloadCallback;
    }



    @Override
    public final void run()
    {
        switch (kind)
        {
        default:
        {
            ((CreateDownloadFragment) downloadCallback.target).updateViewState();
            return;
        }

        case 1:
            break;
        }
        // switch to the ongoing-download layout and start the loading animation
        View createLayout = ((CreateDownloadFragment) downloadCallback.target).createLayout;

        // Both layouts must be present, since each one gets a visibility change.
        if (createLayout == null || ((CreateDownloadFragment) downloadCallback.target).ongoingLayout == null)
        {
            return;
        }


        // GONE hides the form without keeping its space, and VISIBLE shows the ongoing layout.
        createLayout.setVisibility(View.GONE);
        ((CreateDownloadFragment) downloadCallback.target).ongoingLayout.setVisibility(View.VISIBLE);
        if (((CreateDownloadFragment) downloadCallback.target).loadingAnimation != null)
        {
            ((CreateDownloadFragment) downloadCallback.target).loadingAnimation.playAnimation();
        }
    }
}
