/*
 * Checks the policy details screen against an InsureDetails passed in its starting intent. It
 * covers the field rows, the link from the product name to the agreement page, and the claim
 * dialog that dials the hotline. The bean is filled by hand, so the fields need no server data.
 * The stub server supplies the base URL the agreement page must load.
 */
package com.telravex.tempsteward.ui.insuredetails;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.bean.InsureDetails;
import com.telravex.tempsteward.widget.ItemGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsurePolicyDetailsTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void showsPolicyFieldsOpensProductPageAndDialsHotline() {
        InsureDetails details = new InsureDetails();
        details.setInsureProductName("儿童意外保障");
        details.setCoverage(20000);
        details.setChildName("小明");
        details.setChildGender("男");
        details.setChildIdCard("110101201501010011");
        details.setChildBirthday("2015-01-01 00:00:00");
        details.setParentName("王芳");
        details.setParentIdCard("110101198801010027");
        details.setEmail("parent@example.com");
        details.setEffectiveTime("2025-01-01 00:00:00");
        details.setEndTime("2030-12-31 23:59:59");
        // The bean travels as an intent extra under insure_details, the key this screen reads it
        // from.
        Intent intent = new Intent(TestEnv.context(), InsurePolicyDetailsActivity.class).putExtra("insure_details", details);
        InsurePolicyDetailsActivity activity = Robolectric.buildActivity(InsurePolicyDetailsActivity.class, intent).setup().get();

        // The integer coverage shows as plain digits, and the date row joins start and end time
        // with no spaces.
        assertEquals("20000", text(activity, R.id.coverage_ig));
        assertEquals("小明", text(activity, R.id.child_name_ig));
        assertEquals("110101198801010027", text(activity, R.id.parent_id_card_ig));
        assertEquals("2025-01-01 00:00:00至2030-12-31 23:59:59", text(activity, R.id.insure_date_ig));

        // Tapping the product name row opens ProtocolActivity; building that activity from the
        // intent shows which page it loads.
        TestEnv.click(activity.findViewById(R.id.guarantee_product_name_ig).findViewById(R.id.item_layout));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), page.getComponent().getClassName());
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, page).setup().get();
        WebView web = protocol.findViewById(R.id.webView);
        assertEquals(TestEnv.server().baseUrl() + "FS/agreement/agreement.html", shadowOf(web).getLastLoadedUrl());

        // The claim button only opens a confirmation dialog; the dial intent starts when the
        // dialog's ok button is clicked.
        TestEnv.click(activity.findViewById(R.id.claim_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestEnv.click(dialog.findViewById(R.id.ok_btn));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95511", dial.getDataString());
    }

    /**
     * Reads the value text of the ItemGroup row with this id.
     */
    private static String text(InsurePolicyDetailsActivity activity, int id) {
        return ((ItemGroup) activity.findViewById(id)).getText();
    }
}
