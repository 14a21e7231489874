/*
 * Hosts the save-offline screen: a ViewPager2 with swiping off, switched by a bottom navigation
 * bar, with three fragments sharing one DownloadSession. The session sits in a static
 * AtomicReference, so each new instance of this activity reads the same session and tracker.
 * onCreate adds three listeners to the tracker and onDestroy removes exactly those. onCreate also
 * opens a folder picker when no storage tree is granted, and onActivityResult keeps the picked
 * folder's permission and stores its URI. Back presses are handled per tab, with a press-twice
 * exit and a confirm dialog while a download is unfinished.
 */
package com.dradaza.browser.StandaloneActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.Toast;

import handlers.PageChangeCallback;
import androidx.viewpager2.widget.ViewPager2;

import app.dispatch.BaseActivity;
import app.downloads.CreateDownloadFragment;
import app.downloads.DialogButtonListener;
import app.downloads.DialogClickHandler;
import app.downloads.DownloadCallback;
import app.downloads.DownloadProgressListener;
import app.review.ResetFlagRunnable;
import app.support.StorageHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.dradaza.browser.Application;
import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import download.DownloadListener;
import download.DownloadSession;
import download.DownloadTracker;

import handlers.ActivityCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import onboarding.OnboardingPagerAdapter;

public class SaveOfflineActivity extends BaseActivity {

    public OngoingDownloadLogsFragment ongoingLogsFragment;
    public CreateDownloadFragment downloadTabFragment;

    public PreviousDownloadsFragment previousDownloadsFragment;

    /**
     * Created once when the class loads and shared by every instance in the process.
     */
    public static final AtomicReference downloadStateRef =
            new AtomicReference<>(new DownloadSession());

    /**
     * Read when the activity is constructed, so an instance keeps the session the reference held
     * at that time.
     */
    public final DownloadSession downloadState = (DownloadSession) SaveOfflineActivity.downloadStateRef.get();
    public ViewPager2 viewPager;
    public BottomNavigationView bottomNav;
    /** This screen's listeners on the shared tracker, taken off again when it is destroyed. */
    public final ArrayList<DownloadListener> trackerListeners = new ArrayList<>();


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 28373 with RESULT_OK and a non-null URI is handled. A cancelled pick
        // keeps whatever URI was stored before.
        if (requestCode == 28373 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            int flags = data.getFlags();
            // Only the read and write grant bits from the returned intent are kept, because those
            // are the flags takePersistableUriPermission accepts.
            int takeFlags = flags & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getContentResolver().takePersistableUriPermission(uri, takeFlags);

            // The URI is stored as a string under "uri" in the default shared preferences.
            getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE)
                    .edit()
                    .putString("uri", uri.toString())
                    .apply();
        }
    }

    /**
     * Set on the first back press from the home tab when the sheet is not expanded, or from an
     * unlisted tab. A ResetFlagRunnable is posted 2000 ms later. A press while it is true pauses
     * the session and leaves.
     */
    public boolean backPressedOnce = false; // Track back press
    @Override
    public final void onBackPressed() {
      if(  backPressedOnce){
          downloadState.setPaused(true);
          super.onBackPressed(); // Continue with default behavior
          return;
      }

        int currentItemId = bottomNav.getSelectedItemId();

        // On home, an expanded search-engine sheet takes the back press: the WebView goes back
        // while it has history, and the sheet collapses only when it has none.
        if (currentItemId == R.id.nav_home) {
            NavigationView bottomSheetSearchEngine = findViewById(R.id.bottom_sheet_search_engine);
            BottomSheetBehavior<NavigationView> behavior = BottomSheetBehavior.from(bottomSheetSearchEngine);
            if(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                WebView mWebView= findViewById(R.id.webview);
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return;
            }else {

                backPressedOnce = true;

                Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new ResetFlagRunnable(this, 0), 2000);
            }
        } else if(currentItemId ==  R.id.nav_create) {
            bottomNav.setSelectedItemId( R.id.nav_home);
        } else if( currentItemId ==  R.id.nav_ongoing_downloads ){
            //Show alert Dialog , Really back press if user selects yes then downloadState.setPaused(true);
            // And finish activity
            if( !downloadState.finished ){

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                        .setTitle("Unfinished Download");
                builder.setMessage("The download still might be running, Do you wish to exit?");
                // Exit uses DialogClickHandler mode 2 bound to this activity, and Cancel uses
                // DialogButtonListener mode 6.
                builder.setPositiveButton("Exit", new DialogClickHandler(2, this));
                builder.setNegativeButton("Cancel", new DialogButtonListener(6));
                builder.show();

            } else {
                bottomNav.setSelectedItemId( R.id.nav_home);
            }
        } else {
            backPressedOnce = true; // Set flag to true on first back press
            Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new ResetFlagRunnable(this, 1), 2000); // Reset after 2 seconds
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application.applyEnglishLocale(this);
        setContentView(R.layout.activity_save_offline);
        setRequestedOrientation(getResources().getConfiguration().orientation);

        DownloadTracker tracker = downloadState.tracker;
        DownloadCallback activityCallback = new DownloadCallback(1, this);
        // Three listeners are added in order: the activity callback, the logs fragment's progress
        // listener, and the create fragment's callback. All three are recorded in trackerListeners
        // so onDestroy can remove them.
        tracker.listeners.add(activityCallback);

        OngoingDownloadLogsFragment logsFragment = new OngoingDownloadLogsFragment();
        logsFragment.hostActivity = this;
        // The logs fragment gets this activity and the shared session directly through its fields.
        logsFragment.downloadStore = downloadState;
        DownloadProgressListener listener = new DownloadProgressListener
                ( logsFragment, downloadState );

        downloadState.tracker.listeners.add(listener);
        ongoingLogsFragment = logsFragment;

        CreateDownloadFragment createFragment = new CreateDownloadFragment();
        createFragment.session = downloadState;
        DownloadCallback fragmentCallback = new DownloadCallback(0, createFragment);
        tracker.listeners.add(fragmentCallback);
        downloadTabFragment = createFragment;
        trackerListeners.addAll(List.of(activityCallback, listener, fragmentCallback));

        // The extra defaults to false when absent and is passed to PreviousDownloadsFragment as
        // its "isFirstTimeUser" argument.
        boolean isFirstTime = getIntent().getBooleanExtra("isFirstTimeUser", false);
        PreviousDownloadsFragment downloadsFragment = new PreviousDownloadsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFirstTimeUser", isFirstTime);
        downloadsFragment.setArguments(arguments);
        previousDownloadsFragment = downloadsFragment;


        // Without tree access the picker opens at once. Its result comes back through
        // onActivityResult with the picker's request code.
        if (!StorageHelper.hasTreeAccess(this)) {
            StorageHelper.openFolderPicker(SaveOfflineActivity.this);
            Toast.makeText(this, getString(R.string.please_select_a_location_to_store_file), Toast.LENGTH_LONG).show();

        }
        viewPager = findViewById(R.id.viewPager);
        bottomNav = findViewById(R.id.bottom_navigation);

        // Set up the ViewPager2 with an adapter
        viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(this, this, 1);

        // Keeps three pages on each side of the current one, so switching tabs does not rebuild
        // their fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setUserInputEnabled(false); // disble user swipe

        viewPager.setAdapter(pagerAdapter);


        // Tab selection goes to ActivityCallback mode 5.
        BottomNavigationView.OnItemSelectedListener onItemSelectedListener =  new ActivityCallback(5, this);
        bottomNav.setOnItemSelectedListener(onItemSelectedListener);
        // The ongoing-downloads tab starts hidden in the menu, though onBackPressed still handles
        // it when it is selected.
        bottomNav.getMenu().findItem(R.id.nav_ongoing_downloads).setVisible(false); // Hide menu item

        // Listen for page change events
        PageChangeCallback pageCallback = new PageChangeCallback(3, this);
        viewPager.registerOnPageChangeCallback(pageCallback);

    }

    @Override
    protected void onDestroy() {
        // Removes only this instance's three listeners. The shared session and tracker stay for
        // the next instance.
        downloadState.tracker.listeners.removeAll(trackerListeners);
        super.onDestroy();
    }

    /**
     * Pauses the shared session before leaving, then dismisses the dialog and goes through the
     * superclass back handling.
     */
    public static void onExitConfirmed(SaveOfflineActivity saveOfflineActivity, DialogInterface dialog) {
        saveOfflineActivity.downloadState.setPaused(true);
        dialog.dismiss();
        saveOfflineActivity.superOnBackPressed();
    }

    // Leaves the activity without the tab handling of onBackPressed
    private void superOnBackPressed() {
        super.onBackPressed();
    }


}
