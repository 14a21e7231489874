/*
 * Exercises SaveOfflineActivity, the main screen: a bottom navigation bar over a view pager, with
 * a home fragment holding an address field and a WebView. The tests check that tabs and pages
 * follow each other and that back needs two presses on home to leave. They check that saving the
 * shown page copies its cookies into the shared download state, and that a destroyed screen
 * removes the three listeners it added to the shared tracker. Finally they check how typed text is
 * loaded as a URL or sent as a search.
 */
package com.dradaza.browser.StandaloneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.dradaza.browser.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import download.DownloadSession;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SaveOfflineActivityTest {
    private SaveOfflineActivity open() {
        SaveOfflineActivity main = Robolectric.buildActivity(SaveOfflineActivity.class).setup().get();
        // Idling runs the work posted during setup, so the fragments and their views are ready
        // before the tests reach into them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void tabsAndPagerMoveTogether() {
        SaveOfflineActivity main = open();
        main.bottomNav.setSelectedItemId(R.id.nav_create);
        // nav_create is the second tab and must select page index 1.
        assertEquals(1, main.viewPager.getCurrentItem());

        main.viewPager.setCurrentItem(0);
        // Idling lets the page change reach the navigation bar before its selection is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_home, main.bottomNav.getSelectedItemId());
    }

    @Test
    public void backTwiceOnHomeLeavesOnceDoesNot() {
        SaveOfflineActivity main = open();
        // The first back press on home only arms the exit; the activity must not finish yet.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void savingTheShownPageCarriesItsCookies() {
        SaveOfflineActivity main = open();
        WebView webView = main.previousDownloadsFragment.requireView().findViewById(R.id.webview);
        // The pushed history entry gives the WebView a current URL, whose cookies the save action
        // reads.
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1/page.html");
        CookieManager.getInstance().setCookie("http://127.0.0.1/page.html", "a=1");
        // A value containing '=' checks that each cookie is split at its first '=' only: token=x=y
        // must become token -> x=y.
        CookieManager.getInstance().setCookie("http://127.0.0.1/page.html", "token=x=y");
        main.findViewById(R.id.save_website_extended_floating).performClick();
        assertEquals(Map.of("a", "1", "token", "x=y"), main.downloadState.extras);
    }

    @Test
    public void aClosedMainScreenLeavesNoListenersOnTheSharedTracker() {
        // downloadStateRef is static, so its tracker and listener list outlive any one activity;
        // counts are taken relative to what earlier code left there.
        List<?> listeners = ((DownloadSession) SaveOfflineActivity.downloadStateRef.get()).tracker.listeners;
        int before = listeners.size();
        ActivityController<SaveOfflineActivity> main = Robolectric.buildActivity(SaveOfflineActivity.class).setup();
        // Setup adds three listeners, and destroy must remove exactly those three.
        assertEquals(before + 3, listeners.size());
        main.destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    public void aTypedUrlIsLoadedAndAPlainWordBecomesASearch() {
        View home = open().previousDownloadsFragment.requireView();
        EditText url = home.findViewById(R.id.url);
        WebView webView = home.findViewById(R.id.webview);
        url.setText("http://127.0.0.1/page.html");
        url.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One second of looper time lets the typed URL load and the search-engine bottom sheet
        // finish expanding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("http://127.0.0.1/page.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(home.findViewById(R.id.bottom_sheet_search_engine)).getState());

        url.setText("offline pages");
        home.findViewById(R.id.ic_search).performClick();
        // Text with a space is not a URL, so the search icon builds a Google query with the space
        // encoded as '+'.
        assertEquals("https://www.google.com/search?q=offline+pages", shadowOf(webView).getLastLoadedUrl());
    }
}
