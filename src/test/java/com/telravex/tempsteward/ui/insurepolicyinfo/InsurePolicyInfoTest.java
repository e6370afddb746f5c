/*
 * Walks from the main screen's mine tab to the policy list and checks what the list shows for a
 * user with one bound policy and one waiting to be bound. It checks the banner, the bound row, the
 * bind button carrying the unbound policy's id, and the details opened from the row. The expected
 * id comes from the stub server's dump, not from the screen.
 */
package com.telravex.tempsteward.ui.insurepolicyinfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.bean.InsureDetails;
import com.telravex.tempsteward.ui.insuredetails.InsurePolicyDetailsActivity;
import com.telravex.tempsteward.ui.insureprotocol.InsuranceProtocolActivity;
import com.telravex.tempsteward.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsurePolicyInfoTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void mineOpensPoliciesWithBannerBindButtonAndBoundRows() {
        String userId = TestEnv.signIn("13800100001").get("userId").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = TestEnv.mineTab(main);
        TestEnv.click(mine.findViewById(R.id.bz_tv));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(InsurePolicyInfoActivity.class.getName(), started.getComponent().getClassName());

        InsurePolicyInfoActivity activity = Robolectric.buildActivity(InsurePolicyInfoActivity.class, started).setup().get();
        // The no_bind layout shows once the list has loaded, so the test waits on it before
        // reading the screen.
        TestEnv.waitFor(() -> activity.findViewById(R.id.no_bind_layout).getVisibility() == View.VISIBLE);
        assertEquals("当前有份保障待领取!", ((TextView) activity.findViewById(R.id.hint_tv)).getText().toString());
        // Lets pending work on the test clock run before the rows are counted.
        TestEnv.advance(100);
        RecyclerView list = activity.findViewById(R.id.insure_policy_rv);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("被保险人:小明", ((TextView) row.findViewById(R.id.item_name_tv)).getText().toString());

        TestEnv.click(activity.findViewById(R.id.bind_btn));
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(InsuranceProtocolActivity.class.getName(), bind.getComponent().getClassName());
        // The bind button carries the id of this user's unbound policy, taken from the server
        // dump.
        assertEquals(unboundPolicyId(userId), bind.getStringExtra("insureId"));

        // Tapping the bound row hands its full details to the details screen as a serializable
        // extra.
        TestEnv.click(row);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(InsurePolicyDetailsActivity.class.getName(), details.getComponent().getClassName());
        InsureDetails d = (InsureDetails) details.getSerializableExtra("insure_details");
        assertEquals("儿童意外保障", d.getInsureProductName());
        assertEquals("110101201801010011", d.getChildIdCard());
        assertEquals("王芳", d.getParentName());
    }

    /**
     * Returns the first policy of this user with no insureIdentity, or null when all of them are
     * bound.
     */
    private static String unboundPolicyId(String userId) {
        for (JsonElement p : TestEnv.server().dump().getAsJsonArray("policies")) {
            JsonObject o = p.getAsJsonObject();
            if (userId.equals(o.get("userId").getAsString()) && !o.has("insureIdentity")) {
                return o.get("id").getAsString();
            }
        }
        return null;
    }
}
