package app.tasks;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Kind 3 (FileCheckTask, on the UI thread): moves the indicator to the given percentage.
 */
public final class ProgressUpdateTask implements Runnable {
    public final LinearProgressIndicator indicator;
    public final int percent;
    public final int kind;

    public ProgressUpdateTask(LinearProgressIndicator indicator1, int percent1, int kind1) {
        indicator = indicator1;
        percent = percent1;
        kind = kind1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                indicator.setProgress(percent, true);
                break;
        }
    }
}
