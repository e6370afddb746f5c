/*
 * Checks the first-login guide, which has four pages and four dots. Clicking the last page opens
 * MainActivity flagged as a login entry and finishes the guide, and a MainActivity built from that
 * intent stays open.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void firstLoginGuideLastPageOpensMain() {
        TestEnv.signIn("13800006001");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent().putExtra("is_first_in", true)).setup().get();
        assertEquals(4, guide.viewPager.getAdapter().getCount());
        assertEquals(4, guide.dotLayout.getChildCount());

        guide.viewPager.setCurrentItem(3);
        // Idling the main looper lets the pager lay out the page just selected before its children
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's children are only the pages it currently holds; only those with a click
        // listener are clicked, and the test expects that to start MainActivity.
        for (int i = 0; i < guide.viewPager.getChildCount(); i++) {
            View page = guide.viewPager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                page.performClick();
            }
        }
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("is_login_to_main", false));
        assertTrue(guide.isFinishing());
        assertFalse(Robolectric.buildActivity(MainActivity.class, main).setup().get().isFinishing());
    }
}
