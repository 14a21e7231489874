/*
 * Robolectric tests of the create tab. One checks that the download button refuses an empty URL
 * before anything starts. The other checks that the cookies dialog parses "name=value" pairs into
 * the session's extras, leaving them untouched when it cannot read the text. Both drive the real
 * SaveOfflineActivity and reach the tab through its downloadTabFragment field.
 */
package app.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The create tab refuses a download without a URL; its cookies dialog. */
@RunWith(RobolectricTestRunner.class)
public class CrawlStartTest {

    @Test
    public void anEmptyUrlIsRefusedWithoutStarting() {
        SaveOfflineActivity activity = Robolectric.buildActivity(SaveOfflineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CreateDownloadFragment create = activity.downloadTabFragment;
        // A title is given, so the missing URL is the only reason left for the refusal.
        create.titleInput.setText("Site");
        create.urlInput.setText("");

        create.requireView().findViewById(R.id.download).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal shows as an error on the URL field itself.
        assertEquals("URL cannot be empty", create.urlInput.getError().toString());
        // The ongoing-downloads tab staying hidden shows that no download started.
        assertFalse(activity.bottomNav.getMenu().findItem(R.id.nav_ongoing_downloads).isVisible());
    }

    @Test
    public void theCookiesDialogReadsPairsAndKeepsTheExtrasOnTextItCannotRead() {
        SaveOfflineActivity activity = Robolectric.buildActivity(SaveOfflineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CreateDownloadFragment create = activity.downloadTabFragment;
        // Map.of is immutable, so it is copied into a HashMap, which the dialog can change.
        create.getSession().extras = new HashMap<>(Map.of("a", "1"));

        create.requireView().findViewById(R.id.view_cookies).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cookieInputEditText)).setText("b=2");
        // Text the dialog does not accept leaves the extras as they were and keeps the dialog open
        // for another try.
        dialog.findViewById(R.id.submitButton).performClick();
        assertEquals(Map.of("a", "1"), create.getSession().extras);
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.cookieInputEditText)).setText("a=1; token=x=y;");
        // Each pair splits at its first "=", so the value of token keeps its second "=" and
        // becomes "x=y".
        dialog.findViewById(R.id.submitButton).performClick();
        assertEquals(Map.of("a", "1", "token", "x=y"), create.getSession().extras);
    }
}
