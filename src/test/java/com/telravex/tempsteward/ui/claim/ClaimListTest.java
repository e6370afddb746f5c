/*
 * Checks the claim list against a claim filed through the stub server. After one claim is posted
 * on the user's insured policy, the list shows the policy title and the claim content. The row's
 * apply button leads through a dialog to the dialer. With CALL_PHONE denied, no permission is
 * requested and an ACTION_DIAL intent is started, which needs no call permission.
 */
package com.telravex.tempsteward.ui.claim;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClaimListTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void listsClaimsAndDialsHotlineWithoutCallPermission() throws Exception {
        JsonObject user = TestEnv.signIn("13800100021");
        postClaim(user.get("sessionId").getAsString(), boundPolicyId(user.get("userId").getAsString()), "肺炎住院");

        ClaimListActivity activity = Robolectric.buildActivity(ClaimListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.claim_rv);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 1);
        TestEnv.advance(100);
        View row = list.getChildAt(0);
        // The title is not part of the posted claim; it comes from the policy that the claim
        // points at.
        assertEquals("儿童意外保障", ((TextView) row.findViewById(R.id.item_title_tv)).getText().toString());
        assertEquals("肺炎住院", ((TextView) row.findViewById(R.id.item_content_tv)).getText().toString());

        TestEnv.click(row.findViewById(R.id.item_apply_btn));
        // Denial is set before the dialog's OK is pressed, so the test shows that the dial path
        // does not depend on the permission.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95511", dial.getDataString());
    }

    /**
     * Returns the id of the first server policy that belongs to the user and carries an
     * insureIdentity entry, or null when none does.
     */
    private static String boundPolicyId(String userId) {
        for (JsonElement p : TestEnv.server().dump().getAsJsonArray("policies")) {
            JsonObject o = p.getAsJsonObject();
            if (userId.equals(o.get("userId").getAsString()) && o.has("insureIdentity")) {
                return o.get("id").getAsString();
            }
        }
        return null;
    }

    /**
     * Builds the claim JSON by plain concatenation, so policyId and content must not contain
     * quotes or backslashes.
     */
    private static void postClaim(String session, String policyId, String content) throws Exception {
        String body = "{\"myInsureId\":\"" + policyId + "\",\"content\":\"" + content
                + "\",\"visitTime\":\"2026-01-02 10:00:00\",\"strList\":[],\"picList\":[]}";
        TestEnv.post(session, "FS/insure/modifyClaim", body);
    }
}
