/*
 * Robolectric tests of the temperature report screens TempRecordDetailsActivity and
 * TempRecordDetailsActivity2, plus Test3Activity. The report screens are fed by records posted to
 * the stub server. addRecord builds the JSON for one device upload and returns the new record id.
 * report puts that id as testId, together with the account id, into the intent that starts a
 * screen. TempRecordListTest also uses addRecord. The tests check which readings reach the chart,
 * its axis labels and viewport bounds, and the same-day symptom, medication and visit texts. They
 * also check how those sections open their list screens and the share toasts. setUp signs in once
 * per test and keeps the account id in a field.
 */
package com.telravex.tempsteward.ui.temprecorddetails;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.bean.AboutReportBean;
import com.telravex.tempsteward.ui.medicinerecord.MedicineRecordListActivity;
import com.telravex.tempsteward.ui.seedoctorrecord.SeeDoctorListActivity;
import com.telravex.tempsteward.ui.symptom.SymptomListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import static com.telravex.tempsteward.TestEnv.post;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TempRecordDetailsTest {

    /**
     * The account from the sign-in in setUp, used for posted records and report intents.
     */
    private String accountId;

    @Before
    public void setUp() {
        TestEnv.server();
        accountId = TestEnv.signIn("13800006601").get("accountId").getAsString();
    }

    /** Stores a record of the given readings (minute i of 08:00 on the day) and returns its id. */
    public static String addRecord(String accountId, String day, float... temps) {
        // Readings are joined into a JSON array with commas between items. Reading i gets the time
        // 08:i:00 with i zero-padded, so index 2 becomes 08:02:00.
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < temps.length; i++) {
            // %s on a float uses Float.toString, so 36.5f is written as 36.5.
            list.append(i == 0 ? "" : ",").append(String.format("{\"temperature\":%s,\"generateTime\":\"%s 08:%02d:00\"}", temps[i], day, i));
        }
        // The returnValue of the response is taken as the id of the new record.
        return post("FS/temperature/addRealTemperature", "{\"deviceId\":\"D1\",\"location\":\"\",\"accountId\":\"" + accountId
                + "\",\"deviceType\":\"1\",\"list\":[" + list + "]}").get("returnValue").getAsString();
    }

    private Intent report(Class<?> screen, String testId) {
        return new Intent(TestEnv.context(), screen).putExtra("testId", testId).putExtra("accountId", accountId);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reportShowsCurveAndLinkedRecordsOpensListsAndShares() {
        String testId = addRecord(accountId, "2024-05-06", 36.5f, 31.0f, 38.2f, 37.1f);
        // The template closes the JSON object with content, a one-item strList and an empty
        // picList, after accountId and generateTime.
        String record = ",\"content\":\"%s\",\"strList\":[\"%s\"],\"picList\":[]}";
        post("FS/symptom/modifySymptom", "{\"accountId\":\"" + accountId + "\",\"generateTime\":\"2024-05-06 09:00:00\""
                + String.format(record, "头痛", "发热"));
        // A symptom on the next day is posted as well, so the test can show that the report picks
        // only records from the readings' own day.
        post("FS/symptom/modifySymptom", "{\"accountId\":\"" + accountId + "\",\"generateTime\":\"2024-05-07 09:00:00\""
                + String.format(record, "另一天", "咳嗽"));
        post("FS/symptom/modifyMedicationRecord", "{\"accountId\":\"" + accountId + "\",\"generateTime\":\"2024-05-06 10:00:00\""
                + String.format(record, "", "退烧药"));
        post("FS/symptom/modifyVisitRecord", "{\"accountId\":\"" + accountId + "\",\"generateTime\":\"2024-05-06 11:00:00\""
                + String.format(record, "感冒", "多喝水"));

        TempRecordDetailsActivity2 a = Robolectric.buildActivity(TempRecordDetailsActivity2.class,
                report(TempRecordDetailsActivity2.class, testId)).setup().get();
        LineChartView chart = a.findViewById(R.id.lineChartView);
        // Waits until the chart is shown and the diagnosis text is filled in.
        TestEnv.waitFor(() -> chart.getVisibility() == View.VISIBLE && text(a, R.id.diagnose_result_tv).length() > 0);

        LineChartData data = chart.getLineChartData();
        Line reference = data.getLines().get(0);
        Line readings = data.getLines().get(1);
        assertEquals(Color.parseColor("#FFE24E"), reference.getColor());
        for (PointValue p : reference.getValues()) {
            assertEquals(37f, p.getY(), 0f);
        }
        // Of the four readings 31.0 is dropped, leaving 36.5, 38.2 and 37.1. Point 1 is 38.2, and
        // its x label 08:02 is the time of the third reading posted.
        assertEquals(3, readings.getValues().size());
        assertEquals(38.2f, readings.getValues().get(1).getY(), 0.001f);
        assertEquals("08:02", new String(data.getAxisXBottom().getValues().get(1).getLabelAsChars()));
        // The viewport runs from 32 to 42, and the dropped 31.0 lies below that range.
        assertEquals(32f, chart.getMaximumViewport().bottom, 0f);
        assertEquals(42f, chart.getMaximumViewport().top, 0f);

        assertEquals("时间:2024-05-06 09:00:00", text(a, R.id.symptom_time_tv));
        // Content and strList items are joined with one separator. The record from 2024-05-07 does
        // not appear.
        assertEquals("症状感觉:头痛、发热", text(a, R.id.symptom_tv));
        // The medication record's content is empty, and no separator is left in front of its
        // single item.
        assertEquals("服用药剂:退烧药", text(a, R.id.medicines_tv));
        assertEquals("诊断结果:感冒、多喝水", text(a, R.id.diagnose_result_tv));

        int[] taps = {R.id.symptom_layout, R.id.medical_record_layout, R.id.see_doctor_layout};
        Class<?>[] lists = {SymptomListActivity.class, MedicineRecordListActivity.class, SeeDoctorListActivity.class};
        // Each of the three sections must open its own list screen and pass the account id along.
        for (int i = 0; i < taps.length; i++) {
            a.findViewById(taps[i]).performClick();
            TestEnv.advance(0);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(lists[i].getName(), next.getComponent().getClassName());
            assertEquals(accountId, next.getStringExtra("accountId"));
        }

        for (int id : new int[]{R.id.share_wx_iv, R.id.share_friend_circle_iv}) {
            // Toasts are reset before each share, so the wait sees the toast from this click
            // rather than the previous one.
            ShadowToast.reset();
            a.findViewById(id).performClick();
            TestEnv.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void unknownRecordShowsFailureToast() {
        TempRecordDetailsActivity2 a = Robolectric.buildActivity(TempRecordDetailsActivity2.class,
                report(TempRecordDetailsActivity2.class, "no-such-record")).setup().get();
        // An unknown testId must produce the failure toast, while the screen stays open and the
        // chart stays INVISIBLE.
        TestEnv.waitFor(() -> ShadowToast.showedToast("获取温度数据失败"));
        assertFalse(a.isFinishing());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.lineChartView).getVisibility());
    }

    @Test
    public void v1DrawsTheFirstFiftyReadingsInRangeWithItsOwnChart() {
        // Sixty readings: index 0 (42.5) and index 1 (31.9) are out of range, and the rest are 36
        // + i/100, running from 36.02 at i=2 to 36.59 at i=59.
        float[] temps = new float[60];
        for (int i = 0; i < temps.length; i++) {
            temps[i] = i == 0 ? 42.5f : i == 1 ? 31.9f : 36f + i / 100f;
        }
        String testId = addRecord(accountId, "2024-05-08", temps);

        TempRecordDetailsActivity a = Robolectric.buildActivity(TempRecordDetailsActivity.class,
                report(TempRecordDetailsActivity.class, testId)).setup().get();
        View chart = a.findViewById(R.id.tempLineDetailsView);
        // The chart's tempDates and timeDates fields are read through ReflectionHelpers; the wait
        // ends once tempDates is non-empty.
        TestEnv.waitFor(() -> ((float[]) ReflectionHelpers.getField(chart, "tempDates")).length > 0);

        float[] drawn = ReflectionHelpers.getField(chart, "tempDates");
        String[] times = ReflectionHelpers.getField(chart, "timeDates");
        // Only the first 50 in-range readings are drawn, indices 2 to 51. The last one is 36 +
        // 51/100 = 36.51 at 08:51.
        assertEquals(50, drawn.length);
        assertEquals(36.02f, drawn[0], 0.001f);
        assertEquals(36.51f, drawn[49], 0.001f);
        assertArrayEquals(new String[]{"08:02", "08:51"}, new String[]{times[0], times[49]});
        assertEquals("体温记录", text(a, R.id.toolbar_title_tv));
    }

    @Test
    public void recordsWithoutContentAndReportsWithoutListsAreShown() {
        String testId = addRecord(accountId, "2024-05-09", 36.5f, 37.5f);
        // A hand-built bean with an empty symptom list is passed straight to the success callback.
        // Its medication and visit entries have no content field, so the texts hold only the
        // strList items.
        AboutReportBean noContent = new Gson().fromJson("{\"errorCode\":1111,\"symptomlistList\":[],"
                + "\"medicationList\":[{\"strList\":[\"退烧药\"]}],\"visitlistList\":[{\"strList\":[\"多喝水\"],\"picList\":[]}]}",
                AboutReportBean.class);
        TempRecordDetailsActivity v1 = Robolectric.buildActivity(TempRecordDetailsActivity.class,
                report(TempRecordDetailsActivity.class, testId)).setup().get();
        // The screen's own see_doctor_layout must be GONE before the hand-built bean is applied,
        // so that its result comes first.
        TestEnv.waitFor(() -> v1.findViewById(R.id.see_doctor_layout).getVisibility() == View.GONE);
        v1.getAboutReportSymSuccess(noContent);
        assertEquals("服用药剂:退烧药", text(v1, R.id.medicines_tv));
        assertEquals("诊断结果:多喝水", text(v1, R.id.diagnose_result_tv));

        TempRecordDetailsActivity2 v2 = Robolectric.buildActivity(TempRecordDetailsActivity2.class,
                report(TempRecordDetailsActivity2.class, testId)).setup().get();
        TestEnv.waitFor(() -> v2.findViewById(R.id.see_doctor_layout).getVisibility() == View.GONE);
        // The layout is made visible by hand, so the assert shows that a bean with no lists at all
        // is what hides it.
        v2.findViewById(R.id.see_doctor_layout).setVisibility(View.VISIBLE);
        v2.getAboutReportSymSuccess(new Gson().fromJson("{\"errorCode\":1111}", AboutReportBean.class));
        assertEquals(View.GONE, v2.findViewById(R.id.see_doctor_layout).getVisibility());
    }

    @Test
    public void groupWithOneReadingInRangeGetsAChartOfSomeWidth() {
        // 31.0 is out of range and leaves a single point, yet both viewports must still have a
        // positive width.
        String testId = addRecord(accountId, "2024-05-10", 31.0f, 37.2f);
        TempRecordDetailsActivity2 a = Robolectric.buildActivity(TempRecordDetailsActivity2.class,
                report(TempRecordDetailsActivity2.class, testId)).setup().get();
        LineChartView chart = a.findViewById(R.id.lineChartView);
        TestEnv.waitFor(() -> chart.getVisibility() == View.VISIBLE);
        assertEquals(1, chart.getLineChartData().getLines().get(1).getValues().size());
        assertTrue(chart.getMaximumViewport().width() > 0);
        assertTrue(chart.getCurrentViewport().width() > 0);
    }

    @Test
    public void test3ShowsItsDemoChart() {
        // Test3Activity is built without an intent; the asserts pin its chart's 13 points, a
        // current viewport starting at x 7, and a maximum top of 42.
        Test3Activity a = Robolectric.buildActivity(Test3Activity.class).setup().get();
        LineChartView chart = a.findViewById(R.id.lineChartView);
        assertEquals(View.VISIBLE, chart.getVisibility());
        List<PointValue> points = chart.getLineChartData().getLines().get(0).getValues();
        assertEquals(13, points.size());
        assertEquals(7f, chart.getCurrentViewport().left, 0f);
        assertEquals(42f, chart.getMaximumViewport().top, 0f);
    }
}
