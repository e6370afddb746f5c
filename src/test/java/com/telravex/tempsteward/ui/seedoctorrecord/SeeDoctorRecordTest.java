/*
 * Robolectric tests for adding a doctor's visit record with SeeDoctorRecordActivity, started from
 * SeeDoctorListActivity or directly. Each test picks a photo by clicking the first grid cell and
 * answering the started activity with a file Uri to a small JPEG, enters a diagnosis and saves. It
 * then reads the server's dumped visits for the signed-in account. The first test also checks the
 * empty-save toast and the list row after the list resumes; the second checks that a save retried
 * after a failed add keeps one photo per record.
 */
package com.telravex.tempsteward.ui.seedoctorrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeeDoctorRecordTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void visitWithDiagnosisAndPhotoIsSavedAndListed() throws Exception {
        String accountId = TestEnv.signIn("13800080003").get("accountId").getAsString();
        Intent start = new Intent(TestEnv.context(), SeeDoctorListActivity.class).putExtra("accountId", accountId);
        ActivityController<SeeDoctorListActivity> listCtl = Robolectric.buildActivity(SeeDoctorListActivity.class, start).setup();
        SeeDoctorListActivity list = listCtl.get();
        list.findViewById(R.id.add_see_doctor_record_btn).performClick();
        // The add screen is built from the Intent that the list's add button started.
        SeeDoctorRecordActivity add = Robolectric.buildActivity(SeeDoctorRecordActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        FlexboxLayout tags = add.findViewById(R.id.common_disease_Layout);
        // Waits for the disease tags to load before the empty-save check.
        TestEnv.waitFor(() -> tags.getChildCount() > 0);

        // With no symptom tag chosen and no diagnosis typed, saving is refused with a toast.
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("至少选择1种症状或者手动输入诊断结果", ShadowToast.getTextOfLatestToast());

        GridView grid = add.findViewById(R.id.gridView);
        // The grid starts with a single cell; clicking it starts the photo picker.
        TestEnv.waitFor(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        File f = new File(add.getCacheDir(), "visit.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the picker with RESULT_OK and the file Uri.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The counter shows one photo out of a maximum of nine.
        assertEquals("拍照记录(1/9)", ((TextView) add.findViewById(R.id.take_photo_num_tv)).getText().toString());

        ((EditText) add.findViewById(R.id.diagnose_edt)).setText("上呼吸道感染");
        TestEnv.waitFor(() -> true);
        add.findViewById(R.id.save_btn).performClick();
        // The screen finishing marks the save as complete.
        TestEnv.waitFor(add::isFinishing);

        JsonArray stored = TestEnv.server().dump().getAsJsonArray("visits");
        JsonObject rec = null;
        // The assert inside the loop fails if this account has more than one stored visit.
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).getAsJsonObject().get("accountId").getAsString().equals(accountId)) {
                assertEquals(null, rec);
                rec = stored.get(i).getAsJsonObject();
            }
        }
        assertEquals("上呼吸道感染", rec.get("content").getAsString());
        // No tags were chosen, so strList is empty; the single photo gives picList one entry.
        assertEquals(0, rec.getAsJsonArray("strList").size());
        assertEquals(1, rec.getAsJsonArray("picList").size());

        // Pausing and resuming the list is expected to refresh it, so the new record appears.
        listCtl.pause().resume();
        RecyclerView rv = list.findViewById(R.id.see_doctor_record_rv);
        TestEnv.waitFor(() -> rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        // A record with no tags hides its tags text.
        assertEquals(View.GONE, row.findViewById(R.id.item_tags_tv).getVisibility());
        assertEquals("上呼吸道感染", ((TextView) row.findViewById(R.id.item_content_tv)).getText().toString());
        assertEquals(1, ((LinearLayout) row.findViewById(R.id.item_pic_layout)).getChildCount());
    }

    @Test
    public void saveRetriedAfterAFailedAddStoresEachPhotoOnce() throws Exception {
        String accountId = TestEnv.signIn("13800080204").get("accountId").getAsString();
        SeeDoctorRecordActivity add = Robolectric.buildActivity(SeeDoctorRecordActivity.class,
                new Intent(TestEnv.context(), SeeDoctorRecordActivity.class).putExtra("accountId", accountId)).setup().get();
        GridView grid = add.findViewById(R.id.gridView);
        TestEnv.waitFor(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        File f = new File(add.getCacheDir(), "visit2.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        ((EditText) add.findViewById(R.id.diagnose_edt)).setText("咽炎");

        // As the test name and the toast passed in describe, the first add fails after the photo
        // upload and the save is then retried.
        TestEnv.saveFailingAfterUpload(add.findViewById(R.id.save_btn), "添加就诊记录失败");
        TestEnv.waitFor(add::isFinishing);

        for (JsonElement rec : TestEnv.server().dump().getAsJsonArray("visits")) {
            if (rec.getAsJsonObject().get("accountId").getAsString().equals(accountId)) {
                // Each stored visit for this account must hold exactly one photo, so the retry did
                // not store the uploaded picture twice.
                assertEquals(1, rec.getAsJsonObject().getAsJsonArray("picList").size());
            }
        }
    }
}
