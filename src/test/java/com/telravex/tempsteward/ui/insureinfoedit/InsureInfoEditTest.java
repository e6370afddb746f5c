/*
 * Covers binding an insurance policy to a child and parent: the path from the policy list through
 * the agreement page to the edit screen, and the checks the edit screen makes before submitting.
 * Each test signs in its own phone and fills the form with fill. It then gets the SMS code the
 * stub server recorded for that phone and reads the policy back from the server dump with policy.
 * idBornOn builds ID numbers with a valid check character for a chosen birthday, so the age limits
 * can be tested on the day they change.
 */
package com.telravex.tempsteward.ui.insureinfoedit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.insurepolicyinfo.InsurePolicyInfoActivity;
import com.telravex.tempsteward.ui.insureprotocol.InsuranceProtocolActivity;
import com.telravex.tempsteward.widget.ItemGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsureInfoEditTest {

    /**
     * A well-formed ID; its check character is worked through at idBornOn.
     */
    private static final String CHILD_ID = "110101201501010011";
    private static final String PARENT_ID = "110101198801010027";

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void agreementThenChildAndParentBindThePolicy() {
        String phone = "13800100011";
        TestEnv.signIn(phone);
        InsurePolicyInfoActivity policies = Robolectric.buildActivity(InsurePolicyInfoActivity.class).setup().get();
        // The user starts with a policy waiting to be bound, which shows as the no_bind layout.
        TestEnv.waitFor(() -> policies.findViewById(R.id.no_bind_layout).getVisibility() == View.VISIBLE);
        TestEnv.click(policies.findViewById(R.id.bind_btn));
        Intent started = shadowOf(policies).getNextStartedActivity();

        InsuranceProtocolActivity protocol = Robolectric.buildActivity(InsuranceProtocolActivity.class, started).setup().get();
        WebView web = protocol.findViewById(R.id.webView);
        assertEquals(TestEnv.server().baseUrl() + "FS/agreement/agreement.html", shadowOf(web).getLastLoadedUrl());
        View agree = protocol.findViewById(R.id.agree_btn);
        // The agreement box starts ticked: the first tap unticks it and disables agree, and the
        // second ticks it again.
        TestEnv.click(protocol.findViewById(R.id.check_iv));
        assertFalse(agree.isEnabled());
        TestEnv.click(protocol.findViewById(R.id.check_iv));
        TestEnv.click(agree);
        Intent edit = shadowOf(protocol).getNextStartedActivity();
        assertEquals(InsureInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The agreement page passes the policy id on, and the bound policy is looked up by that id
        // at the end.
        String policyId = edit.getStringExtra("insureId");

        InsureInfoEditActivity activity = open(edit);
        fill(activity, "小红", CHILD_ID, "李雷", PARENT_ID, "li@example.com", phone);
        TestEnv.click(activity.findViewById(R.id.get_verify_code_tv));
        // Waits until the send succeeds, so the server holds a code for this phone before it is
        // read back.
        TestEnv.waitFor(() -> "发送短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.verify_code_edt)).setText(TestEnv.server().lastCode(phone));
        TestEnv.click(activity.findViewById(R.id.submit_bind_btn));
        TestEnv.waitFor(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        JsonObject policy = policy(policyId);
        // The child's ID is stored as insureIdentity and the parent's as insuredIdentity.
        assertEquals(CHILD_ID, policy.get("insureIdentity").getAsString());
        assertEquals(PARENT_ID, policy.get("insuredIdentity").getAsString());
        assertEquals("li@example.com", policy.get("email").getAsString());

        InsurePolicyInfoActivity again = Robolectric.buildActivity(InsurePolicyInfoActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.insure_policy_rv);
        // After binding, the list shows two rows and the unbound banner is hidden.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, again.findViewById(R.id.no_bind_layout).getVisibility());
    }

    @Test
    public void ageIdAndEmailRulesStopTheSubmitUntilAllHold() {
        String phone = "13800100012";
        String userId = TestEnv.signIn(phone).get("userId").getAsString();
        String policyId = null;
        // Picks this user's policy that has no insureIdentity yet; if several match, the last one
        // found wins.
        for (JsonElement p : TestEnv.server().dump().getAsJsonArray("policies")) {
            if (userId.equals(p.getAsJsonObject().get("userId").getAsString()) && !p.getAsJsonObject().has("insureIdentity")) {
                policyId = p.getAsJsonObject().get("id").getAsString();
            }
        }
        Intent edit = new Intent(TestEnv.context(), InsureInfoEditActivity.class).putExtra("insureId", policyId);
        InsureInfoEditActivity activity = open(edit);
        ((EditText) activity.findViewById(R.id.phone_edt)).setText(phone);
        TestEnv.click(activity.findViewById(R.id.get_verify_code_tv));
        TestEnv.waitFor(() -> "发送短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.verify_code_edt)).setText(TestEnv.server().lastCode(phone));

        // Someone born 18 years ago today is already 18, while a birthday one day later is still
        // 17. Both are taken from today's date, so the edges hold on any day the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -18);
        String eighteenToday = idBornOn(day);
        day.add(Calendar.DAY_OF_MONTH, 1);
        String eighteenTomorrow = idBornOn(day);
        // Same digits with a different last character, so only the check character is wrong.
        String badCheck = CHILD_ID.substring(0, 17) + (CHILD_ID.charAt(17) == '1' ? '2' : '1');

        // Each case breaks one rule and keeps the others valid. The last case uses a 17-year-old
        // child and an 18-year-old parent, so only the email fails.
        assertToast(activity, "子女年龄不能高于18周岁", eighteenToday, PARENT_ID, "li@example.com");
        assertToast(activity, "请输入子女的有效的身份证号码", badCheck, PARENT_ID, "li@example.com");
        // The 17-year-old child passes here, while the same ID used for the parent is too young.
        assertToast(activity, "父母年龄不能低于18周岁", eighteenTomorrow, eighteenTomorrow, "li@example.com");
        assertToast(activity, "请输入有效的邮箱地址", eighteenTomorrow, eighteenToday, "li@example");

        // Turning 18 today counts as 18 for both rules: the child one day short of it and the
        // parent born today 18 years ago are accepted.
        fill(activity, "小红", eighteenTomorrow, "李雷", eighteenToday, "li@example.com", phone);
        TestEnv.click(activity.findViewById(R.id.submit_bind_btn));
        TestEnv.waitFor(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(eighteenTomorrow, policy(policyId).get("insureIdentity").getAsString());
        assertEquals(eighteenToday, policy(policyId).get("insuredIdentity").getAsString());
    }

    /** A failed check leaves the policy unbound; the final valid submit would fail had any of these been sent. */
    private static void assertToast(InsureInfoEditActivity activity, String toast, String childId, String parentId, String email) {
        fill(activity, "小红", childId, "李雷", parentId, email, ((EditText) activity.findViewById(R.id.phone_edt)).getText().toString());
        TestEnv.click(activity.findViewById(R.id.submit_bind_btn));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds an 18-digit ID from a fixed prefix, the birthday as yyyyMMdd and a fixed sequence,
     * then appends the check character. The first 17 digits are multiplied by the weights and
     * summed, and the sum mod 11 indexes the check table. For CHILD_ID the products add up to 66,
     * and 66 mod 11 is 0; index 0 gives 1, its last character.
     */
    private static String idBornOn(Calendar day) {
        String body = "110101" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day.getTime()) + "003";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /** Opens the edit screen and waits until its policy has loaded (the loading dialog closes). */
    private static InsureInfoEditActivity open(Intent edit) {
        InsureInfoEditActivity activity = Robolectric.buildActivity(InsureInfoEditActivity.class, edit).setup().get();
        // Assumes the latest dialog is this screen's loading dialog, so its closing means the
        // policy has loaded.
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /**
     * Sets every form field, phone included, so each call replaces all earlier input.
     */
    static void fill(InsureInfoEditActivity activity, String child, String childId, String parent, String parentId,
                     String email, String phone) {
        ((ItemGroup) activity.findViewById(R.id.insured_person_name)).setText(child);
        ((ItemGroup) activity.findViewById(R.id.id_card_ig)).setText(childId);
        ((ItemGroup) activity.findViewById(R.id.parent_name_ig)).setText(parent);
        ((ItemGroup) activity.findViewById(R.id.parent_id_card_ig)).setText(parentId);
        ((ItemGroup) activity.findViewById(R.id.insured_person_email)).setText(email);
        ((EditText) activity.findViewById(R.id.phone_edt)).setText(phone);
    }

    /**
     * Returns the server's policy with this id, or null when none has it.
     */
    static JsonObject policy(String id) {
        for (JsonElement p : TestEnv.server().dump().getAsJsonArray("policies")) {
            if (id.equals(p.getAsJsonObject().get("id").getAsString())) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }
}
