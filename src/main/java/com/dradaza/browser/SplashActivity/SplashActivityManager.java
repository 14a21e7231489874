/*
 * Runs the splash screen. On creation it reads a stored first-run flag and, for returning users,
 * checks for an app update. It then schedules two daily background workers, sets crash-report
 * keys, and loads remote config defaults from stored preferences. Last it fetches and activates
 * remote values, with the completion listener tied to this activity's lifecycle. A ViewPager2
 * shows two pages on a first run and one page otherwise, with swiping turned off. Results from
 * screens started from here arrive in onActivityResult, which either posts navigateRunnable or,
 * after the review screen, may open billing as decided by shouldShowBillingScreen.
 */
package com.dradaza.browser.SplashActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.ArrayMap;
import android.util.Log;

import remoteconfig.ConfigSettings;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.dispatch.BaseActivity;
import app.model.RemoteConfigHelper;

import platform.AppRegistry;

import app.billing.BillingHelper;
import app.billing.PurchaseManager;
import app.billingclient.BillingClientWrapper;
import app.products.ProductEntry;

import playcore.PlayCoreHelpers;
import com.dradaza.browser.Application;
import com.dradaza.browser.BillingManager.BillingActivity;
import com.dradaza.browser.R;
import com.dradaza.browser.WorkBackgroundHandler.ReviewNotification;
import com.dradaza.browser.WorkBackgroundHandler.UpdateCheckerWorker;

import config.ConfigContainer;
import config.ConfigFetchHandler;
import config.ConfigMetadataClient;

import continuations.FetchRequest;
import continuations.ProcessCallback;

import crash.ErrorReporter;

import executors.DirectExecutor;

import remoteconfig.SetConfigSettingsTask;

import handlers.ActivityCallback;
import handlers.ActivityInitializer;

import appupdate.AppUpdateManager;

import lifecycle.SupportLifecycleFragment;

import listeners.CompletionListener;

import onboarding.SplashNavigationRunnable;
import onboarding.SplashPagerAdapter;

import remoteconfig.ActivateContinuation;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigComponent;

import task.Task;

import taskapi.SimpleExecutor;

import taskcore.StopCallbackHolder;

import tasks.OnCompleteListener;
import tasks.TaskConstants;
import tasks.TaskListenerDispatcher;

import taskutil.ExecutorUtils;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivityManager extends BaseActivity {


    /**
     * Starts true and is overwritten in onCreate from the stored "isFirstTimeUser" preference.
     * While it is true, shouldShowBillingScreen returns false, so a first-launch user never gets
     * billing from the review result.
     */
    public boolean isFirstTimeUser=true;

    /**
     * Created in onCreate with mode 0, before any activity result can arrive. Each handled result
     * in onActivityResult posts it 100 ms later.
     */
    public SplashNavigationRunnable navigateRunnable;

    /**
     * Cleared in onActivityResult just before each navigation post. It stays unchanged when the
     * billing screen is launched instead.
     */
    public boolean isNavigationPending;

    public boolean activitySwitched;
    /**
     * Three request codes continue the splash flow. 2833 and 9383 post navigation directly. 2673,
     * the code ReviewUs.start launches with, goes to BillingActivity when shouldShowBillingScreen
     * is true and to navigation otherwise. Each post uses a new Handler with a 100 ms delay. Any
     * other code does nothing beyond the super call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("SplashActivityManager", "onActivityResult Request Code : "+requestCode);
        if(requestCode == 2833){
            isNavigationPending = false;
            new Handler().postDelayed(navigateRunnable,100);
        } else if(2673 == requestCode){
            // When billing is launched, navigation is not posted here, so leaving the splash
            // depends on what happens after the billing screen.
            if(shouldShowBillingScreen(this)){
                BillingActivity.launch(this);
            } else {
                isNavigationPending = false;
                new Handler().postDelayed(navigateRunnable,100);
            }
        }
        // This is a separate if rather than part of the chain above, but the codes differ, so at
        // most one navigation is posted per result.
        if(9383 == requestCode){
            isNavigationPending = false;
            new Handler().postDelayed(navigateRunnable,100);
        }
    }

    /**
     * The steps run in order. First comes the flag read, then the update check and workers, then
     * the crash keys. After those come config setup, defaults, settings, fetch and activation,
     * lifecycle binding, and finally the pager. The first-run flag is written as false only at the
     * end, so everything above still sees the old value.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application.applyEnglishLocale(this);
        setContentView(R.layout.activity_splash);

        SharedPreferences sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
        // The stored flag defaults to true when absent, so a fresh install counts as a first-time
        // user.
        isFirstTimeUser= sharedPreferences.getBoolean("isFirstTimeUser", true);

        if (!isFirstTimeUser) {
            // The update check runs only for returning users. A ProcessCallback listener is queued
            // directly on the info task to run on TaskConstants.executor, and flushIfComplete is
            // then called on that task.
            AppUpdateManager fiClient =  PlayCoreHelpers.createAppUpdateManager(this);
            Task idTokenTask = fiClient.getAppUpdateInfo();
            ProcessCallback processCallback = new ProcessCallback(this,22, fiClient);
            SimpleExecutor executor = TaskConstants.executor;
            idTokenTask.listenerQueue.add(new TaskListenerDispatcher((Executor) executor, (OnCompleteListener) processCallback));
            idTokenTask.flushIfComplete();
        }

        // Each worker repeats once a day. With KEEP and a unique name, a worker already enqueued
        // under that name is left as it is, so running this on every launch does not reset its
        // schedule.
        PeriodicWorkRequest updateCheckerWorker = new PeriodicWorkRequest.Builder(UpdateCheckerWorker.class, 1, TimeUnit.DAYS).build();
        WorkManager.getInstance(SplashActivityManager.this).enqueueUniquePeriodicWork("updateCheckerWorker", ExistingPeriodicWorkPolicy.KEEP, updateCheckerWorker );


        PeriodicWorkRequest  reviewNotificationWorker = new PeriodicWorkRequest.Builder(ReviewNotification.class, 1, TimeUnit.DAYS).build();
        WorkManager.getInstance(SplashActivityManager.this).enqueueUniquePeriodicWork("review_channel", ExistingPeriodicWorkPolicy.KEEP, reviewNotificationWorker );

        // The three usage keys are reset to false at each launch. Country, first-run state and
        // whether the previous run crashed are recorded alongside them.
        ErrorReporter.getInstance().setCustomKey("BillingActivityShown", false);
        ErrorReporter.getInstance().setCustomKey("UsedViewDownloadedWebsite", false);
        ErrorReporter.getInstance().setCustomKey("UsedLocalImageAndVideoViewer", false);
        ErrorReporter.getInstance().core.setCustomKey("Country", Locale.getDefault().getCountry());
        ErrorReporter.getInstance().setCustomKey("isFirstTimeUser", isFirstTimeUser);
        ErrorReporter.getInstance().setCustomKey("didCrashOnPreviousExecution", ErrorReporter.getInstance().core.didCrashOnPreviousExecution);

        Log.d(RemoteConfigHelper.TAG, "INIT");
        AtomicReference<RemoteConfig> remoteConfigRef = RemoteConfigHelper.CONFIG_REF;
        AppRegistry serviceApp = AppRegistry.getInstance();
        // The registry is made active before its components map is read for the
        // RemoteConfigComponent.
        serviceApp.ensureActive();
        // RemoteConfigHelper.CONFIG_REF is filled here. shouldShowBillingScreen and the steps below
        // read it, so they rely on this line having run.
        remoteConfigRef.set(((RemoteConfigComponent) serviceApp.components.get(RemoteConfigComponent.class)).getDefault());
        RemoteConfig remoteConfig = remoteConfigRef.get();

        // Remote config defaults, mostly taken from the stored preferences
        ArrayMap defaults = new ArrayMap<>();
        defaults.put("appInitialURL", "https://www.google.com/");
        // Every default except the start URL comes from RemoteConfigHelper.getPreferences, with
        // the literal as fallback. For example, with nothing stored, isBannerAdsEnabled is true
        // and isInterstitialAdsEnabled is false.
        defaults.put("isBannerAdsEnabled", RemoteConfigHelper.getPreferences(this).getBoolean("isBannerAdsEnabled", true));
        defaults.put("isInterstitialAdsEnabled", RemoteConfigHelper.getPreferences(this).getBoolean("isInterstitialAdsEnabled", false));
        defaults.put("isAppOpenAdEnabled", RemoteConfigHelper.getPreferences(this).getBoolean("isAppOpenAdEnabled", false));
        defaults.put("shouldShowBillingOnSplashScreen", RemoteConfigHelper.getPreferences(this).getBoolean("shouldShowBillingOnSplashScreen", true));
        defaults.put("shouldAskForReviewOnSplashScreen",
                RemoteConfigHelper.getPreferences(this).getBoolean("shouldAskForReviewOnSplashScreen", false));

        // The defaults are stored as strings
        HashMap stringDefaults = new HashMap<>();
        // Each value becomes a string. Byte arrays are decoded with the platform charset and
        // everything else goes through toString, so Boolean true becomes "true".
        for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                stringDefaults.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                stringDefaults.put((String) entry.getKey(), value.toString());
            }
        }
        try {
            Date fetchTime = ConfigContainer.DEFAULT_FETCH_TIME;
            JSONArray emptyArray = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            JSONObject configValues = new JSONObject(stringDefaults);
            // The string map is wrapped as JSON in a ConfigContainer with the default fetch time,
            // an empty array, an empty object and 0L, then put into the defaults cache. If the
            // JSON fails, the error is logged and onCreate carries on without defaults.
            ConfigContainer defaultsContainer = new ConfigContainer(configValues, fetchTime, emptyArray, emptyObject, 0L);
            remoteConfig.defaultsCache.put(defaultsContainer).onSuccessTask(DirectExecutor.INSTANCE, new CompletionListener(9));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            ExecutorUtils.forResult(null);
        }

        // Fetch without a minimum interval
        RemoteConfig settingsConfig = RemoteConfigHelper.CONFIG_REF.get();
        ConfigSettings settingsBuilder = new ConfigSettings();
        // A 0-second minimum interval is built into ConfigSettings and applied by
        // SetConfigSettingsTask on the config's own executor.
        settingsBuilder.minimumFetchIntervalInSeconds = 0L;
        ConfigSettings settings = new ConfigSettings(settingsBuilder);
        ExecutorUtils.call(new SetConfigSettingsTask(settingsConfig, 2, settings), settingsConfig.executor);

        // Fetch and activate the remote values
        RemoteConfig fetchConfig = RemoteConfigHelper.CONFIG_REF.get();
        ConfigFetchHandler fetchHandler = fetchConfig.fetchHandler;
        ConfigMetadataClient metadataClient = fetchHandler.metadataClient;
        // The fetch reads its interval from the metadata client's stored prefs, falling back to
        // DEFAULT_MINIMUM_FETCH_INTERVAL when none is stored.
        long minimumFetchInterval = metadataClient.prefs.getLong("minimum_fetch_interval_in_seconds",
                ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL);
        // The handler's custom headers are copied, so the fetch-type header is added only to this
        // request's map.
        HashMap fetchHeaders = new HashMap<>(fetchHandler.customHeaders);
        fetchHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task cachedConfigTask = fetchHandler.fetchedCache.get();
        FetchRequest fetchRequest = new FetchRequest(fetchHandler, minimumFetchInterval, fetchHeaders);
        // The chain runs in this order: the cached fetched config, then FetchRequest on the fetch
        // handler's executor, then CompletionListener(10), then ActivateContinuation on the config
        // executor. Only a successful step passes on to onSuccessTask.
        Task fetchTask = cachedConfigTask.continueWithTask(fetchHandler.executor, fetchRequest)
                .onSuccessTask(DirectExecutor.INSTANCE, new CompletionListener(10));
        Task activateTask = fetchTask.onSuccessTask(fetchConfig.executor, new ActivateContinuation(fetchConfig));
        ActivityCallback completeListener = new ActivityCallback(4, this);
        SimpleExecutor mainThreadExecutor = TaskConstants.executor;
        // ActivityCallback(4) receives the activation result on TaskConstants.executor. The same
        // registration object is also handed to the stop callback below.
        TaskListenerDispatcher registration = new TaskListenerDispatcher(mainThreadExecutor, completeListener);
        activateTask.listenerQueue.register(registration);

        // Bind the completion listener to this activity's lifecycle
        WeakHashMap fragmentsByActivity = SupportLifecycleFragment.fragmentsByActivity;
        // A lifecycle fragment is looked up first in the weak per-activity cache, then by tag in
        // the fragment manager. A new headless one is added only if neither is found live. The
        // fragment is then cached by weak reference, so neither the activity nor the fragment is
        // kept alive by the map.
        Reference reference = (WeakReference) fragmentsByActivity.get(this);
        SupportLifecycleFragment lifecycleFragment;
        if (reference == null || (lifecycleFragment = (SupportLifecycleFragment) reference.get()) == null) {
            try {
                lifecycleFragment = (SupportLifecycleFragment) getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // A fragment of another type under this tag is treated as an error, not replaced.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
                lifecycleFragment = new SupportLifecycleFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .add(lifecycleFragment, "SupportLifecycleFragmentImpl")
                        .commitAllowingStateLoss();
            }
            fragmentsByActivity.put(this, new WeakReference<>(lifecycleFragment));
        }
        // An existing StopCallbackHolder under "TaskOnStopCallback" is reused. The registration is
        // added weakly while holding the list's own lock.
        StopCallbackHolder stopCallback = (StopCallbackHolder) lifecycleFragment.getCallbackOrNull(StopCallbackHolder.class, "TaskOnStopCallback");
        if (stopCallback == null) {
            stopCallback = new StopCallbackHolder(lifecycleFragment);
        }
        synchronized (stopCallback.listeners) {
            stopCallback.listeners.add(new WeakReference(registration));
        }
        // flushIfComplete is called only after the listener and its stop hook are in place. The
        // failure listener, CompletionListener(11), is added afterwards on the main-thread
        // executor.
        activateTask.flushIfComplete();
        activateTask.addOnFailureListener(mainThreadExecutor, new CompletionListener(11));
        ActivityInitializer.initialize(this);

        // Set up the ViewPager2 with an adapter
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        navigateRunnable = new SplashNavigationRunnable(this, 0);

        // The adapter gets 2 pages on a first run and 1 otherwise. On a first run both pages are
        // kept alive, and SplashNavigationRunnable mode 1 is posted after 15000 ms, separate from
        // navigateRunnable.
        viewPager.setAdapter(new SplashPagerAdapter(this,this, viewPager, isFirstTimeUser ? 2 : 1));

        if(isFirstTimeUser) {
            viewPager.setOffscreenPageLimit(2);
            new Handler().postDelayed(new SplashNavigationRunnable(this,1), 15000);
        }

        viewPager.setUserInputEnabled(false); // disble user swipe

        // Edit and apply changes to SharedPreferences
        sharedPreferences.edit().putBoolean("isFirstTimeUser", false).apply();

    }


    /**
     * Returns true only when all of these hold: the remote flag shouldShowBillingOnSplashScreen is
     * on, neither pro nor ad removal is owned, no product in productDetails has purchase state 3,
     * and the user is not first-time. For example, with the flag on, nothing bought and a
     * returning user, the result is true. The billing client is fetched before any check, so it is
     * obtained even on an early false. It reads RemoteConfigHelper.CONFIG_REF, so onCreate must
     * have set it.
     */
    public final boolean shouldShowBillingScreen(Context context) {
        BillingClientWrapper mBillingConnector = BillingHelper.getBillingClient(context);
        if (!((RemoteConfig) RemoteConfigHelper.CONFIG_REF.get()).getBoolean("shouldShowBillingOnSplashScreen"))
            return false;
        // The non-short-circuit | means refreshProStatus and isAdsRemoved are both always called.
        if (PurchaseManager.refreshProStatus(context) | PurchaseManager.isAdsRemoved(context))
        {
            Log.d("SplashActivityManager", "(SubscriptionManager.isUpgradedToPro(mContext) | SubscriptionManager.isRemovedAdsPurchased(mContext))");
            return false;
        }
        for(ProductEntry productInfo: PurchaseManager.productDetails){
            // 3 means the product is purchased
            if (mBillingConnector.getPurchaseState(productInfo) == 3)
            {
                Log.d("SplashActivityManager", "mBillingConnector.isPurchased(productInfo) == PurchasedResult.YES");
                return false;
            }
        }
        if (isFirstTimeUser)
        {
            Log.d("SplashActivityManager", "isFirstTimeUser");
            return false;
        }
        return true;
    }



}
