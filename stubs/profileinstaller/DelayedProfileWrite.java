package profileinstaller;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/** Stand-in for profileinstaller's delayed write: writes the app's profile. */
public final class DelayedProfileWrite implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedProfileWrite(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}
