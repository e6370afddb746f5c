/*
 * Checks the lab report history reached from the Mine tab. Two reports are saved through LabFlow,
 * and the first is posted to the analysis endpoint with its ocrResult. The list must show the
 * second as 未分析 and the first as 已分析. Opening the unanalysed report gives an editable
 * LaboratoryDataInputActivity with its values and hospital. The analysed one opens read-only, with
 * the result button shown and save hidden.
 */
package com.telravex.tempsteward.ui.analysisreportlist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.laboratory.LabFlow;
import com.telravex.tempsteward.ui.laboratory.LaboratoryDataInputActivity;
import com.telravex.tempsteward.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.telravex.tempsteward.ui.laboratory.LabFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalysisReportListTest {

    private String sessionId;

    @Before
    public void setUp() {
        TestEnv.server();
        sessionId = TestEnv.signIn("13800090005").get("sessionId").getAsString();
    }

    @Test
    public void savedReportsListedAndReopened() throws Exception {
        String analysed = LabFlow.saveReport(sessionId, "市一院", "2024-05-01", LabFlow.check("血常规", "1",
                LabFlow.index("白细胞计数", "10^9/L", "4.0-12.0", "101", "血常规", "15.2")));
        // Sends the saved report's own ocrResult back as analysis data, which the list then shows
        // as analysed.
        TestEnv.post(sessionId, "FS/analysis/analysisreport", "{\"reportId\":\"" + analysed + "\",\"data\":{\"ocrResult\":"
                + LabFlow.lastReport().get("ocrResult") + "}}");
        String fresh = LabFlow.saveReport(sessionId, "市二院", "2024-06-02", LabFlow.check("血常规", "1",
                LabFlow.index("血红蛋白", "g/L", "110-160", "104", "血常规", "120")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.mine_rb));
        click(main.findViewById(R.id.laboratory_report_tv));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Skips started intents that name no component until reaching the one for the next screen.
        while (next.getComponent() == null) {
            next = shadowOf(main).getNextStartedActivity();
        }
        AnalysisReportListActivity history = Robolectric.buildActivity(AnalysisReportListActivity.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.laboratory_record_rv);
        // At least two rather than exactly two, since rows are found by hospital below rather than
        // by position.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        LabFlow.layout(list);
        View freshRow = row(list, "市二院");
        View analysedRow = row(list, "市一院");
        assertEquals("2024-06-02", ((TextView) freshRow.findViewById(R.id.item_time_tv)).getText().toString());
        assertEquals("未分析", ((TextView) freshRow.findViewById(R.id.item_status_tv)).getText().toString());
        assertEquals("已分析", ((TextView) analysedRow.findViewById(R.id.item_status_tv)).getText().toString());

        freshRow.performClick();
        Intent reopen = shadowOf(history).getNextStartedActivity();
        // The fresh row must open data entry for its own reportId.
        assertEquals(fresh, reopen.getStringExtra("reportId"));
        LaboratoryDataInputActivity entry = Robolectric.buildActivity(LaboratoryDataInputActivity.class, reopen).setup().get();
        RecyclerView rows = entry.findViewById(R.id.recyclerView);
        // Two rows for one check with one index; the index value sits in the child at position 1.
        TestEnv.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        LabFlow.layout(rows);
        assertEquals("120", ((EditText) rows.getChildAt(1).findViewById(R.id.item_value_edt)).getText().toString());
        assertEquals("市二院", ((EditText) entry.findViewById(R.id.check_hospital_tv)).getText().toString());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.save_btn).getVisibility());

        analysedRow.performClick();
        LaboratoryDataInputActivity done = Robolectric.buildActivity(LaboratoryDataInputActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, done.findViewById(R.id.view_analysis_result_btn).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.save_btn).getVisibility());
        assertFalse(done.findViewById(R.id.check_hospital_tv).isEnabled());
    }

    private static View row(RecyclerView list, String hospital) {
        // Searches only laid-out children, so the list must be laid out first; throws if no row
        // shows the hospital.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_hospital_tv);
            if (name != null && hospital.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + hospital);
    }
}
