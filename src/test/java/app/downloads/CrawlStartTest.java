package app.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 10, J7: the create tab refuses a download without a URL. */
@RunWith(RobolectricTestRunner.class)
public class CrawlStartTest {

    @Test
    public void anEmptyUrlIsRefusedWithoutStarting() {
        SaveOfflineActivity activity = Robolectric.buildActivity(SaveOfflineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CreateDownloadFragment create = activity.downloadTabFragment;
        create.titleInput.setText("Site");
        create.urlInput.setText("");

        create.requireView().findViewById(R.id.download).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("URL cannot be empty", create.urlInput.getError().toString());
        assertFalse(activity.bottomNav.getMenu().findItem(R.id.nav_ongoing_downloads).isVisible());
    }
}
