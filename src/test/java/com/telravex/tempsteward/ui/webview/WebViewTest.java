/*
 * Checks that tapping the consultation entry on the first main-screen fragment opens
 * WebViewActivity, and that this page loads the consultation URL with the signed-in account's id
 * added. The test starts the test server and signs in. It then builds MainActivity, clicks the
 * entry, and builds the next screen from the Intent it captured.
 */
package com.telravex.tempsteward.ui.webview;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.constant.URLConstant;
import com.telravex.tempsteward.ui.main.MainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void homeConsultationOpensPageForAccount() {
        TestEnv.server();
        String accountId = TestEnv.signIn("13800110007").get("accountId").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.waitFor(() -> true);
        // Drops the activities MainActivity started during setup, so the next started activity
        // read below is the one the click starts.
        shadowOf(main).clearNextStartedActivities();
        ((Fragment) main.mList.get(0)).getView().findViewById(R.id.intelligent_medicine_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // The expected URL joins the account id with '&', so it assumes the constant already
        // carries a query string.
        assertEquals(URLConstant.URL_ZHINENG_WENYAO + "&accountId=" + accountId,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
