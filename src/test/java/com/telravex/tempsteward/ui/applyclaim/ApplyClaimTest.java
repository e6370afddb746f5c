/*
 * Tests completing an insurance claim. postClaim files an empty claim for the signed-in user's
 * bound policy, and open builds ApplyClaimActivity for it. takePhoto and tapCell answer the photo
 * grid's camera and viewer intents. One test tags a symptom, types a diagnosis, takes six photos,
 * deletes one and saves, then checks the stored claim and its files. The other checks that save is
 * refused without a symptom or diagnosis or with under five photos, and that the grid stops at
 * nine.
 */
package com.telravex.tempsteward.ui.applyclaim;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.plusimg.PlusImageActivity;
import com.telravex.tempsteward.ui.takephotosample.TakePhotoSampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyClaimTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void tagsDiagnosisAndFivePhotosStoreTheClaim() throws Exception {
        String phone = "13800100031";
        JsonObject user = TestEnv.signIn(phone);
        String policyId = boundPolicyId(user.get("userId").getAsString());
        String claimId = postClaim(user.get("sessionId").getAsString(), policyId);
        ApplyClaimActivity activity = open(claimId, policyId);
        FlexboxLayout tags = activity.findViewById(R.id.flexboxLayout);
        ((CheckBox) tags.getChildAt(1).findViewById(R.id.item_symptom_cb)).setChecked(true);
        ((EditText) activity.findViewById(R.id.diagnose_result_edt)).setText("发热三天");

        // Six photos, at positions 0 to 5, so deleting one leaves five, the minimum for saving.
        for (int i = 0; i < 6; i++) {
            takePhoto(activity, i);
        }
        TestEnv.click(activity.findViewById(R.id.take_photo_sample_tv));
        Intent sample = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakePhotoSampleActivity.class.getName(), sample.getComponent().getClassName());
        // The sample screen only needs to start without failing.
        Robolectric.buildActivity(TakePhotoSampleActivity.class, sample).setup();

        ShadowActivity.IntentForResult view = tapCell(activity, 0);
        assertEquals(PlusImageActivity.class.getName(), view.intent.getComponent().getClassName());
        PlusImageActivity plus = Robolectric.buildActivity(PlusImageActivity.class, view.intent).setup().get();
        TestEnv.click(plus.findViewById(R.id.delete_iv));
        // Deleting in the viewer finishes with result 101, which is fed back so the grid drops the
        // first photo: 6 - 1 = 5, shown as 拍照记录(5/9).
        assertEquals(101, shadowOf(plus).getResultCode());
        shadowOf(activity).receiveResult(view.intent, 101, shadowOf(plus).getResultIntent());
        assertEquals("拍照记录(5/9)", ((TextView) activity.findViewById(R.id.take_photo_num_tv)).getText().toString());

        TestEnv.click(activity.findViewById(R.id.save_btn));
        TestEnv.waitFor(activity::isFinishing);
        assertEquals("提交理赔申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject claim = claim(claimId);
        assertEquals(policyId, claim.get("myInsureId").getAsString());
        assertEquals("发热三天", claim.get("content").getAsString());
        assertEquals("肺炎", claim.getAsJsonArray("strList").get(0).getAsString());
        assertEquals(5, claim.getAsJsonArray("picList").size());
        for (JsonElement pic : claim.getAsJsonArray("picList")) {
            // Each stored picture must match a file the test server received.
            assertTrue(TestEnv.server().dump().getAsJsonArray("files").contains(pic));
        }
    }

    @Test
    public void needsSymptomOrDiagnosisAndFiveToNinePhotos() throws Exception {
        JsonObject user = TestEnv.signIn("13800100032");
        String policyId = boundPolicyId(user.get("userId").getAsString());
        String claimId = postClaim(user.get("sessionId").getAsString(), policyId);
        ApplyClaimActivity activity = open(claimId, policyId);
        int files = TestEnv.server().dump().getAsJsonArray("files").size();

        // Nothing is checked or typed yet, so the symptom-or-diagnosis rule is hit first.
        TestEnv.click(activity.findViewById(R.id.save_btn));
        assertEquals("至少选择1种症状或者手动输入诊断结果", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.diagnose_result_edt)).setText("发热");
        for (int i = 0; i < 4; i++) {
            takePhoto(activity, i);
        }
        TestEnv.click(activity.findViewById(R.id.save_btn));
        assertEquals("最少需要上传5张图片", ShadowToast.getTextOfLatestToast());
        // After the refusal with four photos, neither the file count nor the claim's picture list
        // may change.
        TestEnv.advance(100);
        assertEquals(files, TestEnv.server().dump().getAsJsonArray("files").size());
        assertEquals(0, claim(claimId).getAsJsonArray("picList").size());

        for (int i = 4; i < 9; i++) {
            takePhoto(activity, i);
        }
        assertEquals("拍照记录(9/9)", ((TextView) activity.findViewById(R.id.take_photo_num_tv)).getText().toString());
        // With nine photos there is no add cell left, so tapping position 8 opens the viewer for
        // the last photo, with 8 as its position extra.
        ShadowActivity.IntentForResult last = tapCell(activity, 8);
        assertEquals(PlusImageActivity.class.getName(), last.intent.getComponent().getClassName());
        assertEquals(8, last.intent.getIntExtra("position", -1));
    }

    /**
     * Builds the claim screen with the claim_id and insurance_id extras and waits until its four
     * symptom tags are shown.
     */
    static ApplyClaimActivity open(String claimId, String policyId) {
        Intent intent = new Intent(TestEnv.context(), ApplyClaimActivity.class)
                .putExtra("claim_id", claimId).putExtra("insurance_id", policyId);
        ApplyClaimActivity activity = Robolectric.buildActivity(ApplyClaimActivity.class, intent).setup().get();
        FlexboxLayout tags = activity.findViewById(R.id.flexboxLayout);
        TestEnv.waitFor(() -> tags.getChildCount() == 4);
        return activity;
    }

    /** Taps the grid's add cell (after `held` photos) and answers the camera with a picture. */
    static void takePhoto(ApplyClaimActivity activity, int held) {
        // held is both the photo count and the position of the add cell; the camera intent must be
        // an image capture with request code 188, answered with a 64x48 bitmap in the data extra.
        ShadowActivity.IntentForResult camera = tapCell(activity, held);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(188, camera.requestCode);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    static ShadowActivity.IntentForResult tapCell(ApplyClaimActivity activity, int position) {
        // Advances before each tap, then clicks the cell's own view and returns the intent that
        // click started for result.
        TestEnv.advance(100);
        GridView grid = activity.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static String boundPolicyId(String userId) {
        // Returns the first policy of the user that has an insureIdentity, or null when there is
        // none.
        for (JsonElement p : TestEnv.server().dump().getAsJsonArray("policies")) {
            JsonObject o = p.getAsJsonObject();
            if (userId.equals(o.get("userId").getAsString()) && o.has("insureIdentity")) {
                return o.get("id").getAsString();
            }
        }
        return null;
    }

    static JsonObject claim(String id) {
        // Returns the claim with the given id from the server dump, or null.
        for (JsonElement c : TestEnv.server().dump().getAsJsonArray("claims")) {
            if (id.equals(c.getAsJsonObject().get("id").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Files a claim with no photos through the server, as a claim to complete; returns its id. */
    static String postClaim(String session, String policyId) throws Exception {
        String body = "{\"myInsureId\":\"" + policyId + "\",\"content\":\"\",\"strList\":[],\"picList\":[]}";
        TestEnv.post(session, "FS/insure/modifyClaim", body);
        // Keeps the last claim on this policy in dump order, or null if the post stored none.
        String id = null;
        for (JsonElement c : TestEnv.server().dump().getAsJsonArray("claims")) {
            if (policyId.equals(c.getAsJsonObject().get("myInsureId").getAsString())) {
                id = c.getAsJsonObject().get("id").getAsString();
            }
        }
        return id;
    }
}
