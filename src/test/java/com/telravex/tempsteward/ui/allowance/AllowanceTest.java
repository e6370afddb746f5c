/*
 * Follows an allowance claim from the Mine tab. The allowance list opens with two rows. Claiming
 * the first shows the official-account dialog after the WeChat auth step has stored a unionId for
 * the user. Confirming it gives the payout toast and turns that row to claimed. The test server
 * then holds status 1 only for this user's 体温监测关怀金 bounty.
 */
package com.telravex.tempsteward.ui.allowance;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.widget.GZHDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllowanceTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void mineAllowanceClaimGoesThroughWeChatAuthAndFollowCheck() {
        JsonObject user = TestEnv.signIn("13800100041");
        String userId = user.get("userId").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(TestEnv.mineTab(main).findViewById(R.id.ghj_tv));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AllowanceActivity.class.getName(), started.getComponent().getClassName());

        AllowanceActivity activity = Robolectric.buildActivity(AllowanceActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.allowance_rv);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TestEnv.advance(100);
        assertEquals("领取", status(list, 0));
        TestEnv.click(list.getChildAt(0));

        TestEnv.waitFor(() -> gzhDialog() != null);
        assertTrue(((TextView) gzhDialog().findViewById(R.id.content_tv)).getText().toString().startsWith("关怀金会通过"));
        // The unionId is read right after the dialog appears, so the auth step must already have
        // written it.
        assertTrue(user(userId).get("unionId").getAsString().startsWith("unionid_"));
        TestEnv.click(gzhDialog().findViewById(R.id.ok_tv));
        TestEnv.waitFor(() -> "关怀金已通过微信公众号发放到您的零钱".equals(ShadowToast.getTextOfLatestToast()));
        // Advances on each poll until the first row reads 已领取; the second row must still offer 领取.
        TestEnv.waitFor(() -> {
            TestEnv.advance(100);
            return "已领取".equals(status(list, 0));
        });
        assertEquals("领取", status(list, 1));
        for (JsonElement b : TestEnv.server().dump().getAsJsonArray("bounties")) {
            JsonObject o = b.getAsJsonObject();
            if (userId.equals(o.get("userId").getAsString())) {
                // For each bounty of this user, 体温监测关怀金 must be claimed with status 1, and every
                // other bounty must stay at 0.
                assertEquals(o.get("title").getAsString().equals("体温监测关怀金") ? "1" : "0", o.get("status").getAsString());
            }
        }
    }

    /**
     * Returns the first GZHDialog still showing, or null so waitFor can keep polling.
     */
    private static Dialog gzhDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof GZHDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static String status(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        // Null while the row is not laid out, which lets a poll retry instead of failing.
        return item == null ? null : ((TextView) item.findViewById(R.id.item_status_tv)).getText().toString();
    }

    private static JsonObject user(String userId) {
        for (JsonElement u : TestEnv.server().dump().getAsJsonArray("users")) {
            if (userId.equals(u.getAsJsonObject().get("userId").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }
}
