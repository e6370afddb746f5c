/*
 * Robolectric tests for ReportAnalysisActivity, reached from LaboratoryDataInputActivity's
 * analysis button. One test fills entry rows through the home flow. The other reopens a report
 * saved with LabFlow.saveReport by its reportId, returns from the analysis and then opens it again
 * through the view button. assertShowsHighWhiteCells is the shared check: both tab titles, a
 * one-row abnormal grid and a one-card advice list.
 */
package com.telravex.tempsteward.ui.report_analysis;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.laboratory.LabFlow;
import com.telravex.tempsteward.ui.laboratory.LaboratoryDataInputActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.telravex.tempsteward.ui.laboratory.LabFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportAnalysisTest {

    private String sessionId;

    @Before
    public void setUp() {
        TestEnv.server();
        // Every test signs in the same phone, and the sessionId is kept for saving reports
        // straight to the server.
        sessionId = TestEnv.signIn("13800090004").get("sessionId").getAsString();
    }

    @Test
    public void analyseShowsHighIndexAndItsAdvice() throws Exception {
        LaboratoryDataInputActivity entry = LabFlow.entryFromHome();
        RecyclerView rows = entry.findViewById(R.id.recyclerView);
        ((EditText) rows.getChildAt(1).findViewById(R.id.item_value_edt)).setText("15.2");
        ((EditText) rows.getChildAt(4).findViewById(R.id.item_value_edt)).setText("120");
        ((EditText) entry.findViewById(R.id.check_hospital_tv)).setText("市儿童医院");
        click(entry.findViewById(R.id.analysis_report_btn));
        // Starting the analysis also finishes the entry screen.
        assertTrue(entry.isFinishing());
        Intent open = shadowOf(entry).getNextStartedActivity();
        assertEquals(ReportAnalysisActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<ReportAnalysisActivity> report = Robolectric.buildActivity(ReportAnalysisActivity.class, open).setup();
        assertShowsHighWhiteCells(report.get());
        // recreate rebuilds the activity, as after a configuration change, and the same content
        // must show again.
        report.recreate();
        assertShowsHighWhiteCells(report.get());
    }

    @Test
    public void savedReportAnalysedThenViewedByReportId() throws Exception {
        // Two indices are saved: 15.2 against 4.0-12.0, which is above range, and 120 against
        // 110-160, which is inside it, so only the white-cell index is abnormal.
        String reportId = LabFlow.saveReport(sessionId, "市一院", "2024-05-01", LabFlow.check("血常规", "1",
                LabFlow.index("白细胞计数", "10^9/L", "4.0-12.0", "101", "血常规", "15.2"),
                LabFlow.index("血红蛋白", "g/L", "110-160", "104", "血常规", "120")));
        Intent reopen = new Intent(RuntimeEnvironment.getApplication(), LaboratoryDataInputActivity.class)
                .putExtra("reportId", reportId).putExtra("status", false).putExtra("from", 11);
        LaboratoryDataInputActivity entry = Robolectric.buildActivity(LaboratoryDataInputActivity.class, reopen).setup().get();
        RecyclerView rows = entry.findViewById(R.id.recyclerView);
        // Waits until the saved report has loaded; its adapter holds three items for these two
        // indices.
        TestEnv.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        click(entry.findViewById(R.id.analysis_report_btn));
        Intent analyse = shadowOf(entry).getNextStartedActivity();
        assertEquals(11, analyse.getIntExtra("from", 0));

        ReportAnalysisActivity first = Robolectric.buildActivity(ReportAnalysisActivity.class, analyse).setup().get();
        assertShowsHighWhiteCells(first);
        click(first.findViewById(R.id.img_back));
        ShadowActivity shadowFirst = shadowOf(first);
        // Feeds the analysis screen's result code and Intent back to the entry screen, as if it
        // had returned.
        shadowOf(entry).receiveResult(analyse, shadowFirst.getResultCode(), shadowFirst.getResultIntent());
        // After an analysis the entry screen shows the view-result button and hides save.
        assertEquals(View.VISIBLE, entry.findViewById(R.id.view_analysis_result_btn).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.save_btn).getVisibility());

        click(entry.findViewById(R.id.view_analysis_result_btn));
        Intent view = shadowOf(entry).getNextStartedActivity();
        // Viewing the result reopens the analysis by reportId alone.
        assertEquals(reportId, view.getStringExtra("reportId"));
        assertShowsHighWhiteCells(Robolectric.buildActivity(ReportAnalysisActivity.class, view).setup().get());
    }

    /** Tab 1: the abnormal-index grid holds only the high white-cell count; tab 2: its advice, marked high. */
    private static void assertShowsHighWhiteCells(ReportAnalysisActivity report) {
        TabLayout tabs = report.findViewById(R.id.tablayout);
        assertEquals("报告详情", tabs.getTabAt(0).getText().toString());
        assertEquals("解读建议", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = report.findViewById(R.id.report_details_rv);
        // Waits for the grid to fill, then asserts that it holds exactly one abnormal index.
        TestEnv.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        // LabFlow.layout runs before children are read, so the child views exist for the asserts.
        LabFlow.layout(grid);
        assertEquals("白细胞计数", ((TextView) grid.getChildAt(0).findViewById(R.id.item_index_name_tv)).getText().toString());
        assertEquals("血常规", ((TextView) grid.getChildAt(0).findViewById(R.id.item_template_name_tv)).getText().toString());

        ((ViewPager) report.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView advice = report.findViewById(R.id.advice_rv);
        LabFlow.layout(advice);
        assertEquals(1, advice.getAdapter().getItemCount());
        View card = advice.getChildAt(0);
        assertEquals("白细胞计数", ((TextView) card.findViewById(R.id.item_name_tv)).getText().toString());
        // The value and unit are joined with a single space.
        assertEquals("15.2 10^9/L", ((TextView) card.findViewById(R.id.item_value_tv)).getText().toString());
        assertEquals("偏高", ((TextView) card.findViewById(R.id.item_prompt_tv)).getText().toString());
    }
}
