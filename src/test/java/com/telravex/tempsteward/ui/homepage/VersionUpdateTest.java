/*
 * Checks how the home screen answers the server's version check. An optional update offers a
 * download that can be skipped, a forced one disables skipping, and a matching version adds no
 * dialog. The second argument to HomeDriver picks the case. tearDown sets the stub server's
 * version code back to 0, the value under which no new dialog appears.
 */
package com.telravex.tempsteward.ui.homepage;

import android.content.Intent;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.widget.LoadingDialog;
import com.telravex.tempsteward.widget.VersionUpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    private HomeDriver app;

    @After
    public void tearDown() {
        app.close();
        TestEnv.server().setVersionCode(0);
    }

    /**
     * Waits until such a dialog exists, then looks it up again, because the wait only reports that
     * there is one.
     */
    private VersionUpdateDialog waitForDialog() {
        TestEnv.waitFor(() -> HomeDriver.shown(VersionUpdateDialog.class) != null);
        return HomeDriver.shown(VersionUpdateDialog.class);
    }

    @Test
    public void newerOptionalVersionOffersTheDownload() {
        app = new HomeDriver("13800120001", 1);
        VersionUpdateDialog dialog = waitForDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.no_update_tv).isEnabled());

        dialog.findViewById(R.id.update_now_tv).performClick();
        // The update button starts an ACTION_VIEW intent for the APK under the server's base URL,
        // so the download is left to whatever handles that intent.
        Intent download = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(TestEnv.server().baseUrl() + "FS/free/app.apk", download.getDataString());
    }

    @Test
    public void forcedVersionCannotBeSkippedAndSameVersionShowsNothing() {
        app = new HomeDriver("13800120002", 2);
        VersionUpdateDialog dialog = waitForDialog();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.findViewById(R.id.no_update_tv).isEnabled());
        // Closing the first home leaves its dialogs in Robolectric's list of shown dialogs; the
        // snapshot lets the next wait skip them.
        app.close();
        java.util.List<android.app.Dialog> earlier = new java.util.ArrayList<>(ShadowDialog.getShownDialogs());

        app = new HomeDriver("13800120003", 0);
        // every request of this home has answered once none of its loading dialogs is left showing
        TestEnv.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> !earlier.contains(d) && d instanceof LoadingDialog && d.isShowing()));
        // The only version dialog found is still the one from the forced case, so the third home
        // showed none of its own.
        assertSame(dialog, HomeDriver.shown(VersionUpdateDialog.class));
    }
}
