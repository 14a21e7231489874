/*
 * Opens BillingActivity and expects the button holder to list two store products. It taps the
 * first row, lets the main looper run what the tap posted, then checks that neither pro status nor
 * ad removal was granted and that the screen stays open.
 */
package com.dradaza.browser.BillingManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import app.billing.PurchaseManager;

import com.dradaza.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    @Test
    public void listsTheStoreProductsAndATapEndsUnpaid() {
        shadowOf(Looper.getMainLooper()).idle();
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class).setup().get();
        LinearLayout rows = billing.findViewById(R.id.button_holder);
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(0).performClick();
        // The purchase flow answers through posted main-looper work, so idling must come before
        // the status checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PurchaseManager.refreshProStatus(billing));
        assertFalse(PurchaseManager.isAdsRemoved(billing));
        assertFalse(billing.isFinishing());
    }
}
