/*
 * Robolectric tests for adding a symptom record against the stub server. The first test walks from
 * the person details screen through the symptom list into SymptomActivity. It picks photos,
 * removes one through PlusImageActivity and saves, then checks both the server dump and the
 * refreshed list row. The other two tests start SymptomActivity directly with an accountId extra.
 * They check how save behaves when a photo upload fails, and when an add fails after upload and
 * the save is retried. The helper clickCell waits until the photo grid has a child view for every
 * adapter item before clicking one, and photo writes a small JPEG into the cache dir to return as
 * a picked image.
 */
package com.telravex.tempsteward.ui.symptom;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.personinfodetails.PersonInfoDetailsActivity;
import com.telravex.tempsteward.ui.plusimg.PlusImageActivity;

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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SymptomTest {

    @Before
    public void setUp() {
        // The returned server is not kept; later steps call TestEnv.server() again to read its
        // dump.
        TestEnv.server();
    }

    @Test
    public void symptomWithTagTextAndPhotoIsSavedAndListed() throws Exception {
        // The accountId from the sign-in response is needed both to open the details screen and to
        // pick this test's records out of the shared server dump.
        String accountId = TestEnv.signIn("13800080001").get("accountId").getAsString();
        Intent profile = new Intent(TestEnv.context(), PersonInfoDetailsActivity.class).putExtra("accountId", accountId);
        PersonInfoDetailsActivity info = Robolectric.buildActivity(PersonInfoDetailsActivity.class, profile).setup().get();
        info.findViewById(R.id.symptom_ig).findViewById(R.id.item_layout).performClick();
        // The controller is kept so the list can be paused and resumed after the save.
        ActivityController<SymptomListActivity> listCtl =
                Robolectric.buildActivity(SymptomListActivity.class, shadowOf(info).getNextStartedActivity()).setup();
        SymptomListActivity list = listCtl.get();
        list.findViewById(R.id.add_symptom_btn).performClick();
        SymptomActivity add = Robolectric.buildActivity(SymptomActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        FlexboxLayout tags = add.findViewById(R.id.flexboxLayout);
        // The symptom tags appear asynchronously, so the test waits for at least one before it
        // touches them.
        TestEnv.waitFor(() -> tags.getChildCount() > 0);

        // Saving with no tag checked and no text entered must be refused with the validation
        // toast.
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("至少选择一种症状或者手动输入症状", ShadowToast.getTextOfLatestToast());

        GridView grid = add.findViewById(R.id.gridView);
        // With no photos yet, cell 0 starts an ACTION_GET_CONTENT picker.
        clickCell(grid, 0);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Two images are returned through ClipData, so the counter must read 2 of 9.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(photo("a")));
        clip.addItem(new ClipData.Item(Uri.fromFile(photo("b"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked);
        TextView photoNum = add.findViewById(R.id.take_photo_num_tv);
        assertEquals("拍照记录(2/9)", photoNum.getText().toString());

        // With photos present, cell 0 now opens PlusImageActivity instead of the picker. Deleting
        // there and feeding its result back should drop the count to 1.
        clickCell(grid, 0);
        Intent view = shadowOf(add).getNextStartedActivity();
        PlusImageActivity plus = Robolectric.buildActivity(PlusImageActivity.class, view).setup().get();
        plus.findViewById(R.id.delete_iv).performClick();
        shadowOf(add).receiveResult(view, shadowOf(plus).getResultCode(), shadowOf(plus).getResultIntent());
        assertEquals("拍照记录(1/9)", photoNum.getText().toString());
        // The grid holds one cell more than there are photos, so 1 photo gives an adapter count of
        // 2.
        assertEquals(2, grid.getAdapter().getCount());

        CheckBox tag = tags.getChildAt(0).findViewById(R.id.item_symptom_cb);
        tag.setChecked(true);
        ((EditText) add.findViewById(R.id.symptom_edt)).setText("头痛两天");
        // The condition is already true. Per landing's doc, waitFor runs the looper, so queued
        // work from the edits gets a chance to run before save.
        TestEnv.waitFor(() -> true);
        add.findViewById(R.id.save_btn).performClick();
        // The activity finishing is what marks the save as done.
        TestEnv.waitFor(add::isFinishing);

        JsonArray stored = TestEnv.server().dump().getAsJsonArray("symptoms");
        JsonObject rec = null;
        // The dump holds every account's symptoms. The null check fails if this account has more
        // than one record, so one save must create exactly one.
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).getAsJsonObject().get("accountId").getAsString().equals(accountId)) {
                assertEquals(null, rec);
                rec = stored.get(i).getAsJsonObject();
            }
        }
        assertEquals("头痛两天", rec.get("content").getAsString());
        assertEquals(tag.getText().toString(), rec.getAsJsonArray("strList").get(0).getAsString());
        // Only one picture remains after the deletion, and the stored record must list just that
        // one.
        assertEquals(1, rec.getAsJsonArray("picList").size());

        // Pausing and resuming the list is expected to make it load again, so the new record
        // appears as its only row.
        listCtl.pause().resume();
        RecyclerView rv = list.findViewById(R.id.symptom_rv);
        TestEnv.waitFor(() -> rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        assertEquals(tag.getText().toString(), ((TextView) row.findViewById(R.id.item_tags_tv)).getText().toString());
        assertEquals("头痛两天", ((TextView) row.findViewById(R.id.item_content_tv)).getText().toString());
        // item_pic_layout is expected to hold one child for the single stored picture.
        assertEquals(1, ((LinearLayout) row.findViewById(R.id.item_pic_layout)).getChildCount());
    }

    @Test
    public void failedPhotoUploadKeepsTheScreenAndSavesNothing() throws Exception {
        String accountId = TestEnv.signIn("13800080005").get("accountId").getAsString();
        Intent start = new Intent(TestEnv.context(), SymptomActivity.class).putExtra("accountId", accountId);
        SymptomActivity add = Robolectric.buildActivity(SymptomActivity.class, start).setup().get();
        GridView grid = add.findViewById(R.id.gridView);
        clickCell(grid, 0);
        File gone = photo("gone");
        // The picked file is handed back as plain intent data rather than ClipData.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        // Emptying the picture_selector cache folder after the pick removes the file that save
        // would upload, so save must fail at the upload step.
        for (File f : new File(add.getCacheDir(), "picture_selector").listFiles()) {
            f.delete();
        }
        ((EditText) add.findViewById(R.id.symptom_edt)).setText("咳嗽");
        add.findViewById(R.id.save_btn).performClick();
        TestEnv.waitFor(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()));
        // The screen must stay open, and no record for this account may reach the server.
        assertFalse(add.isFinishing());
        JsonArray stored = TestEnv.server().dump().getAsJsonArray("symptoms");
        for (int i = 0; i < stored.size(); i++) {
            assertFalse(stored.get(i).getAsJsonObject().get("accountId").getAsString().equals(accountId));
        }
    }

    @Test
    public void saveRetriedAfterAFailedAddStoresEachPhotoOnce() throws Exception {
        String accountId = TestEnv.signIn("13800080006").get("accountId").getAsString();
        Intent start = new Intent(TestEnv.context(), SymptomActivity.class).putExtra("accountId", accountId);
        SymptomActivity add = Robolectric.buildActivity(SymptomActivity.class, start).setup().get();
        clickCell(add.findViewById(R.id.gridView), 0);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("c"))));
        ((EditText) add.findViewById(R.id.symptom_edt)).setText("发烧");

        // A TestEnv helper drives save through an add that fails after the photo upload, given the
        // expected failure toast text. The activity finishing afterwards shows the save went
        // through on a retry.
        TestEnv.saveFailingAfterUpload(add.findViewById(R.id.save_btn), "保存数据失败");
        TestEnv.waitFor(add::isFinishing);

        JsonArray stored = TestEnv.server().dump().getAsJsonArray("symptoms");
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).getAsJsonObject().get("accountId").getAsString().equals(accountId)) {
                // Each stored record for this account must list exactly one picture, so uploading
                // the photo again on the retry would show up as two.
                assertEquals(1, stored.get(i).getAsJsonObject().getAsJsonArray("picList").size());
            }
        }
    }

    private static void clickCell(GridView grid, int position) {
        // Items are clicked through their laid-out child views, so the grid needs a child for
        // every adapter item first.
        TestEnv.waitFor(() -> grid.getChildCount() == grid.getAdapter().getCount());
        // The position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static File photo(String name) throws Exception {
        // A 20x20 bitmap compressed as JPEG at quality 90 gives a small real image file for a
        // picker result to point to.
        File f = new File(TestEnv.context().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
