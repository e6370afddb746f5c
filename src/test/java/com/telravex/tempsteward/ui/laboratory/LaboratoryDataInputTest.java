/*
 * Robolectric tests of the lab data-entry screen against the test server, each signed in as one
 * user whose session id setUp keeps. One test checks that save and analyse, with no hospital
 * entered, only show a toast and store and open nothing. Another checks that a picture path
 * pointing at nothing ends the screen with a toast. The third opens a report stored through
 * LabFlow.saveReport, adds a value through AddMissDataActivity and inspects what the save posts.
 */
package com.telravex.tempsteward.ui.laboratory;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.addmissdata.AddMissDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static com.telravex.tempsteward.ui.laboratory.LabFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaboratoryDataInputTest {

    /**
     * This is the signed-in user's session, needed to store a report directly through
     * LabFlow.saveReport.
     */
    private String sessionId;

    @Before
    public void setUp() {
        TestEnv.server();
        sessionId = TestEnv.signIn("13800090003").get("sessionId").getAsString();
    }

    @Test
    public void hospitalIsRequiredToSaveOrAnalyse() throws Exception {
        LaboratoryDataInputActivity screen = LabFlow.entryFromHome();
        int reports = TestEnv.server().dump().getAsJsonArray("reports").size();
        // Toasts are reset before each click so each assertion sees only the toast that click
        // raised.
        ShadowToast.reset();
        click(screen.findViewById(R.id.save_btn));
        assertEquals("请输入医院名称", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(screen.findViewById(R.id.analysis_report_btn));
        assertEquals("请输入医院名称", ShadowToast.getTextOfLatestToast());
        // Advancing the clock by 500 lets any delayed work run before the report count is compared
        // with the one taken before the clicks.
        TestEnv.advance(500);
        assertEquals(reports, TestEnv.server().dump().getAsJsonArray("reports").size());
        // Drains every started Intent. Any Intent with a component would mean a screen was opened,
        // so each one must be implicit.
        for (Intent started = shadowOf(screen).getNextStartedActivity(); started != null; started = shadowOf(screen).getNextStartedActivity()) {
            assertNull(started.getComponent());
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unreadablePhotoToastsAndCloses() {
        // The picture path points at nothing the test uploaded, so the screen has to show the
        // failure toast and finish itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaboratoryDataInputActivity.class)
                .putStringArrayListExtra("PICTURE", new ArrayList<>(Collections.singletonList("upload/none.jpg")))
                .putExtra("from", 12);
        LaboratoryDataInputActivity screen = Robolectric.buildActivity(LaboratoryDataInputActivity.class, intent).setup().get();
        TestEnv.waitFor(screen::isFinishing);
        assertEquals("解析失败,请再次解析", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedValueMergesIntoItsOwnCheck() throws Exception {
        // Two checks are stored: the first has no indices and basReportId 2, and the second has
        // one index with code 101 and value 8.
        String reportId = LabFlow.saveReport(sessionId, "市一院", "2024-05-01",
                LabFlow.check("C反应蛋白", "2"),
                LabFlow.check("血常规", "1", LabFlow.index("白细胞计数", "10^9/L", "4.0-12.0", "101", "血常规", "8")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaboratoryDataInputActivity.class)
                .putExtra("reportId", reportId).putExtra("status", false).putExtra("from", 11);
        LaboratoryDataInputActivity screen = Robolectric.buildActivity(LaboratoryDataInputActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Three rows are expected: one per check name plus the single index row of the second
        // check.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("市一院", ((EditText) screen.findViewById(R.id.check_hospital_tv)).getText().toString());

        click(screen.findViewById(R.id.add_miss_data_btn));
        Intent open = shadowOf(screen).getNextStartedActivity();
        AddMissDataActivity add = Robolectric.buildActivity(AddMissDataActivity.class, open).setup().get();
        // The test waits until the latest dialog is no longer showing, so the popup clicks land on
        // a ready screen.
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add.findViewById(R.id.check_name_layout));
        // Position 1 picks the second check, as the assertion on check_name_tv confirms.
        popupList().performItemClick(null, 1, 1);
        assertEquals("血常规", ((TextView) add.findViewById(R.id.check_name_tv)).getText().toString());
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add.findViewById(R.id.index_name_layout));
        // Position 4 picks the index whose values the saved report later shows: code 105 and
        // reference 100-400.
        popupList().performItemClick(null, 4, 4);
        ((EditText) add.findViewById(R.id.value_edt)).setText("450");
        click(add.findViewById(R.id.ok_btn));
        ShadowActivity result = shadowOf(add);
        // The add screen's result code and Intent are handed back to the data-entry screen as its
        // activity result.
        shadowOf(screen).receiveResult(open, result.getResultCode(), result.getResultIntent());

        // A row was added, so the list is laid out again before rows are read by child position.
        LabFlow.layout(list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("C反应蛋白", text(list, 0, R.id.item_check_name_tv));
        assertEquals("血常规", text(list, 1, R.id.item_check_name_tv));
        assertEquals("白细胞计数", text(list, 2, R.id.item_name_tv));
        // The added index lands right after the existing one, under its own check, not after the
        // empty first check.
        assertEquals("血小板计数", text(list, 3, R.id.item_name_tv));
        ((EditText) list.getChildAt(2).findViewById(R.id.item_value_edt)).setText("13");
        click(screen.findViewById(R.id.save_btn));
        TestEnv.waitFor(screen::isFinishing);

        JsonObject report = LabFlow.lastReport();
        // The newest stored report keeps the id the screen was opened with.
        assertEquals(reportId, report.get("reportId").getAsString());
        JsonArray checks = report.getAsJsonObject("ocrResult").getAsJsonArray("indexDetailArray");
        assertEquals(0, checks.get(0).getAsJsonObject().getAsJsonArray("indexArray").size());
        JsonObject blood = checks.get(1).getAsJsonObject();
        assertEquals("2", blood.get("indexArraySize").getAsString());
        JsonArray indices = blood.getAsJsonArray("indexArray");
        assertEquals("13", indices.get(0).getAsJsonObject().get("value").getAsString());
        JsonObject added = indices.get(1).getAsJsonObject();
        assertEquals("450", added.get("value").getAsString());
        assertEquals("105", added.get("index_id").getAsString());
        assertEquals("血常规", added.get("type").getAsString());
        assertEquals("100-400", added.get("referenceValue").getAsString());
    }

    private static ListView popupList() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
    }

    /**
     * Reads a TextView from a row by child position. This is valid only after LabFlow.layout, so
     * that children line up with adapter positions.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
