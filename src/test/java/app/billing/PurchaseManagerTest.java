/*
 * Tests of PurchaseManager's owned-product checks and of the billing listener that fills its
 * static product list and the default preferences. Ownership is simulated with
 * BillingClientWrapper.setOwnedForTest, and queued billing callbacks are delivered by idling the
 * main looper.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.billingclient.BillingClientWrapper;
import app.listeners.ClientListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // productDetails is static and shared by all tests, so it is emptied before each one to
        // make the size checks start from zero.
        PurchaseManager.productDetails.clear();
    }

    @After
    public void unmark() {
        BillingClientWrapper.setOwnedForTest("upgrade_to_pro", false);
    }

    @Test
    public void nothingIsOwnedUntilATestMarksAProduct() {
        // Before the looper is idled nothing is owned and no product details have arrived.
        assertFalse(PurchaseManager.refreshProStatus(app));
        assertFalse(PurchaseManager.isAdsRemoved(app));
        // Idling delivers the billing callbacks that load the three products' details.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, PurchaseManager.productDetails.size());
        // Loaded details alone do not make any product owned.
        assertFalse(PurchaseManager.refreshProStatus(app));
        assertFalse(PurchaseManager.isAdsRemoved(app));

        BillingClientWrapper.setOwnedForTest("upgrade_to_pro", true);
        // Owning upgrade_to_pro makes refreshProStatus true and also counts as ads removed.
        assertTrue(PurchaseManager.refreshProStatus(app));
        assertTrue(PurchaseManager.isAdsRemoved(app));
    }

    @Test
    public void listenerAddsEachProductOnceAndRecordsOwnedPurchases() {
        BillingClientWrapper.setOwnedForTest("upgrade_to_pro", true);
        // Two clients, each with its own listener, deliver the same products twice, yet the size
        // check below still expects three: each product is added once.
        for (int i = 0; i < 2; i++) {
            BillingClientWrapper client = BillingHelper.createBillingClient(app);
            client.listener = new ClientListener(app);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, PurchaseManager.productDetails.size());
        assertEquals("upgrade_to_pro", PurchaseManager.productDetails.get(0).details.c);
        // An owned purchase is recorded in the default preferences under its product id, while
        // remove_ads, not owned, stays false.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("upgrade_to_pro", false));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("remove_ads", false));
    }
}
