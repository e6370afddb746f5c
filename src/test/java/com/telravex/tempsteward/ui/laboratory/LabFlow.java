/*
 * Static helpers that drive the lab-sheet flow through real activities under Robolectric and read
 * back what the test server stored. entryFromHome passes each started Intent on to the next
 * activity it builds, from home to upload to data entry, and uses a generated PNG as the picked
 * photo. index and check build JSON strings that saveReport nests into a save request for a
 * session. lastReport and layout let tests inspect the result.
 */
package com.telravex.tempsteward.ui.laboratory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.widget.UploadLaboratoryDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test steps shared by the lab-sheet tests: home → upload a photo → "recognize now" → data-entry screen. */
public final class LabFlow {

    private LabFlow() {
    }

    /** Drives the home lab entry up to the data-entry screen, with its recognised rows laid out. */
    public static LaboratoryDataInputActivity entryFromHome() throws Exception {
        // Clearing started activities first means the next getNextStartedActivity returns the
        // Intent from the lab entry click, not one queued while the home screen was set up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        click(main.mList.get(0).getView().findViewById(R.id.laboratory_tv));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UploadLaboratoryActivity.class.getName(), next.getComponent().getClassName());

        UploadLaboratoryActivity upload = Robolectric.buildActivity(UploadLaboratoryActivity.class, next).setup().get();
        click(upload.findViewById(R.id.pz_layout));
        Intent pick = shadowOf(upload).getNextStartedActivity();
        // The pick Intent comes back with RESULT_OK and the PNG's file Uri, as if that photo had
        // been chosen.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(upload))));
        // The dialog only appears once the photo result is handled, so the test polls for it
        // before clicking.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UploadLaboratoryDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.recognize_now_btn).performClick();
        Intent input = shadowOf(upload).getNextStartedActivity();
        assertEquals(LaboratoryDataInputActivity.class.getName(), input.getComponent().getClassName());
        assertEquals(1, input.getStringArrayListExtra("PICTURE").size());

        LaboratoryDataInputActivity screen = Robolectric.buildActivity(LaboratoryDataInputActivity.class, input).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // It waits for a non-empty adapter before laying out, because rows may arrive after setup.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        return screen;
    }

    /**
     * An exact width of 1080 and an unspecified height, then a 6000-tall layout, bind every row of
     * the short lists used here as children. That lets getChildAt(i) stand for adapter position i.
     */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 6000);
    }

    /** Clicks and lets ButterKnife's one-click-per-frame guard reset (and dialog button messages run). */
    public static void click(View view) {
        TestEnv.click(view);
    }

    /**
     * Returns the newest stored report, which is the last entry of the dump's reports array. An
     * empty array makes get(-1) throw.
     */
    public static JsonObject lastReport() {
        JsonArray reports = TestEnv.server().dump().getAsJsonArray("reports");
        return reports.get(reports.size() - 1).getAsJsonObject();
    }

    /** Index JSON as the data-entry screen posts it. */
    public static String index(String name, String unit, String range, String code, String check, String value) {
        // name fills name, text and originName, unit fills unit and unitList, and check becomes
        // type. error_tip is always "0".
        return "{\"name\":\"" + name + "\",\"text\":\"" + name + "\",\"originName\":\"" + name + "\",\"unit\":\"" + unit
                + "\",\"unitList\":\"" + unit + "\",\"referenceValue\":\"" + range + "\",\"index_id\":\"" + code + "\",\"type\":\""
                + check + "\",\"value\":\"" + value + "\",\"error_tip\":\"0\"}";
    }

    /** Check JSON: checkName, basReportId and its indices. */
    public static String check(String name, String basReportId, String... indices) {
        // indexArraySize is the index count as a string. With no indices it is "0", beside an
        // empty indexArray.
        return "{\"checkName\":\"" + name + "\",\"basReportId\":\"" + basReportId + "\",\"indexArraySize\":\"" + indices.length
                + "\",\"indexArray\":[" + String.join(",", indices) + "]}";
    }

    /** Stores a report as the data-entry screen's save does, for the signed-in session; returns its reportId. */
    public static String saveReport(String sessionId, String hospital, String checkTime, String... checks) throws Exception {
        // reportId and photoName go out empty, and the checks sit under
        // data.ocrResult.indexDetailArray beside the hospital and check time.
        String body = "{\"reportId\":\"\",\"photoName\":\"\",\"data\":{\"msg\":\"解析成功\",\"ocrResult\":{\"hospitalName\":\""
                + hospital + "\",\"checkTime\":\"" + checkTime + "\",\"indexDetailArray\":[" + String.join(",", checks) + "]}}}";
        return TestEnv.post(sessionId, "FS/analysis/saveAnalysisReport", body).getAsJsonObject("result").get("reportId").getAsString();
    }

    /**
     * A depth-first search that returns the first DatePicker in child order, or null if there is
     * none. A view that is not a group ends the loop at once.
     */
    public static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static File photo(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "sheet.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 60 bitmap serves as the photo. The stream closes before the File is
            // returned, so the PNG is complete when the upload screen reads it.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
