package com.dradaza.browser.StandaloneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradaza.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveOfflineActivityTest {
    private SaveOfflineActivity open() {
        SaveOfflineActivity main = Robolectric.buildActivity(SaveOfflineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void tabsAndPagerMoveTogether() {
        SaveOfflineActivity main = open();
        main.bottomNav.setSelectedItemId(R.id.nav_create);
        assertEquals(1, main.viewPager.getCurrentItem());

        main.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_home, main.bottomNav.getSelectedItemId());
    }

    @Test
    public void backTwiceOnHomeLeavesOnceDoesNot() {
        SaveOfflineActivity main = open();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
