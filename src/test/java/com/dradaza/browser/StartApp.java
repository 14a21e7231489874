/*
 * Runs the app as a user would meet it. It registers providers, WorkManager and optional
 * preferences, launches the launcher activity, then ticks the main looper in half-second steps,
 * each followed by step and screenshot. step and launch keep a stack of activity controllers that
 * plays the system back stack, and the waiting set marks callers expecting a result from the
 * activity above them. The run ends when the stack empties or the time runs out.
 */
package com.dradaza.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import device.FolderDocumentsProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start: README's start command runs this (it is not one of the tests). Robolectric
 * plays Android's part only: it makes the manifest's application, starts the manifest's launcher
 * activity, lets time pass for a user who waits, starts each activity the app asks for, hands
 * results back to the activity that asked, and answers the system folder picker with the device
 * storage stand-in. It saves a screenshot of each screen it reaches under target/screens/.
 * -Dstart.returning=true starts it as a returning user (the first run is over), -Dstart.seconds
 * sets how long the user waits (default 30).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    /**
     * The top of the back stack is the front of the deque (peek, pop, push); only the top is
     * resumed, and the others are stopped.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Controllers that started the activity above them for a result; step hands that result back
     * once the upper activity finishes.
     */
    private final Set<ActivityController<? extends Activity>> waiting = new HashSet<>();
    private final File screens = new File("target/screens");
    /**
     * Counts saved screenshots and numbers their files, so they sort in the order the screens were
     * reached.
     */
    private int shots;
    /**
     * Key of the last saved screen: activity name, plus pager page where there is one; its first
     * value matches no screen, so the first screen is always saved.
     */
    private String shown = "";

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FolderDocumentsProvider.class, FolderDocumentsProvider.AUTHORITY);
        // Picasso reads its context from its own provider, which a device starts from the manifest.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // On a device WorkManager starts from its manifest entry, which Robolectric does not run.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        if (Boolean.getBoolean("start.returning")) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstTimeUser", false).commit();
        }
        screens.mkdirs();
        // PNGs from an earlier run are deleted, so the folder holds only this run's screens.
        for (File old : screens.listFiles((dir, name) -> name.endsWith(".png"))) {
            old.delete();
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // setClassName pins the resolved activity, so launch can load its class from the intent's
        // component.
        launch(launcher.setClassName(app, info.activityInfo.name), false);
        int seconds = Integer.getInteger("start.seconds", 30);
        // Two ticks per second: the default 30 seconds gives 60 half-second ticks, unless the
        // stack empties first.
        for (int tick = 0; tick < seconds * 2 && !stack.isEmpty(); tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            step();
            screenshot();
        }
        System.out.println("Screens reached: " + shots + " (in " + screens.getAbsolutePath() + ")");
    }

    /** Starts, finishes and answers activities the way the system would. */
    private void step() throws Exception {
        Activity top = stack.peek().get();
        ShadowActivity shadow = shadowOf(top);
        // At most one started intent is handled per tick; any further one waits for the next step.
        Intent next = shadow.getNextStartedActivity();
        if (next != null) {
            ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
            // The intent counts as for-result only if the for-result record holds an intent that
            // filterEquals it; otherwise a result is never delivered.
            boolean forResult = asked != null && asked.intent.filterEquals(next);
            // The folder picker is answered at once with pickerAnswer's tree URI, and no activity
            // is built for it.
            if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(next.getAction())) {
                System.out.println("Folder picker: the user picks the device storage's top folder");
                shadow.receiveResult(next, Activity.RESULT_OK, FolderDocumentsProvider.pickerAnswer());
            } else if (next.getComponent() != null && next.getComponent().getPackageName().equals(top.getPackageName())) {
                launch(next, forResult);
            } else {
                System.out.println("Outside the app, not followed: " + next);
            }
        }
        // Activities that finished under the top one go; the top one hands its result back.
        stack.removeIf(c -> c != stack.peek() && c.get().isFinishing() && destroy(c));
        top = stack.peek().get();
        // Only one finished top is popped per tick; if the newly uncovered top has also finished,
        // it goes on a later tick.
        if (top.isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            destroy(done);
            if (!stack.isEmpty()) {
                // remove both tests for and clears the waiting mark, so a result is delivered only
                // once, with the finished activity's result code and data.
                if (waiting.remove(stack.peek())) {
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
                // The uncovered activity was stopped when it was covered, so it is restarted and
                // resumed, as on a device.
                stack.peek().restart().resume();
            }
        }
    }

    /**
     * Stops and destroys in lifecycle order, and returns true so it can sit inside removeIf's
     * predicate.
     */
    private boolean destroy(ActivityController<? extends Activity> controller) {
        controller.pause().stop().destroy();
        return true;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, boolean forResult) throws Exception {
        // The class is loaded by name from the component, and the cast is unchecked because only
        // activity intents reach here, from the launcher or from startActivity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Start " + type.getSimpleName());
        if (!stack.isEmpty()) {
            // The covered activity is paused and stopped before the new one is set up, as the
            // system does.
            stack.peek().pause().stop();
            if (forResult) {
                waiting.add(stack.peek());
            }
        }
        stack.push(Robolectric.buildActivity(type, intent).setup().visible());
    }

    /** Saves the top activity when what it shows has changed, after it has settled for a moment. */
    private void screenshot() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        Activity top = stack.peek().get();
        View pager = top.findViewById(R.id.viewPager);
        // Example: SplashActivityManager with its pager on page 1 gives
        // SplashActivityManager-page1; an activity without a ViewPager2 at R.id.viewPager gives
        // its class name alone.
        String now = top.getClass().getSimpleName() + (pager instanceof ViewPager2 ? "-page" + ((ViewPager2) pager).getCurrentItem() : "");
        if (now.equals(shown)) {
            return;
        }
        shown = now;
        // Half a second more lets animations and posted layout settle before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = top.getWindow().getDecorView();
        // A decor not yet laid out reports zero size, so the configured w360dp-h640dp at mdpi, 360
        // by 640 pixels, is used instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 360;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 640;
        // Measuring and laying out at exactly that size ensures the whole window is drawn into the
        // bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Example: the third screen reached, the splash on page 1, is saved as
        // 03-SplashActivityManager-page1.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shots, now));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot " + file);
    }
}
