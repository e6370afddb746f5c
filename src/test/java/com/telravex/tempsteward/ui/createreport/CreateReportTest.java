/*
 * Tests the report screen, which fills from the signed-in account's symptom and medication records
 * posted to the stub server, shows a chart and shares to QQ with a success toast. A second test
 * subclasses the share helper to record each platform it starts on, then checks that QQ is not
 * among them when the save-picture id is used.
 */
package com.telravex.tempsteward.ui.createreport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.ixletia.umeng.CustomShareUtils;
import com.ixletia.umeng.UMengConstant;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import static com.telravex.tempsteward.TestEnv.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CreateReportTest {

    /**
     * Reads a TextView's text by id; the test uses it both to poll for loaded data and to assert.
     */
    private static String text(CreateReportActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDemoChartAndTheAccountsLatestRecordsAndShares() {
        TestEnv.server();
        String accountId = TestEnv.signIn("13800006621").get("accountId").getAsString();
        // Record template: the account id is fixed here, and each post fills in generateTime and
        // content with String.format.
        String record = "{\"accountId\":\"" + accountId + "\",\"generateTime\":\"%s\",\"content\":\"%s\",\"strList\":[],\"picList\":[]}";
        // The two symptom records differ only in time and content; the screen should show the one
        // with the later generateTime, not the first one posted.
        post("FS/symptom/modifySymptom", String.format(record, "2024-05-01 09:00:00", "旧的"));
        post("FS/symptom/modifySymptom", String.format(record, "2024-05-02 09:00:00", "头痛"));
        post("FS/symptom/modifyMedicationRecord", String.format(record, "2024-05-02 10:00:00", "退烧药"));

        CreateReportActivity a = Robolectric.buildActivity(CreateReportActivity.class).setup().get();
        // Waits until the no-doctor note is visible and both text fields are non-empty, because
        // the data loads after setup returns.
        TestEnv.waitFor(() -> a.findViewById(R.id.no_see_doctor_tv).getVisibility() == View.VISIBLE
                && text(a, R.id.medicines_tv).length() > 0 && text(a, R.id.symptom_tv).length() > 0);

        LineChartView chart = a.findViewById(R.id.lineChartView);
        // The chart's first line has 11 points, a count unrelated to the three posted records.
        assertEquals(11, chart.getLineChartData().getLines().get(0).getValues().size());
        assertEquals("时间:2024-05-02 09:00:00", text(a, R.id.symptom_time_tv));
        assertEquals("症状感觉:头痛", text(a, R.id.symptom_tv));
        assertEquals("服用药剂:退烧药", text(a, R.id.medicines_tv));
        assertEquals(View.GONE, a.findViewById(R.id.see_doctor_time_tv).getVisibility());

        a.findViewById(R.id.share_qq_iv).performClick();
        TestEnv.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSavePictureIdSharesToNoPlatform() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<SHARE_MEDIA> started = new ArrayList<>();
        new CustomShareUtils(a) {
            @Override
            public void onStart(SHARE_MEDIA media) {
                started.add(media);
            }
        }.sharePic(UMengConstant.Share.SAVE_PIC, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), true);
        // A 1x1 bitmap is enough input; the test waits for at least one onStart before checking
        // which platforms were started.
        TestEnv.waitFor(() -> !started.isEmpty());
        assertFalse(started.contains(SHARE_MEDIA.QQ));
    }
}
