/*
 * Runnable chosen by kind: kind 3 sets the indicator to percent with animation, and any other kind
 * does nothing when run.
 */
package app.tasks;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Kind 3 (FileCheckTask, on the UI thread): moves the indicator to the given percentage.
 */
public final class ProgressUpdateTask implements Runnable {
    public final LinearProgressIndicator indicator;
    public final int percent;
    public final int kind;

    public ProgressUpdateTask(LinearProgressIndicator indicator, int percent, int kind) {
        this.indicator = indicator;
        this.percent = percent;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // The true argument animates the bar from its previous value instead of jumping
                // straight to the new one.
                indicator.setProgress(percent, true);
                break;
        }
    }
}
